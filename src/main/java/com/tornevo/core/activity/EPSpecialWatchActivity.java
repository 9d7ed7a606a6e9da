/*
 * Reads the ExamSpecialModel passed as "data", titles the toolbar with it and plays its video
 * through the base class's player, which the base class releases when the screen is destroyed.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.tornevo.core.R;
import com.tornevo.core.databinding.ActivitySimpleExoPlayerBinding;
import com.tornevo.core.model.ExamSpecialModel;

/**
 * Plays the video of an exam special ("data").
 */
public class EPSpecialWatchActivity extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySimpleExoPlayerBinding binding = ActivitySimpleExoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra must be present and be an ExamSpecialModel; if it is missing, special is null
        // and the title call below throws.
        ExamSpecialModel special = (ExamSpecialModel) getIntent().getSerializableExtra("data");
        Toolbar toolbar = binding.toolbar.getRoot();
        toolbar.setTitle(special.getTitle());
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The back arrow only finishes this screen.
        toolbar.setNavigationOnClickListener(view -> finish());
        playVideo(binding.videoView, special.getVideoUrl());
    }
}
