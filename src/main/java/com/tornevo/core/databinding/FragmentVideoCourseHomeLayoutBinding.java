/*
 * Binds the fragment_video_course_home_layout tree, whose root is a NestedScrollView, to typed
 * fields for a banner image, a RecyclerView, a video card with its play and volume images, and an
 * ExoPlayer view. inflate creates the tree and optionally attaches it before handing the root to
 * bind, which checks six child ids in turn and throws a NullPointerException naming the first one
 * missing. The mainScroll field is not looked up: it is the root itself.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public final class FragmentVideoCourseHomeLayoutBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; mainScroll refers to this same object.
   */
  private final NestedScrollView rootView;

  public final ImageView homeBanner;

  public final RecyclerView homeRecycler;

  public final CardView homeVideo;

  public final ImageView homeVideoPlay;

  /**
   * Same reference as rootView, so getRoot() and mainScroll can be used interchangeably.
   */
  public final NestedScrollView mainScroll;

  public final SimpleExoPlayerView simpleExoPlayerView;

  public final ImageView volumeControl;

  private FragmentVideoCourseHomeLayoutBinding(NestedScrollView rootView, ImageView homeBanner,
      RecyclerView homeRecycler, CardView homeVideo, ImageView homeVideoPlay,
      NestedScrollView mainScroll, SimpleExoPlayerView simpleExoPlayerView,
      ImageView volumeControl) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
    this.homeRecycler = homeRecycler;
    this.homeVideo = homeVideo;
    this.homeVideoPlay = homeVideoPlay;
    this.mainScroll = mainScroll;
    this.simpleExoPlayerView = simpleExoPlayerView;
    this.volumeControl = volumeControl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCourseHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCourseHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent, when present, provides layout parameters, and
    // addView below attaches only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_course_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCourseHomeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A null lookup breaks to the throw after the block; if all lookups succeed, the return inside
    // the block exits first.
    missingId: {
      id = R.id.home_banner;
      ImageView homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.home_video;
      CardView homeVideo = ViewBindings.findChildViewById(rootView, id);
      if (homeVideo == null) {
        break missingId;
      }

      id = R.id.home_video_play;
      ImageView homeVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoPlay == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself is the main scroll view; id is not
      // updated, so a missing-view report can never name it, and a root of another type fails with
      // ClassCastException.
      NestedScrollView mainScroll = (NestedScrollView) rootView;

      id = R.id.simple_exo_player_view;
      SimpleExoPlayerView simpleExoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (simpleExoPlayerView == null) {
        break missingId;
      }

      id = R.id.volume_control;
      ImageView volumeControl = ViewBindings.findChildViewById(rootView, id);
      if (volumeControl == null) {
        break missingId;
      }

      return new FragmentVideoCourseHomeLayoutBinding((NestedScrollView) rootView, homeBanner,
          homeRecycler, homeVideo, homeVideoPlay, mainScroll, simpleExoPlayerView, volumeControl);
    }
    // Example: if home_banner through home_video_play are found but simple_exo_player_view is not,
    // id holds R.id.simple_exo_player_view and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
