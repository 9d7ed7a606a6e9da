package com.tornevo.core.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tornevo.core.R;
import com.tornevo.core.adapter.LiveChatAdapter;
import com.tornevo.core.adapter.OverlayLiveChatAdapter;
import com.tornevo.core.databinding.UserWatermarkLayoutBinding;
import com.tornevo.core.model.LiveUserModel;
import com.tornevo.core.utils.LoginManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import chatservice.ChatService;

/**
 * Base activity holding the please-wait dialog, the video player and the live chat shared by the
 * app's screens.
 */
public class CustomAppCompatActivity extends AppCompatActivity {

    private ProgressDialog pDialog;
    private SimpleExoPlayer player;
    private String chatId;
    private ChatService.Listener<LiveUserModel> chatListener;

    public void showPleaseWaitDialog() {
        if (!isFinishing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage(getResources().getString(R.string.please_wait));
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissPleaseWaitDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /** Plays the url in the player view; the player is released with the screen. */
    protected void playVideo(PlayerView playerView, String url) {
        player = ExoPlayerFactory.newSimpleInstance(this);
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Plays another url, such as another quality of the same video, from the same position. */
    protected void switchVideo(String url) {
        player.setMediaItem(MediaItem.fromUri(url), player.getCurrentPosition());
        player.prepare();
    }

    /** The signed-in user's name and phone over the video. */
    protected void showWatermark(UserWatermarkLayoutBinding watermark) {
        LoginManager loginManager = new LoginManager(this);
        watermark.getRoot().setText(loginManager.getName() + "\n" + loginManager.getNumber());
    }

    /**
     * Shows the live chat of the class in chatList, in its overlay form in landscape, and posts
     * what the user sends.
     */
    @SuppressLint("SimpleDateFormat")
    protected void setUpChat(String chatId, View chatLayout, RecyclerView chatList, EditText commentBox, View send) {
        this.chatId = chatId;
        chatLayout.setVisibility(View.VISIBLE);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            OverlayLiveChatAdapter adapter = new OverlayLiveChatAdapter(this, new ArrayList<>());
            chatList.setAdapter(adapter);
            chatListener = adapter::UpdateData;
        } else {
            LiveChatAdapter adapter = new LiveChatAdapter(this, new ArrayList<>());
            chatList.setAdapter(adapter);
            chatListener = adapter::UpdateData;
        }
        ChatService.listen(chatId, chatListener);
        LoginManager loginManager = new LoginManager(this);
        send.setOnClickListener(view -> {
            String comment = commentBox.getText().toString().trim();
            if (!comment.isEmpty()) {
                Date now = new Date();
                ChatService.post(chatId, new LiveUserModel(loginManager.getUserId(), loginManager.getName(), comment,
                        new SimpleDateFormat("hh:mm aa").format(now), now.getTime()));
                commentBox.setText("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        dismissPleaseWaitDialog();
        if (player != null) {
            player.release();
        }
        if (chatListener != null) {
            ChatService.stopListening(chatId, chatListener);
        }
        super.onDestroy();
    }
}
