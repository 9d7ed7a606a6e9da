/*
 * Binds the fourteen required views of fragment_test_full_solution to typed fields on a
 * LinearLayout root, among them two MathView fields, an ExoPlayer view and a RecyclerView. inflate
 * builds the tree from the layout resource, attaches it to a parent only on request, and passes
 * the root to bind; bind can also be used on its own with a tree inflated elsewhere. bind looks up
 * the ids one after another and constructs the object only when none is missing, so no public
 * field is ever null; otherwise it throws a NullPointerException that names the first absent id.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import io.github.kexanie.library.MathView;

public final class FragmentTestFullSolutionBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts its argument to that type; getRoot returns it.
   */
  private final LinearLayout rootView;

  /**
   * Each public field refers to a view beneath the root that bind has confirmed exists.
   */
  public final TextView fullSolution;

  public final LinearLayout linearLayout;

  public final ProgressBar loadingBar;

  public final ImageView questionImage;

  public final ImageView questionImage2;

  public final ImageView questionImage3;

  public final MathView questionText;

  public final ImageView solutionImage1;

  public final ImageView solutionImage2;

  public final MathView solutionText;

  public final RecyclerView testOptionList;

  public final LinearLayout videoLayout;

  public final TextView videoSolutionTitle;

  public final SimpleExoPlayerView videoView;

  /**
   * Only bind calls this, after all fourteen lookups succeed; it copies references and validates
   * nothing.
   */
  private FragmentTestFullSolutionBinding(LinearLayout rootView, TextView fullSolution,
      LinearLayout linearLayout, ProgressBar loadingBar, ImageView questionImage,
      ImageView questionImage2, ImageView questionImage3, MathView questionText,
      ImageView solutionImage1, ImageView solutionImage2, MathView solutionText,
      RecyclerView testOptionList, LinearLayout videoLayout, TextView videoSolutionTitle,
      SimpleExoPlayerView videoView) {
    this.rootView = rootView;
    this.fullSolution = fullSolution;
    this.linearLayout = linearLayout;
    this.loadingBar = loadingBar;
    this.questionImage = questionImage;
    this.questionImage2 = questionImage2;
    this.questionImage3 = questionImage3;
    this.questionText = questionText;
    this.solutionImage1 = solutionImage1;
    this.solutionImage2 = solutionImage2;
    this.solutionText = solutionText;
    this.testOptionList = testOptionList;
    this.videoLayout = videoLayout;
    this.videoSolutionTitle = videoSolutionTitle;
    this.videoView = videoView;
  }

  /**
   * Always the same root instance that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a container: the root receives no parent layout parameters and
   * stays detached.
   */
  @NonNull
  public static FragmentTestFullSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestFullSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is this layout's root; the parent, if
    // given, only shapes its layout parameters here.
    View root = inflater.inflate(R.layout.fragment_test_full_solution, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestFullSolutionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup that returns null jumps past the return to the error path; reaching the return
    // means all fourteen views were found.
    missingId: {
      id = R.id.full_solution;
      TextView fullSolution = ViewBindings.findChildViewById(rootView, id);
      if (fullSolution == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.question_image;
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.question_image2;
      ImageView questionImage2 = ViewBindings.findChildViewById(rootView, id);
      if (questionImage2 == null) {
        break missingId;
      }

      id = R.id.question_image3;
      ImageView questionImage3 = ViewBindings.findChildViewById(rootView, id);
      if (questionImage3 == null) {
        break missingId;
      }

      // The lookup result is assigned to a MathView variable, so a view with this id of another
      // class fails with ClassCastException rather than returning null.
      id = R.id.question_text;
      MathView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.solutionImage1;
      ImageView solutionImage1 = ViewBindings.findChildViewById(rootView, id);
      if (solutionImage1 == null) {
        break missingId;
      }

      id = R.id.solutionImage2;
      ImageView solutionImage2 = ViewBindings.findChildViewById(rootView, id);
      if (solutionImage2 == null) {
        break missingId;
      }

      id = R.id.solution_text;
      MathView solutionText = ViewBindings.findChildViewById(rootView, id);
      if (solutionText == null) {
        break missingId;
      }

      id = R.id.test_option_list;
      RecyclerView testOptionList = ViewBindings.findChildViewById(rootView, id);
      if (testOptionList == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_solution_title;
      TextView videoSolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSolutionTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      SimpleExoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means bind rejects a tree whose root is another layout
      // type, with ClassCastException.
      return new FragmentTestFullSolutionBinding((LinearLayout) rootView, fullSolution, linearLayout,
          loadingBar, questionImage, questionImage2, questionImage3, questionText, solutionImage1,
          solutionImage2, solutionText, testOptionList, videoLayout, videoSolutionTitle, videoView);
    }
    // Example: with full_solution, linearLayout and loading_bar present but question_image absent,
    // the block breaks with id equal to R.id.question_image, and the message ends with its
    // package:id/question_image resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
