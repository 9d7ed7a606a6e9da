package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Binding for the activity_exo layout. It holds a player, a resolution label and a spinner, each
 * required to be present when bind() runs.
 */
public final class ActivityExoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final TextView resolutionTextView;

  @NonNull
  public final MaterialSpinner spinner;

  private ActivityExoBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleExoPlayerView playerView, @NonNull TextView resolutionTextView,
      @NonNull MaterialSpinner spinner) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.resolutionTextView = resolutionTextView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added manually below. A non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_exo, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first so the thrown message names the first missing view. The
    // views are checked in the order player, label, spinner.
    missingId: {
      // This binding looks up the player by player_view. ActivityCoreYoutubePlayer2Binding uses
      // that same id name for a FrameLayout, so the two layouts give it different view classes.
      id = R.id.player_view;
      SimpleExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.resolution_textView;
      TextView resolutionTextView = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTextView == null) {
        break missingId;
      }

      id = R.id.spinner;
      MaterialSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityExoBinding((RelativeLayout) rootView, playerView, resolutionTextView,
          spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
