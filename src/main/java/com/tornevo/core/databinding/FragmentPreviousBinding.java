/*
 * Gives typed access to fragment_previous: a list and a progress bar under a FrameLayout root.
 * Only the three-argument inflate is offered, so callers always state the parent and whether to
 * attach. It inflates detached, attaches on request, and calls bind, which returns a binding or
 * throws for the first absent view.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;

public final class FragmentPreviousBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPrevious;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPreviousBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPrevious,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.rvPrevious = rvPrevious;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding below keeps root as the layout's FrameLayout, which bind
    // casts to.
    View root = inflater.inflate(R.layout.fragment_previous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviousBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_previous is checked before progress_bar, so if both are absent the message names
      // rv_previous.
      id = R.id.rv_previous;
      RecyclerView rvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (rvPrevious == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentPreviousBinding((FrameLayout) rootView, rvPrevious, progressBar);
    }
    // Reached only after a break, with id set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
