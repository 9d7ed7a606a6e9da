/*
 * Gives typed access to the thirteen views of fragment_over_view under a ScrollView root. These
 * are text views for accuracy, rank, review, score, top scorer and your rank, an image, a main
 * layout, and buttons for solutions, sharing, another quiz, the test series and home. inflate
 * builds the tree detached, attaches it only on request, then calls bind. bind looks every view up
 * by id and throws on the first one not found, so a returned binding has no null fields.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;

public final class FragmentOverViewBinding implements ViewBinding {
  /**
   * Held as ScrollView, the type getRoot returns, so callers get the scroll container without a
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as TextView, so bind needs the view with id accuracy_layout to be a TextView.
   */
  @NonNull
  public final TextView accuracyLayout;

  @NonNull
  public final Button attemptAnotherQuiz;

  /**
   * Nothing here sets listeners on the buttons, so their behaviour comes from the code using the
   * binding.
   */
  @NonNull
  public final Button backToHome;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView overviewImage;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView review;

  @NonNull
  public final TextView score;

  /**
   * shareLayout is a Button in this binding; a non-Button view under share_layout makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Button shareLayout;

  @NonNull
  public final Button testSeriesButton;

  @NonNull
  public final TextView topScorer;

  @NonNull
  public final Button viewSolutions;

  @NonNull
  public final TextView yourRank;

  private FragmentOverViewBinding(@NonNull ScrollView rootView,
      @NonNull TextView accuracyLayout,
      @NonNull Button attemptAnotherQuiz,
      @NonNull Button backToHome,
      @NonNull LinearLayout mainLayout,
      @NonNull ImageView overviewImage,
      @NonNull TextView rank,
      @NonNull TextView review,
      @NonNull TextView score,
      @NonNull Button shareLayout,
      @NonNull Button testSeriesButton,
      @NonNull TextView topScorer,
      @NonNull Button viewSolutions,
      @NonNull TextView yourRank) {
    this.rootView = rootView;
    this.accuracyLayout = accuracyLayout;
    this.attemptAnotherQuiz = attemptAnotherQuiz;
    this.backToHome = backToHome;
    this.mainLayout = mainLayout;
    this.overviewImage = overviewImage;
    this.rank = rank;
    this.review = review;
    this.score = score;
    this.shareLayout = shareLayout;
    this.testSeriesButton = testSeriesButton;
    this.topScorer = topScorer;
    this.viewSolutions = viewSolutions;
    this.yourRank = yourRank;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching, so root is this layout's ScrollView rather than the
    // parent; attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_over_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order listed, which is alphabetical by id. With rank and score both
    // absent, the break comes at rank and the message names rank.
    missingId: {
      id = R.id.accuracy_layout;
      TextView accuracyLayout = ViewBindings.findChildViewById(rootView, id);
      if (accuracyLayout == null) {
        break missingId;
      }

      id = R.id.attempt_another_quiz;
      Button attemptAnotherQuiz = ViewBindings.findChildViewById(rootView, id);
      if (attemptAnotherQuiz == null) {
        break missingId;
      }

      id = R.id.back_to_home;
      Button backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.overview_image;
      ImageView overviewImage = ViewBindings.findChildViewById(rootView, id);
      if (overviewImage == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.share_layout;
      Button shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.test_series_button;
      Button testSeriesButton = ViewBindings.findChildViewById(rootView, id);
      if (testSeriesButton == null) {
        break missingId;
      }

      id = R.id.top_scorer;
      TextView topScorer = ViewBindings.findChildViewById(rootView, id);
      if (topScorer == null) {
        break missingId;
      }

      id = R.id.view_solutions;
      Button viewSolutions = ViewBindings.findChildViewById(rootView, id);
      if (viewSolutions == null) {
        break missingId;
      }

      id = R.id.your_rank;
      TextView yourRank = ViewBindings.findChildViewById(rootView, id);
      if (yourRank == null) {
        break missingId;
      }

      // Builds the binding only after all thirteen lookups succeed; the cast requires the bound
      // view to be a ScrollView.
      return new FragmentOverViewBinding((ScrollView) rootView, accuracyLayout,
          attemptAnotherQuiz, backToHome, mainLayout, overviewImage, rank, review, score,
          shareLayout, testSeriesButton, topScorer, viewSolutions, yourRank);
    }
    // id holds the id of the failed lookup, giving a message of Missing required view with ID:
    // followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
