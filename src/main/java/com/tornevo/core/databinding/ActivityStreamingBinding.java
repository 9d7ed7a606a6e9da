/*
 * Ties the activity_streaming layout's views to typed final fields: inflate builds the tree from
 * the layout and passes its root to bind, and bind can also be called on an existing tree. bind
 * looks up each required id in a fixed order and stops at the first that does not resolve,
 * throwing a NullPointerException that names it. The pinned_layout and watermark_layout ids mark
 * sub-trees that bind wraps at once in their own binding classes, so those fields hold binding
 * objects rather than views. The root must be a LinearLayout, since rootView and parentlayout are
 * both cast from it.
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
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding class for R.layout.activity_streaming
 */
public final class ActivityStreamingBinding implements ViewBinding {
    /**
     * Returns the LinearLayout given to bind, the same object kept in parentlayout.
     */
    @NonNull @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull private final LinearLayout rootView;
    @NonNull public final Button attemptQuiz;
    @NonNull public final LinearLayout bottomLayout;
    @NonNull public final ScrollView buttonsChat;
    @NonNull public final TextView chat;
    @NonNull public final RelativeLayout chatLayout;
    @NonNull public final RecyclerView chatList;
    @NonNull public final EditText commentBox;
    @NonNull public final CircleImageView courseImage;
    @NonNull public final TextView courseTitle;
    @NonNull public final Button downloadButton;
    @NonNull public final Button downloadButton2;
    @NonNull public final LinearLayout downloadLayout;
    @NonNull public final RelativeLayout linearLayout;
    @NonNull public final TextView name;
    @NonNull public final LinearLayout parentlayout;
    /**
     * Holds the binding object that PinnedMessageItemBinding.bind built over the pinned_layout
     * view, not the view itself.
     */
    @NonNull public final PinnedMessageItemBinding pinnedLayout;
    @NonNull public final MaterialSpinner qualitySelection;
    @NonNull public final Button send;
    @NonNull public final RelativeLayout specialClassContainer;
    @NonNull public final MaterialSpinner spinner;
    @NonNull public final SimpleExoPlayerView videoView;
    /**
     * view and view1 are typed as plain View, so assigning the lookup result casts nothing beyond
     * View and any view class with those ids is accepted.
     */
    @NonNull public final View view;
    @NonNull public final View view1;
    @NonNull public final Button viewDetails;
    /**
     * Like pinnedLayout, this is a binding object, built by UserWatermarkLayoutBinding.bind over
     * the watermark_layout view.
     */
    @NonNull public final UserWatermarkLayoutBinding watermarkLayout;

    /**
     * Called only from bind, after all lookups and both nested binds returned, so each argument is
     * stored without a check.
     */
    private ActivityStreamingBinding(@NonNull LinearLayout rootView, @NonNull Button attemptQuiz,
        @NonNull LinearLayout bottomLayout, @NonNull ScrollView buttonsChat, @NonNull TextView chat,
        @NonNull RelativeLayout chatLayout, @NonNull RecyclerView chatList,
        @NonNull EditText commentBox, @NonNull CircleImageView courseImage,
        @NonNull TextView courseTitle, @NonNull Button downloadButton,
        @NonNull Button downloadButton2, @NonNull LinearLayout downloadLayout,
        @NonNull RelativeLayout linearLayout, @NonNull TextView name,
        @NonNull LinearLayout parentlayout, @NonNull PinnedMessageItemBinding pinnedLayout,
        @NonNull MaterialSpinner qualitySelection, @NonNull Button send,
        @NonNull RelativeLayout specialClassContainer, @NonNull MaterialSpinner spinner,
        @NonNull SimpleExoPlayerView videoView, @NonNull View view, @NonNull View view1,
        @NonNull Button viewDetails, @NonNull UserWatermarkLayoutBinding watermarkLayout) {
      this.rootView = rootView;
      this.attemptQuiz = attemptQuiz;
      this.bottomLayout = bottomLayout;
      this.buttonsChat = buttonsChat;
      this.chat = chat;
      this.chatLayout = chatLayout;
      this.chatList = chatList;
      this.commentBox = commentBox;
      this.courseImage = courseImage;
      this.courseTitle = courseTitle;
      this.downloadButton = downloadButton;
      this.downloadButton2 = downloadButton2;
      this.downloadLayout = downloadLayout;
      this.linearLayout = linearLayout;
      this.name = name;
      this.parentlayout = parentlayout;
      this.pinnedLayout = pinnedLayout;
      this.qualitySelection = qualitySelection;
      this.send = send;
      this.specialClassContainer = specialClassContainer;
      this.spinner = spinner;
      this.videoView = videoView;
      this.view = view;
      this.view1 = view1;
      this.viewDetails = viewDetails;
      this.watermarkLayout = watermarkLayout;
    }

