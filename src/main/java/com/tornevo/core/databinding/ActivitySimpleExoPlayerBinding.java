/*
 * Wraps the video player screen's layout in an object holding its LinearLayout root, a nested
 * toolbar binding and the player view. inflate builds the view tree and defers to bind, which
 * resolves each required id in order and throws at the first missing one.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public final class ActivitySimpleExoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds a binding object rather than a view, so the toolbar's own children are reached through
   * it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final SimpleExoPlayerView videoView;

  private ActivitySimpleExoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull SimpleExoPlayerView videoView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, and the manual addView below
    // adds it when asked.
    View root = inflater.inflate(R.layout.activity_simple_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleExoPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is only handed to the nested binding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before video_view is checked, so its bind runs even when that
      // later id turns out to be missing.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.video_view;
      SimpleExoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups pass.
      return new ActivitySimpleExoPlayerBinding((LinearLayout) rootView, linearLayout,
          binding_toolbar, videoView);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
