/*
 * Shows the full solution to one test question: the question text and up to three images, the
 * answer options with the correct answer numbers, the solution text and two images, and an
 * optional solution video. The two models come from the constructor or, after the system rebuilds
 * the fragment, from the JSON in its arguments; onViewCreated then calls SetUI to fill the views.
 * If the solution has a video, BindPlayPause sets up the player view and initializePlayer builds
 * an ExoPlayer. releasePlayer stores the play state and position in fields that initializePlayer
 * reads when onResume rebuilds the player. Orientation callbacks and the fullscreen button resize
 * the video container.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.TestSeriesOptionsResultAdapter;
import com.tornevo.core.model.TestOptionModel;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TestFullSolutionFragment extends Fragment {
    public static final String TAG = "FullSolutionFragment";
    private MathView question;
    private MathView solution;
    private RecyclerView optionsRecycler;
    private ImageView questionImage, questionImage2, questionImage3;
    PlayerView playerView;
    private ImageView solution1, solution2;
    /**
     * Playback state kept across releases: releasePlayer writes these and initializePlayer applies
     * them. The first player starts at window 0, position 0, playing as soon as it is ready.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;
    /**
     * True after setLandscape2 and false after setPortrait2; the fullscreen button's click
     * listener reads it to choose which of the two to run.
     */
    boolean fullscreen = false;
    /**
     * Set in onViewCreated and null before then, so SetUI, the player methods and the orientation
     * methods may only run after that call.
     */
    private Activity activity;
    LinearLayout linearLayout;
    private LinearLayout videoLayout;
    private TestQuestionModel questionsModel;
    private TestQuestionSolutionModel solutionModel;
    /**
     * Null whenever releasePlayer has run; onResume uses that null to decide whether to build a
     * new player.
     */
    private SimpleExoPlayer player;
    ImageView fullscreenButton;

    /** The system recreates the fragment through this; the models come back from the arguments. */
    public TestFullSolutionFragment() {
    }

    /** The question and its solution are kept in the arguments too, as JSON. */
    public TestFullSolutionFragment(TestQuestionModel questionsModel,TestQuestionSolutionModel solutionModel) {
       this.questionsModel = questionsModel;
       this.solutionModel = solutionModel;
       Bundle args = new Bundle();
       args.putString("question", new Gson().toJson(questionsModel));
       args.putString("solution", new Gson().toJson(solutionModel));
       setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_test_full_solution, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        videoLayout = view.findViewById(R.id.video_layout);
        question = view.findViewById(R.id.question_text);
        solution = view.findViewById(R.id.solution_text);
        optionsRecycler = view.findViewById(R.id.test_option_list);

        questionImage = view.findViewById(R.id.question_image);
        questionImage2 = view.findViewById(R.id.question_image2);
        questionImage3 = view.findViewById(R.id.question_image3);

        solution1 = view.findViewById(R.id.solutionImage1);
        solution2 = view.findViewById(R.id.solutionImage2);
        playerView = view.findViewById(R.id.video_view);
        linearLayout = view.findViewById(R.id.linearLayout);

        // Stored before SetUI because the first solution image load and BindPlayPause both use
        // this activity.
        this.activity = getActivity();

        // The fields are null only when the system recreated the fragment through the empty
        // constructor. A fragment built with the two-argument constructor keeps the objects it was
        // given.
        if (questionsModel == null && getArguments() != null) {
            questionsModel = new Gson().fromJson(getArguments().getString("question"), TestQuestionModel.class);
            solutionModel = new Gson().fromJson(getArguments().getString("solution"), TestQuestionSolutionModel.class);
        }
        SetUI();
    }

    void SetUI(){
        // Both models must be non-null by this point, or these toString calls throw.
        Timber.e(questionsModel.toString());
        Timber.e(solutionModel.toString());

        question.setText(questionsModel.getQuestion());

        // A question image stays hidden only when its link is null. An empty link still makes the
        // view visible and is passed to Glide, unlike the solution images below.
        if (questionsModel.getImageLink1() != null) {
            questionImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(questionsModel.getImageLink1()).into(questionImage);
        }
        if (questionsModel.getImageLink2() != null) {
            questionImage2.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(questionsModel.getImageLink2()).into(questionImage2);
        }
        if (questionsModel.getImageLink3() != null) {
            questionImage3.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(questionsModel.getImageLink3()).into(questionImage3);
        }

        if (solutionModel.getSolution_image_1() != null && !solutionModel.getSolution_image_1().isEmpty()) {
            Timber.e("Solution 1 Image Present");
            solution1.setVisibility(View.VISIBLE);
            // This image skips Glide's memory cache but uses the disk cache, so each load reads
            // from disk or the network.
            Glide.with(this.activity).load(solutionModel.getSolution_image_1())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(solution1);
        }
        if (solutionModel.getSolution_image_2() != null && !solutionModel.getSolution_image_2().isEmpty()) {
            Timber.e("Solution 2 Image Present");
            solution2.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(solutionModel.getSolution_image_2()).into(solution2);
        }


        // The answer is a comma-separated list of option numbers, for example "2,4" becomes [2,
        // 4]. Every piece must parse as an int, so a space or an empty piece such as in "2, 4" or
        // "2,,4" makes parseInt throw NumberFormatException.
        String answerOptionsList[] = questionsModel.getAnswer().split(",");
        List<Integer> finalAnsOptions = new ArrayList<>();
        for(int i=0;i<answerOptionsList.length;i++){
            finalAnsOptions.add(Integer.parseInt(answerOptionsList[i]));
        }
        List<TestOptionModel> options = new ArrayList<>();
        // The options are copied into a new list before they go to the adapter with the answer
        // numbers.
        options.addAll(questionsModel.getTestOptionModelArrayList());
        TestSeriesOptionsResultAdapter adapter = new TestSeriesOptionsResultAdapter(options, getContext(),finalAnsOptions);
        optionsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        optionsRecycler.setAdapter(adapter);

        solution.setText(solutionModel.getSolutionText());

        // The video link must be non-null. An empty link hides the layout, and onResume's
        // visibility check then never builds a player for this fragment.
        if(solutionModel.getSolutionVideo().isEmpty()){
            videoLayout.setVisibility(View.GONE);
        }else {
            videoLayout.setVisibility(View.VISIBLE);
            BindPlayPause();
        }
    }

    private void initializePlayer(String videoLink) {
        Timber.e("initializePlayer : " + videoLink);

        if (player != null) {
            player.release(); // Release the previous player
        }

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // The allocator hands out 64 * 1024 = 65536-byte segments. The player tries to keep at
        // least 60 s buffered, stops loading at 120 s, starts playback after 2.5 s, and resumes
        // after a stall once 5 s are buffered.
        LoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true, 64 * 1024))
                .setBufferDurationsMs(60000, 120000,
                        2500, 5000) // Set initial and max buffer duration
                .setTargetBufferBytes(-1) // Do not limit the buffered data size
                .setPrioritizeTimeOverSizeThresholds(true)
                .createDefaultLoadControl();
        this.player = ExoPlayerFactory.newSimpleInstance(activity, trackSelector, loadControl); // Create the player

        this.playerView.setPlayer(player); // Set the player

        MediaSource mediaSource = buildMediaSource(Uri.parse(videoLink)); // Build the media source
        player.setPlayWhenReady(playWhenReady); // Set the play when ready state
        // seekTo runs before prepare, and prepare is told not to reset the position or state, so a
        // position saved by releasePlayer survives preparation.
        player.seekTo(currentWindow, playbackPosition); // Seek to the specified position
        player.prepare(mediaSource, false, false); // Prepare the player with the media source
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // ProgressiveMediaSource plays a single media file from the URI. The string is the user
        // agent that the data source factory sends with network requests.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this.activity, "exoplayer-codelab");
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    private void releasePlayer() {
        if (player != null) {
            // The state is read before release so that the next initializePlayer resumes from the
            // same point and with the same play or pause choice.
            playWhenReady = player.getPlayWhenReady();
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            player.release();
            // The null is what lets onResume tell that a new player is needed.
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From API 24 a paused fragment can stay visible in multi-window mode, so release waits
        // for onStop there. Below API 24, onPause is where the player is released.
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    /** Builds the player again where onPause or onStop released it, at the position it kept. */
    @Override
    public void onResume() {
        super.onResume();
        if (player == null && videoLayout.getVisibility() == View.VISIBLE) {
            initializePlayer(solutionModel.getSolutionVideo());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is left as it is here; the fragment is being destroyed.
        if (player != null) {
            player.release();
        }
    }

    private void setPortrait2() {
        fullscreenButton.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.exo_controls_fullscreen_enter));
        this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // The cast requires the player view's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // This uses the same dimension resource that setPortrait applies to the outer container.
        params.height = getResources().getDimensionPixelSize(R.dimen.potrairtsize2);
        playerView.setLayoutParams(params);

        fullscreen = false;
    }

    void BindPlayPause(){
        // initializePlayer releases this instance as soon as it runs below and installs a player
        // built with the activity instead.
        player = ExoPlayerFactory.newSimpleInstance(this.activity.getApplicationContext());
        fullscreenButton = playerView.findViewById(R.id.exo_fullscreen_icon);
        // The button starts hidden. Its listener switches between the two layouts according to the
        // fullscreen flag.
        fullscreenButton.setVisibility(View.GONE);
        fullscreenButton
                .setOnClickListener(v -> {
                    if (fullscreen)
                        setPortrait2();
                    else
                        setLandscape2();
                });

        playerView.setPlayer(player);
        initializePlayer(solutionModel.getSolutionVideo());
    }

    private void setLandscape2() {
        fullscreenButton.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.exo_icon_fullscreen_exit));
        // The flags hide the status and navigation bars; with immersive sticky, a swipe shows them
        // only for a short time.
        this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // With a fixed height the video fills the full height of the view and its width follows
        // the aspect ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(params);

        fullscreen = true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape stretches the container to its parent and portrait gives it back the fixed
        // height. Any other orientation value leaves the layout unchanged.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscape();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortrait();
        }
    }
    public void setLandscape(){
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Only the container's height changes. requestLayout is needed because the params object
        // is changed in place and not set again.
        linearLayout.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        linearLayout.requestLayout();
    }

    public void setPortrait(){
        Timber.e("setPortrait");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


        // The width and height read above are not used; the portrait height always comes from the
        // dimension resource.
        linearLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.potrairtsize2);
        linearLayout.requestLayout();
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The counterpart of onPause for API 24 and higher, so each API level releases the player
        // in exactly one of the two callbacks.
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }
}
