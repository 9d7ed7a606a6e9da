/*
 * Starts playback of the url extra at once, then turns on more features as the intent allows.
 * These are a high/low quality picker when a second url exists, download buttons when the main url
 * is a network url, and chat when chat_status is "1". Downloads hand a model to
 * NewDownloadViewModel and jump to the downloads screen.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;

import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.databinding.ActivityStreamingBinding;
import com.tornevo.core.model.DownloadType;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.NewDownloadViewModel;
import com.tornevo.core.viewpager.DownloadViewPagerAdapter;

import java.util.Arrays;

/**
 * Plays a recorded video ("url"), offering its second quality ("url2"), with the live chat of
 * the video when "chat_status" is on, and its download (each quality) when it is on the network.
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

        // showQualities defaults to true, so a caller must pass false explicitly to hide the
        // picker.
        if (!AppUtil.isNullOrEmpty(url2) && intent.getBooleanExtra("showQualities", true)) {
            binding.qualitySelection.setItems(Arrays.asList(getString(R.string.quality_high), getString(R.string.quality_low)));
            // Position 0 is the high-quality entry and maps to url, while position 1 maps to url2.
            binding.qualitySelection.setOnItemSelectedListener((view, position, id, item) -> switchVideo(position == 0 ? url : url2));
            binding.qualitySelection.setVisibility(View.VISIBLE);
        }
        // isNetworkUrl is true for http and https urls, so a local file gets no download buttons.
        if (URLUtil.isNetworkUrl(url)) {
            binding.buttonsChat.setVisibility(View.VISIBLE);
            binding.downloadButton.setOnClickListener(view -> download(intent.getStringExtra("title"), url));
            // With no second url the second download button is hidden, while the first is always
            // wired here.
            if (AppUtil.isNullOrEmpty(url2)) {
                binding.downloadButton2.setVisibility(View.GONE);
            } else {
                binding.downloadButton2.setOnClickListener(view -> download(intent.getStringExtra("title"), url2));
            }
        }
        if ("1".equals(intent.getStringExtra("chat_status"))) {
            // The chat is keyed by the video extra, not by url.
            setUpChat(intent.getStringExtra("video"), binding.chatLayout, binding.chatList, binding.commentBox, binding.send);
            binding.chat.setVisibility(View.VISIBLE);
        }
    }

    /** Saves the video of this url to Downloads and opens them on the videos tab. */
    private void download(String title, String url) {
        // The path comes from AppUtil for a video of that url, and the view model is scoped to
        // this activity.
        ViewModelProviders.of(this).get(NewDownloadViewModel.class).setLatestVideoDownloadModel(
                new NewDownloadModel(title, url, AppUtil.getDownloadPath(this, url, DownloadType.VIDEO)));
        MainActivity.openDownloads(this, DownloadViewPagerAdapter.VIDEOS);
    }
}
