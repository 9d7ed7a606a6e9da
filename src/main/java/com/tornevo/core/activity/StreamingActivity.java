package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornevo.core.R;
import com.tornevo.core.databinding.ActivityStreamingBinding;
import com.tornevo.core.utils.AppUtil;

import java.util.Arrays;

/**
 * Plays a recorded video ("url"), offering its second quality ("url2"), with the live chat of
 * the video when "chat_status" is on.
 */
public class StreamingActivity extends CustomAppCompatActivity {

    private ActivityStreamingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStreamingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String url2 = intent.getStringExtra("url2");
        setTitle(intent.getStringExtra("title"));
        binding.name.setText(intent.getStringExtra("title"));
        showWatermark(binding.watermarkLayout);
        playVideo(binding.videoView, url);

        if (!AppUtil.isNullOrEmpty(url2) && intent.getBooleanExtra("showQualities", true)) {
            binding.qualitySelection.setItems(Arrays.asList(getString(R.string.quality_high), getString(R.string.quality_low)));
            binding.qualitySelection.setOnItemSelectedListener((view, position, id, item) -> switchVideo(position == 0 ? url : url2));
            binding.qualitySelection.setVisibility(View.VISIBLE);
        }
        if ("1".equals(intent.getStringExtra("chat_status"))) {
            setUpChat(intent.getStringExtra("video"), binding.chatLayout, binding.chatList, binding.commentBox, binding.send);
            binding.chat.setVisibility(View.VISIBLE);
        }
    }
}
