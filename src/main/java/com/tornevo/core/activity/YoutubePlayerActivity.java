/*
 * Makes a YTubePlayerView the whole screen, loads the "url" extra into it with the "title" extra
 * as the title, and releases the player when the activity is destroyed.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.core.youtube.YTubePlayerView;

/**
 * Plays the YouTube video of "url".
 */
public class YoutubePlayerActivity extends CustomAppCompatActivity {

    private YTubePlayerView youtubePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        youtubePlayer = new YTubePlayerView(this);
        setContentView(youtubePlayer);
        setTitle(getIntent().getStringExtra("title"));
        youtubePlayer.load(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before super.onDestroy, so it is released while the activity is
        // still intact.
        youtubePlayer.destroy();
        super.onDestroy();
    }
}
