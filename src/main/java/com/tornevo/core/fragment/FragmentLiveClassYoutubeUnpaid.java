package com.tornevo.core.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornevo.core.model.ModelAllCourseData;
import com.tornevo.core.model.ModelPostTimeRemainingLiveClassResponse;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The preview of a live class of a course the user has not bought: it plays for the "time" seconds
 * of the course's preview that the user has left, then stops and asks the user to buy the course.
 * What is left is posted when the time is used and when the preview is left, so that a later
 * preview gets only that.
 */
public class FragmentLiveClassYoutubeUnpaid extends FragmentLiveClassYoutubePaid {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private int time;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A preview with no time left never loads the class: only the buy message shows.
        time = requireArguments().getInt("time");
        if (time > 0) {
            super.onViewCreated(view, savedInstanceState);
        } else {
            stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays and counts only while time is left; the first second is taken one second after the
        // screen shows.
        if (time > 0) {
            player.play();
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void onPause() {
        // The pending tick is dropped first, so no second is counted while the preview is away.
        handler.removeCallbacks(tick);
        player.pause();
        // A preview made again (after a rotation) goes on from what is left.
        requireArguments().putInt("time", time);
        postTime();
        super.onPause();
    }

    /**
     * One tick is one second: with time 90 the class stops after 90 ticks and 0 is posted.
     */
    private void tick() {
        time--;
        if (time > 0) {
            handler.postDelayed(tick, 1000);
        } else {
            stop();
            // The used-up time is posted at once, not only when the preview is left.
            postTime();
        }
    }

    /** Unloads the class and tells the user to buy the course. */
    private void stop() {
        player.loadUrl("about:blank");
        player.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
    }

    /**
     * The reply is not read: a failed post leaves the preview as it is.
     */
    private void postTime() {
        LoginManager loginManager = new LoginManager(requireContext());
        ModelAllCourseData course = (ModelAllCourseData) requireArguments().getSerializable("modelAllCourseData");
        RetrofitClient.getInstance().getApi()
                .postTimeRemainingLiveClass(loginManager.getHeaders(), loginManager.getUserId(), Integer.parseInt(course.getId()), time)
                .enqueue(new Callback<ModelPostTimeRemainingLiveClassResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ModelPostTimeRemainingLiveClassResponse> call, @NonNull Response<ModelPostTimeRemainingLiveClassResponse> response) {
                    }

                    @Override
                    public void onFailure(@NonNull Call<ModelPostTimeRemainingLiveClassResponse> call, @NonNull Throwable t) {
                    }
                });
    }
}
