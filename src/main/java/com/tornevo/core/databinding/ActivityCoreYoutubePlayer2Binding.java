/*
 * Binds the views of the activity_core_youtube_player2 layout to typed fields so callers reach
 * each control without repeated id lookups. Both inflate overloads create the layout and hand its
 * root to bind. bind looks up every required child in field order and stops at the first one it
 * cannot find, throwing with that view's resource name. The pinned-message child is wrapped in its
 * own PinnedMessageItemBinding rather than stored as a plain view. A built instance holds final
 * references only, so it reflects the views found at bind time and is not refreshed afterwards.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null once an instance exists.
 */
public final class ActivityCoreYoutubePlayer2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which gives the root as a LinearLayout, the type
   * bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button attemptQuiz;

  @NonNull
  public final ImageView backToNormal;

  @NonNull
  public final ImageView backToPortrait;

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
  public final LinearLayout controller;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button downloadButton2;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView elapsed;

  @NonNull
  public final ImageView exitFullscreen;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView pause;

  /**
   * Holds a nested binding rather than a View, so the pinned message's own children are reached as
   * pinnedLayout.someField.
   */
  @NonNull
  public final PinnedMessageItemBinding pinnedLayout;

  @NonNull
  public final ImageView play;

  @NonNull
  public final LinearLayout playerLayout;

  /**
   * The player found by the id playerView. It is separate from playerView1, which holds the
   * different id player_view as a FrameLayout.
   */
  @NonNull
  public final SimpleExoPlayerView playerView;

  /**
   * The field name gains a 1 because playerView is already taken by the view with the id
   * playerView.
   */
  @NonNull
  public final FrameLayout playerView1;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView seekBack;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final ImageView seekFwd;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as plain View, so no subclass methods are available here without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final ImageView watchFullscreen;

  @NonNull
  public final LinearLayout watchOn360p;

  /**
   * Stores the given references unchanged. Arguments must follow the field order exactly, because
   * several share a type and a swapped pair would still compile.
   */
  private ActivityCoreYoutubePlayer2Binding(@NonNull LinearLayout rootView,
      @NonNull Button attemptQuiz, @NonNull ImageView backToNormal,
      @NonNull ImageView backToPortrait, @NonNull LinearLayout bottomLayout,
      @NonNull ScrollView buttonsChat, @NonNull TextView chat, @NonNull RelativeLayout chatLayout,
      @NonNull RecyclerView chatList, @NonNull EditText commentBox,
      @NonNull LinearLayout controller, @NonNull Button downloadButton,
      @NonNull Button downloadButton2, @NonNull LinearLayout downloadLayout,
      @NonNull TextView duration, @NonNull TextView elapsed, @NonNull ImageView exitFullscreen,
      @NonNull ImageView fullscreen, @NonNull LinearLayout mainLayout, @NonNull ImageView pause,
      @NonNull PinnedMessageItemBinding pinnedLayout, @NonNull ImageView play,
      @NonNull LinearLayout playerLayout, @NonNull SimpleExoPlayerView playerView,
      @NonNull FrameLayout playerView1, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView seekBack, @NonNull AppCompatSeekBar seekBar, @NonNull ImageView seekFwd,
      @NonNull Button send, @NonNull TextView titleTv, @NonNull View view, @NonNull View view1,
      @NonNull ImageView watchFullscreen, @NonNull LinearLayout watchOn360p) {
    this.rootView = rootView;
    this.attemptQuiz = attemptQuiz;
    this.backToNormal = backToNormal;
    this.backToPortrait = backToPortrait;
    this.bottomLayout = bottomLayout;
    this.buttonsChat = buttonsChat;
    this.chat = chat;
    this.chatLayout = chatLayout;
    this.chatList = chatList;
    this.commentBox = commentBox;
    this.controller = controller;
    this.downloadButton = downloadButton;
    this.downloadButton2 = downloadButton2;
    this.downloadLayout = downloadLayout;
    this.duration = duration;
    this.elapsed = elapsed;
    this.exitFullscreen = exitFullscreen;
    this.fullscreen = fullscreen;
    this.mainLayout = mainLayout;
    this.pause = pause;
    this.pinnedLayout = pinnedLayout;
    this.play = play;
    this.playerLayout = playerLayout;
    this.playerView = playerView;
    this.playerView1 = playerView1;
    this.relativeLayout = relativeLayout;
    this.seekBack = seekBack;
    this.seekBar = seekBar;
    this.seekFwd = seekFwd;
    this.send = send;
    this.titleTv = titleTv;
    this.view = view;
    this.view1 = view1;
    this.watchFullscreen = watchFullscreen;
    this.watchOn360p = watchOn360p;
  }

  /**
   * Returns the same root that bind received, so it is the view to pass to setContentView or to
   * return from a fragment.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the inflated root gets no layout params from a container and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityCoreYoutubePlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoreYoutubePlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent to build layout params; attaching, when
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.activity_core_youtube_player2, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even when the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, for example one created by a framework. The root must be a
   * LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityCoreYoutubePlayer2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes id before searching, so when a break leaves the block, id still names the
    // view that failed. For example, if attempt_quiz is found but backToNormal is not, id stays
    // R.id.backToNormal.
    missingId: {
      id = R.id.attempt_quiz;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. If the found view is not a Button, the assignment throws
      // ClassCastException.
      Button attemptQuiz = ViewBindings.findChildViewById(rootView, id);
      if (attemptQuiz == null) {
        break missingId;
      }

      id = R.id.backToNormal;
      ImageView backToNormal = ViewBindings.findChildViewById(rootView, id);
      if (backToNormal == null) {
        break missingId;
      }

      id = R.id.backToPortrait;
      ImageView backToPortrait = ViewBindings.findChildViewById(rootView, id);
      if (backToPortrait == null) {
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

      id = R.id.controller;
      LinearLayout controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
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

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.elapsed;
      TextView elapsed = ViewBindings.findChildViewById(rootView, id);
      if (elapsed == null) {
        break missingId;
      }

      id = R.id.exit_fullscreen;
      ImageView exitFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exitFullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.pinned_layout;
      // Only the container is checked here; any views it lacks make PinnedMessageItemBinding.bind
      // throw its own error before the lookups below run.
      View pinnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinnedLayout == null) {
        break missingId;
      }
      // Wraps the container at once, so a failure inside the pinned layout stops binding before
      // play and the later views are looked up.
      PinnedMessageItemBinding binding_pinnedLayout = PinnedMessageItemBinding.bind(pinnedLayout);

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.player_layout;
      LinearLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      // Looked up by the id playerView and assigned as SimpleExoPlayerView, so a view with this id
      // of any other class fails the cast here.
      id = R.id.playerView;
      SimpleExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The id player_view is a separate resource from playerView, and here it must be a
      // FrameLayout.
      id = R.id.player_view;
      FrameLayout playerView1 = ViewBindings.findChildViewById(rootView, id);
      if (playerView1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.seek_back;
      ImageView seekBack = ViewBindings.findChildViewById(rootView, id);
      if (seekBack == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_fwd;
      ImageView seekFwd = ViewBindings.findChildViewById(rootView, id);
      if (seekFwd == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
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

      id = R.id.watch_fullscreen;
      ImageView watchFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (watchFullscreen == null) {
        break missingId;
      }

      id = R.id.watch_on_360p;
      LinearLayout watchOn360p = ViewBindings.findChildViewById(rootView, id);
      if (watchOn360p == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. Arguments follow the constructor
      // order, with the nested binding standing in place of the raw pinned container.
      return new ActivityCoreYoutubePlayer2Binding((LinearLayout) rootView, attemptQuiz,
          backToNormal, backToPortrait, bottomLayout, buttonsChat, chat, chatLayout, chatList,
          commentBox, controller, downloadButton, downloadButton2, downloadLayout, duration, elapsed,
          exitFullscreen, fullscreen, mainLayout, pause, binding_pinnedLayout, play, playerLayout,
          playerView, playerView1, relativeLayout, seekBack, seekBar, seekFwd, send, titleTv, view,
          view1, watchFullscreen, watchOn360p);
    }
    // getResourceName gives the full package:type/entry form. In the example above, the message
    // would end in the package name followed by :id/backToNormal.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails on the first missing view only. A layout missing several views reports them one at a
    // time as each earlier one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
