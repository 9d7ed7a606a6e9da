/*
 * Gives typed access to the views of the video download layout, whose root is a LinearLayout.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated root to bind. bind finds each required child by its resource ID and stores it in a
 * final field. Two children are included layouts, so their views are wrapped in their own binding
 * objects instead of being stored as plain views. If any required child is absent, bind throws
 * before any binding object is built, so a binding that exists always has every field set.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import com.tornevo.core.youtube.YTubePlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * Generated binding for {@code R.layout.activity_video_download}.
 */
public final class ActivityVideoDownloadBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot; bind fills it by casting the view
   * it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button attemptQuiz;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ScrollView buttonsChat;

  @NonNull
  public final TextView chat;

  @NonNull
  public final RelativeLayout chatLayout;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final EditText commentBox;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button downloadButton2;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final TextView name;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from an ID lookup.
   */
  @NonNull
  public final LinearLayout parentlayout;

  /**
   * A nested binding for an included layout, built from the child found under R.id.pinned_layout,
   * so its inner views are reached through this object.
   */
  @NonNull
  public final PinnedMessageItemBinding pinnedLayout;

  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final Button send;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * A nested binding built from the child found under R.id.watermark_layout, in the same way as
   * pinnedLayout.
   */
  @NonNull
  public final UserWatermarkLayoutBinding watermarkLayout;

  @NonNull
  public final YTubePlayerView youtubePlayerView;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private ActivityVideoDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button attemptQuiz,
      @NonNull LinearLayout bottomLayout, @NonNull ScrollView buttonsChat, @NonNull TextView chat,
      @NonNull RelativeLayout chatLayout, @NonNull RecyclerView chatList,
      @NonNull EditText commentBox, @NonNull Button downloadButton, @NonNull Button downloadButton2,
      @NonNull LinearLayout downloadLayout, @NonNull RelativeLayout linearLayout,
      @NonNull TextView name, @NonNull LinearLayout parentlayout,
      @NonNull PinnedMessageItemBinding pinnedLayout, @NonNull SimpleExoPlayerView playerView,
      @NonNull Button send, @NonNull View view, @NonNull View view1,
      @NonNull UserWatermarkLayoutBinding watermarkLayout,
      @NonNull YTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.attemptQuiz = attemptQuiz;
    this.bottomLayout = bottomLayout;
    this.buttonsChat = buttonsChat;
    this.chat = chat;
    this.chatLayout = chatLayout;
    this.chatList = chatList;
    this.commentBox = commentBox;
    this.downloadButton = downloadButton;
    this.downloadButton2 = downloadButton2;
    this.downloadLayout = downloadLayout;
    this.linearLayout = linearLayout;
    this.name = name;
    this.parentlayout = parentlayout;
    this.pinnedLayout = pinnedLayout;
    this.playerView = playerView;
    this.send = send;
    this.view = view;
    this.view1 = view1;
    this.watermarkLayout = watermarkLayout;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params suited to that container even
   * though attaching is done separately.
   */
  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the layout's own root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.activity_video_download, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is missing. The
   * order decides which ID appears in the error when several are missing.
   */
  @NonNull
  public static ActivityVideoDownloadBinding bind(@NonNull View rootView) {
    // Set just before every lookup, so after a break it still holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw only on a missing view.
    missingId: {
      id = R.id.attempt_quiz;
      Button attemptQuiz = ViewBindings.findChildViewById(rootView, id);
      if (attemptQuiz == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttons_chat;
      ScrollView buttonsChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonsChat == null) {
        break missingId;
      }

      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      RelativeLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.comment_box;
      EditText commentBox = ViewBindings.findChildViewById(rootView, id);
      if (commentBox == null) {
        break missingId;
      }

      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_button2;
      Button downloadButton2 = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton2 == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Not looked up by ID; the root cast here throws a ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout parentlayout = (LinearLayout) rootView;

      id = R.id.pinned_layout;
      View pinnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinnedLayout == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind, and that nested binding, not the
      // raw view, is what gets stored.
      PinnedMessageItemBinding binding_pinnedLayout = PinnedMessageItemBinding.bind(pinnedLayout);

      id = R.id.playerView;
      SimpleExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.watermark_layout;
      View watermarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (watermarkLayout == null) {
        break missingId;
      }
      UserWatermarkLayoutBinding binding_watermarkLayout = UserWatermarkLayoutBinding.bind(watermarkLayout);

      id = R.id.youtube_player_view;
      YTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Runs only when all lookups above found a view, so every @NonNull constructor argument is
      // non-null.
      return new ActivityVideoDownloadBinding((LinearLayout) rootView, attemptQuiz, bottomLayout,
          buttonsChat, chat, chatLayout, chatList, commentBox, downloadButton, downloadButton2,
          downloadLayout, linearLayout, name, parentlayout, binding_pinnedLayout, playerView, send,
          view, view1, binding_watermarkLayout, youtubePlayerView);
    }
    // Turns the numeric ID back into its resource name, so the error names the missing view rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