    /**
     * No parent is given, so the root receives no container layout params and stays unattached
     * until the caller places it.
     */
    @NonNull
    public static ActivityStreamingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only shapes the root's layout params during inflation, and attaching is
     * done afterwards. attachToParent true therefore needs a non-null parent for the addView call.
     */
    @NonNull
    public static ActivityStreamingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the inflater returning the layout's own root, which bind needs for its child
      // searches and its LinearLayout cast. With true it would return the parent.
      View root = inflater.inflate(R.layout.activity_streaming, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Accepts any built tree whose LinearLayout root holds every required id below it, and both
     * inflate overloads finish here.
     */
    @NonNull
    public static ActivityStreamingBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      int id;
      // id is assigned before each search, so breaking out leaves it holding the first id that was
      // not found. Later ids are never searched once one is missing.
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

        id = R.id.courseImage;
        CircleImageView courseImage = ViewBindings.findChildViewById(rootView, id);
        if (courseImage == null) {
          break missingId;
        }

        id = R.id.courseTitle;
        TextView courseTitle = ViewBindings.findChildViewById(rootView, id);
        if (courseTitle == null) {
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

        // The child search never returns the root itself, so the root is cast instead. A root of
        // another class fails here with a ClassCastException once the earlier lookups have passed.
        LinearLayout parentlayout = (LinearLayout) rootView;

        id = R.id.pinned_layout;
        // Looked up as a plain View because it is only needed as the starting point for the nested
        // binding built on the next step.
        View pinnedLayout = ViewBindings.findChildViewById(rootView, id);
        if (pinnedLayout == null) {
          break missingId;
        }
        // Runs before quality_selection and the later ids are checked, so anything the nested bind
        // raises surfaces ahead of those lookups.
        PinnedMessageItemBinding binding_pinnedLayout = PinnedMessageItemBinding.bind(pinnedLayout);

        id = R.id.quality_selection;
        MaterialSpinner qualitySelection = ViewBindings.findChildViewById(rootView, id);
        if (qualitySelection == null) {
          break missingId;
        }

        id = R.id.send;
        Button send = ViewBindings.findChildViewById(rootView, id);
        if (send == null) {
          break missingId;
        }

        id = R.id.specialClassContainer;
        RelativeLayout specialClassContainer = ViewBindings.findChildViewById(rootView, id);
        if (specialClassContainer == null) {
          break missingId;
        }

        id = R.id.spinner;
        MaterialSpinner spinner = ViewBindings.findChildViewById(rootView, id);
        if (spinner == null) {
          break missingId;
        }

        id = R.id.video_view;
        SimpleExoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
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

        id = R.id.view_details;
        Button viewDetails = ViewBindings.findChildViewById(rootView, id);
        if (viewDetails == null) {
          break missingId;
        }

        id = R.id.watermark_layout;
        View watermarkLayout = ViewBindings.findChildViewById(rootView, id);
        if (watermarkLayout == null) {
          break missingId;
        }
        // The last step before construction, so the watermark sub-tree is bound only after every
        // plain view lookup has succeeded.
        UserWatermarkLayoutBinding binding_watermarkLayout = UserWatermarkLayoutBinding.bind(watermarkLayout);

        // Both nested binding objects are passed in place of their raw views.
        return new ActivityStreamingBinding((LinearLayout) rootView, attemptQuiz, bottomLayout,
            buttonsChat, chat, chatLayout, chatList, commentBox, courseImage, courseTitle,
            downloadButton, downloadButton2, downloadLayout, linearLayout, name, parentlayout,
            binding_pinnedLayout, qualitySelection, send, specialClassContainer, spinner, videoView,
            view, view1, viewDetails, binding_watermarkLayout);
      }
      // Only a break reaches this point, with id set to the failed lookup, and the resources turn
      // that id into a readable name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing layout view is reported as a NullPointerException carrying the fixed prefix and
      // that resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
