/*
 * Starts playing the "url" extra at once. Only when quality selection is enabled and the class has
 * stream links does it fill the spinner with each link's quality label and mark the link whose
 * path equals the playing url. Picking an entry moves the player to that link's path at the
 * current position through switchVideo.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornevo.core.databinding.ActivityExoBinding;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.LiveStreamModel;
import com.tornevo.core.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a live stream ("url"); with "qualitySelectionEnabled", the spinner offers the qualities
 * of the class ("mainModel", a LiveMyCourseModel or a TimeTableModel) when it has some.
 */
public class ExoLiveActivity extends CustomAppCompatActivity {

    private ActivityExoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        setTitle(intent.getStringExtra("title"));
        playVideo(binding.playerView, url);

        // When the flag is off, streams stays null and isNullOrEmpty skips the whole spinner
        // block, leaving the spinner hidden.
        List<LiveStreamModel> streams = intent.getBooleanExtra("qualitySelectionEnabled", false)
                ? ((LiveMyCourseModel) intent.getSerializableExtra("mainModel")).getLivestreamLinks() : null;
        if (!AppUtil.isNullOrEmpty(streams)) {
            List<String> qualities = new ArrayList<>();
            for (LiveStreamModel stream : streams) {
                qualities.add(stream.getQuality());
                // Labels the resolution text with the quality of the link already playing; if no
                // path matches, the text keeps what the layout shows.
                if (stream.getPath().equals(url)) {
                    binding.resolutionTextView.setText(stream.getQuality());
                }
            }
            binding.spinner.setItems(qualities);
            // Spinner positions line up with streams because qualities was built in the same
            // order, so position 1 is streams.get(1).
            binding.spinner.setOnItemSelectedListener((view, position, id, item) -> {
                switchVideo(streams.get(position).getPath());
                binding.resolutionTextView.setText(streams.get(position).getQuality());
            });
            binding.spinner.setVisibility(View.VISIBLE);
        }
    }
}
