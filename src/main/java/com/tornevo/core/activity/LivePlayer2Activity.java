/*
 * Builds a YTubePlayerView in code, places it inside playerView1 and drives it from the screen's
 * own buttons and seek bar. The player's progress listener is the single source of the current
 * position: it records the seconds in position and updates the seek bar's range and progress and
 * both time labels. The skip buttons jump relative to that value, and the seek bar jumps onto one.
 * Fullscreen changes the orientation and the player box's height, which is why the portrait height
 * is saved at creation.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.tornevo.core.databinding.ActivityCoreYoutubePlayer2Binding;
import com.tornevo.core.youtube.YTubePlayerView;

import java.util.Locale;

/**
 * Plays a live class's YouTube video ("url") under the screen's own play, pause, seek and
 * fullscreen controls, with the class's chat when "chat_status" is on.
 */
public class LivePlayer2Activity extends CustomAppCompatActivity {

    /**
     * The step, in seconds, for both skip buttons.
     */
    private static final int SEEK_SECONDS = 10;

    private ActivityCoreYoutubePlayer2Binding binding;
    private YTubePlayerView youtubePlayer;
    /**
     * The last playback second the player reported, 0 until the first report; the skip buttons
     * count from it.
     */
    private float position;
    /**
     * The player box's height from the layout, restored on leaving fullscreen.
     */
    private int playerHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCoreYoutubePlayer2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        binding.titleTv.setText(intent.getStringExtra("title"));
        // Read before any fullscreen change can replace the height with MATCH_PARENT.
        playerHeight = binding.relativeLayout.getLayoutParams().height;

        youtubePlayer = new YTubePlayerView(this);
        binding.playerView1.addView(youtubePlayer);
        youtubePlayer.setPlayerListener((seconds, duration) -> {
            position = seconds;
            // Seek bar units are whole seconds, so a duration of 3725.4 gives a max of 3725.
            binding.seekBar.setMax((int) duration);
            binding.seekBar.setProgress((int) seconds);
            binding.elapsed.setText(time(seconds));
            binding.duration.setText(time(duration));
        });
        youtubePlayer.load(intent.getStringExtra("url"));

        // The play and pause buttons flip their own visibility through showPlaying; they do not
        // follow the state the player reports.
        binding.play.setOnClickListener(view -> {
            youtubePlayer.play();
            showPlaying(true);
        });
        binding.pause.setOnClickListener(view -> {
            youtubePlayer.pause();
            showPlaying(false);
        });
        // For example, at 42.5 s the back button seeks to 32.5 and the forward button to 52.5.
        binding.seekBack.setOnClickListener(view -> youtubePlayer.seekTo(position - SEEK_SECONDS));
        binding.seekFwd.setOnClickListener(view -> youtubePlayer.seekTo(position + SEEK_SECONDS));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress in the player listener also fires this callback; only the user's
                // drags seek, otherwise each progress update would seek the player onto itself.
                if (fromUser) {
                    youtubePlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.fullscreen.setOnClickListener(view -> setFullscreen(true));
        binding.exitFullscreen.setOnClickListener(view -> setFullscreen(false));

        if ("1".equals(intent.getStringExtra("chat_status"))) {
            setUpChat(intent.getStringExtra("classid"), binding.chatLayout, binding.chatList, binding.commentBox, binding.send);
            binding.chat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly one of the play and pause buttons is visible at a time.
     */
    private void showPlaying(boolean playing) {
        binding.play.setVisibility(playing ? View.GONE : View.VISIBLE);
        binding.pause.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /** Fullscreen turns the screen to landscape and gives the whole of it to the player. */
    private void setFullscreen(boolean fullscreen) {
        setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The title, the bottom bar and the fullscreen button hide together in fullscreen and come
        // back together after it.
        int others = fullscreen ? View.GONE : View.VISIBLE;
        binding.titleTv.setVisibility(others);
        binding.bottomLayout.setVisibility(others);
        // This changes the existing params object in place, so requestLayout is needed for the new
        // height to take effect.
        binding.relativeLayout.getLayoutParams().height = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : playerHeight;
        binding.relativeLayout.requestLayout();
        binding.fullscreen.setVisibility(others);
        binding.exitFullscreen.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
    }

    private static String time(float seconds) {
        // Minutes are not wrapped into hours, so 3725.4 s gives 62:05; Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%d:%02d", (int) seconds / 60, (int) seconds % 60);
    }

    @Override
    protected void onDestroy() {
        // Destroys the player view created in onCreate.
        youtubePlayer.destroy();
        super.onDestroy();
    }
}
