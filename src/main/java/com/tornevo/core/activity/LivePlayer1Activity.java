/*
 * Loads the "url" extra into the layout's YouTube view under the user's name-and-phone watermark.
 * It opens the live chat for "classid" only when "chat_status" is "1". The YouTube view is
 * destroyed here, while the chat listener is stopped by the base class's onDestroy.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornevo.core.databinding.ActivityVideoDownloadBinding;

/**
 * Plays a live class's YouTube video ("url") with the class's chat when "chat_status" is on.
 */
public class LivePlayer1Activity extends CustomAppCompatActivity {

    private ActivityVideoDownloadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        binding.name.setText(intent.getStringExtra("title"));
        showWatermark(binding.watermarkLayout);
        binding.youtubePlayerView.load(intent.getStringExtra("url"));
        // Comparing from the literal makes a missing extra count as off instead of throwing.
        if ("1".equals(intent.getStringExtra("chat_status"))) {
            setUpChat(intent.getStringExtra("classid"), binding.chatLayout, binding.chatList, binding.commentBox, binding.send);
            binding.chat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the YouTube view, which the base class's teardown does not cover.
        binding.youtubePlayerView.destroy();
        super.onDestroy();
    }
}
