/*
 * Gives typed access to fragment_quiz_test_series_layout under a LinearLayout root: a title, a
 * list of quiz test series, a swipe-to-refresh container and a no-network text. inflate creates
 * the tree without attaching, adds it to the parent only on request, and passes it to bind. bind
 * finds the four views by id in order and returns a binding only when all exist.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;

public final class FragmentQuizTestSeriesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView quizTestSeriesRecycler;

  @NonNull
  public final SwipeRefreshLayout quizTestSeriesRefresher;

  /**
   * Looked up only under this binding's root, so it binds this layout's no_network_layout view
   * alone.
   */
  @NonNull
  public final TextView noNetworkLayout;

  private FragmentQuizTestSeriesLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView quizTestSeriesRecycler, @NonNull SwipeRefreshLayout quizTestSeriesRefresher, @NonNull TextView noNetworkLayout) {
    this.rootView = rootView;
    this.title = title;
    this.quizTestSeriesRecycler = quizTestSeriesRecycler;
    this.quizTestSeriesRefresher = quizTestSeriesRefresher;
    this.noNetworkLayout = noNetworkLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizTestSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizTestSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quiz_test_series_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizTestSeriesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup to return null decides the message: a layout lacking both
      // quiz_test_series_refresher and no_network_layout reports quiz_test_series_refresher.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.quiz_test_series_recycler;
      RecyclerView quizTestSeriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (quizTestSeriesRecycler == null) {
        break missingId;
      }

      id = R.id.quiz_test_series_refresher;
      SwipeRefreshLayout quizTestSeriesRefresher = ViewBindings.findChildViewById(rootView, id);
      if (quizTestSeriesRefresher == null) {
        break missingId;
      }

      id = R.id.no_network_layout;
      TextView noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      // Casting requires the root view itself to be a LinearLayout, else ClassCastException.
      return new FragmentQuizTestSeriesLayoutBinding((LinearLayout) rootView, title, quizTestSeriesRecycler, quizTestSeriesRefresher, noNetworkLayout);
    }
    // The failed id becomes its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
