/*
 * Shows the result screen after a quiz: the score with good or bad styling, sharing, solutions and
 * a promotional pop-up. The constructor fixes the score from the count of correct attempts and the
 * quiz id from the title model. onViewCreated wires the buttons, styles the score through setUI,
 * then calls callApi. callApi asks QuizViewModel for a rank, passing this fragment, whose listener
 * methods loading and setRank show progress and the rank. It also fetches pop-ups with Retrofit,
 * spreading their fields into index-keyed maps before openPopUp picks one. Solutions and the
 * stored quiz model are read back as JSON from app preferences, and the pop-up dialog is closed on
 * pause, stop and destroy.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SliderTestSeriesActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.activity.YoutubePlayerActivity;
import com.tornevo.core.communication.AttemptType;
import com.tornevo.core.databinding.FragmentOverViewBinding;
import com.tornevo.core.listener.QuizSolutionListener;
import com.tornevo.core.model.PopUpModel;
import com.tornevo.core.model.PopUpResponseModel;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.TopScorerItem;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.FragmentHelper;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.QuizSolutionViewModel;
import com.tornevo.core.viewmodel.QuizViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class QuizOverviewFragment extends CustomFragment implements QuizSolutionListener {

    private FragmentOverViewBinding binding;
    private Activity activity;
    /**
     * total is the question count and mScore the number of correct answers; both are fixed in the
     * constructor and used for the score text, the styling, the share message and the rank
     * request.
     */
    int total,mScore;
    private String title;
    private boolean fromVideo;
    private QuizViewModel quizViewModel;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private QuizSolutionViewModel quizSolutionViewModel;
    private ProgressDialog progressDialog;
    /**
     * Parsed from the title model's string id and sent with the rank and top-scorer requests.
     */
    int quizId;

    /**
     * Container id where the solution and top-scorer fragments are added over this overview.
     */
    private int fragmentContainer;
    private QuizTitleModel quizTitleModel;
    int totalQuestion;
    private Dialog popUpDialog;
    private QuizOverviewFragment quizOverviewFragment;
    List<PopUpModel> items;
    private Api api;

    private Map<String, String> headers;
    private LoginManager loginManager;
    // Pop-up fields keyed by the pop-up's position in items
    HashMap<Integer, String> popUpUrls = new HashMap<>();
    HashMap<Integer, String> popUpItemIds = new HashMap<>();
    HashMap<Integer, String> popUpTitles = new HashMap<>();
    HashMap<Integer, String> popUpImageLinks = new HashMap<>();
    HashMap<Integer, String> popUpTypeFlags = new HashMap<>();
    /**
     * Next map key to fill; it is advanced once per stored pop-up, so after one response it equals
     * items.size().
     */
    public int popUpCount = 0;

    /**
     * Attempted questions grouped by outcome; the correct list sets mScore, and both the correct
     * and wrong lists feed getMarksScored.
     */
    private HashMap<AttemptType,List<QuizQuestionsModel>> attemptResponses;

    public static final String TAG = QuizOverviewFragment.class.getSimpleName();

    /**
     * Requires attemptedMap to hold a non-null correct list and quizTitleModel to have an integer
     * id, otherwise construction throws NullPointerException or NumberFormatException. Example: 6
     * correct out of 10 questions gives mScore 6 and total 10.
     */
    public QuizOverviewFragment(
            QuizTitleModel quizTitleModel,
            int totalQuestion,
            boolean fromVideo,
            int fragmentHolder,
            HashMap<AttemptType,List<QuizQuestionsModel>> attemptedMap
    ) {
        this.quizTitleModel = quizTitleModel;
        this.attemptResponses = attemptedMap;
        this.total = totalQuestion;
        this.mScore = attemptedMap.get(AttemptType.correct).size();
        this.title = quizTitleModel.getExam();
        this.fromVideo = fromVideo;
        this.quizId = Integer.parseInt(quizTitleModel.getId());
        this.fragmentContainer = fragmentHolder;
        this.totalQuestion = totalQuestion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOverViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment must be attached here, because requireNonNull throws otherwise; the
        // preferences and the editor both come from this activity.
        this.activity = getActivity();
        this.sharedpreferences = AppUtil.getAppPreferences(Objects.requireNonNull(activity));
        this.editor = this.sharedpreferences.edit();

        // Kept so the top-scorer request can receive this fragment as its listener.
        quizOverviewFragment = this;

        // Both view models are scoped to this fragment, so they live as long as it does.
        quizViewModel = ViewModelProviders.of(this).get(QuizViewModel.class);
        quizSolutionViewModel = ViewModelProviders.of(this).get(QuizSolutionViewModel.class);

        progressDialog = new ProgressDialog(context);

        binding.backToHome.setOnClickListener(v -> backToHome());
        binding.attemptAnotherQuiz.setOnClickListener(v -> attemptQuiz());
        binding.testSeriesButton.setOnClickListener(v -> onTestSeriesClick());
        // setUI uses only the constructor values, so it can run before the remaining listeners are
        // wired.
        setUI();

        binding.viewSolutions.setVisibility(View.VISIBLE);
        binding.viewSolutions.setOnClickListener(v -> viewSolutions());

        binding.shareLayout.setOnClickListener(v -> {
            // Below Android 13 sharing is gated on the storage permission; later versions never
            // grant it, and the text share needs none. When it is missing, only the request is
            // made with code 9 and nothing is shared afterwards from this fragment, so the user
            // has to tap again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Joins the greeting, the score, the quoted quiz title and the download line into
                // one text; for example, a result of 6 out of 10 appears as 6/10.
                String message = activity.getResources().getString(R.string.hi) + "\n" +
                        activity.getResources().getString(R.string.quiz_share_l) + " " + mScore + "/" + total + " " + activity.getResources().getString(R.string.quiz_share_score) + " " + "\"" + title + "\" " + activity.getResources().getString(R.string.quiz_share_end) + "\n" + activity.getResources().getString(R.string.download_app);
                AppUtil.share(activity, message);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
            }
        });

        // Setting even a null listener makes the root clickable, so taps are consumed here instead
        // of passing through to views behind it.
        binding.mainLayout.setOnClickListener(null);

        // Runs after progressDialog is created, because loading shows and dismisses that dialog.
        callApi();
    }

    /**
     * Good/bad styling threshold is integer half of total. With total 9, halfTotal is 4, so 5 correct
     * counts as good; with total 10, 5 correct still counts as bad.
     */
    void setUI() {

        int halfTotal = total/2;
        int correct = mScore;

        if(correct <= halfTotal){
            binding.overviewImage.setImageResource(R.drawable.ic_quiz_complete_icon);
            binding.score.setTextColor(ContextCompat.getColor(context, R.color.red_500));
            binding.review.setText(context.getResources().getString(R.string.bad_score_overview));
        }
        else {
            binding.overviewImage.setImageResource(R.drawable.good_score);
            binding.score.setTextColor(ContextCompat.getColor(context, R.color.green_400));
            binding.review.setText(context.getResources().getString(R.string.good_score_overview));
        }

        // Shown as correct/total, for example 6/10.
        binding.score.setText(mScore + "/" + total);

        binding.accuracyLayout.setVisibility(View.GONE);
        binding.topScorer.setVisibility(View.GONE);

    }

    /**
     * Shows a progress message, then requests the top scorers for quizId with this fragment as
     * listener; setQuizTopScorers is the listener method that opens them.
     */
    private void loadTopScorers(View v) {
        progressDialog.setMessage("Loading Top Scorers ...");
        progressDialog.show();
        quizSolutionViewModel.fetchQuizTopScorers(quizOverviewFragment, quizId);
    }

    void viewSolutions(){

        // Solutions come from the questions stored under CURRENT_QUIZ_DATA in app preferences, not
        // from attemptResponses.
        String json = sharedpreferences.getString("CURRENT_QUIZ_DATA", "");
        Type type = new TypeToken<List<QuizQuestionsModel>>() {}.getType();

        List<QuizQuestionsModel> quizData = new Gson().fromJson(json,type);

        // A stored value that parses to nothing, or to an empty list, ends here with a toast and
        // no navigation.
        if (quizData == null || quizData.isEmpty()) {
            Toast.makeText(context, "No solutions available right now", Toast.LENGTH_SHORT).show();
            return;
        }
        // Added into fragmentContainer over this overview rather than replacing it.
        QuizSolutionsFragment fragment = new QuizSolutionsFragment(quizData);
        FragmentHelper.addFragment(context, fragmentContainer, fragment, "QuizSolutionsFragment");
    }

    /**
     * Inside MainActivity the content area is replaced with a new HomeFragment; in any other host
     * the activity finishes and returns to whatever launched it.
     */
    void backToHome() {
        if (activity instanceof MainActivity) {
            HomeFragment fragment = new HomeFragment();
            FragmentHelper.replaceFragment(context, R.id.content, fragment, HomeFragment.TAG);
        } else activity.finish();
    }

    void onTestSeriesClick() {
        // Leaves the overview first, then launches the test series screen.
        backToHome();
        startActivity(new Intent(context, TestSeriesActivity.class));
    }

    void attemptQuiz() {
        // When fromVideo is set, the whole host activity finishes; otherwise one back-stack entry
        // is popped.
        if (fromVideo) getActivity().finish();
        else FragmentHelper.popBackStack(context);
    }

    public QuizTitleModel getQuiz() {
        Gson gson = new Gson();
        Type type = new TypeToken<QuizTitleModel>() {
        }.getType();
        // Returns null when CURRENT_QUIZ_MODEL was never stored, because the default is null and
        // Gson returns null for null input.
        return gson.fromJson(sharedpreferences.getString("CURRENT_QUIZ_MODEL", null), type);
    }

    private void callApi() {
        this.loginManager = new LoginManager(activity);
        // The rank request carries quizId, the user id, mScore and total; the rank views are
        // hidden right afterwards.
        quizViewModel.getQuizRank( quizId, loginManager.getUserId(), mScore, total, this);
        binding.yourRank.setVisibility(View.GONE);
        binding.rank.setVisibility(View.GONE);
        api = RetrofitClient.getInstance().getApi();
        headers = new HashMap<>();
        headers.put("User-ID", loginManager.getUserId());
        headers.put("Authorization", loginManager.getToken());
        // Pop-ups are fetched only when a network is available; offline, the user sees a toast and
        // no pop-up appears.
        if (AppUtil.isNetworkAvailable(activity)) {
            api.getPopUps(loginManager.getToken(),loginManager.getUserId(),0,loginManager.getUserId()).enqueue(new Callback<PopUpResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<PopUpResponseModel> call, @NonNull Response<PopUpResponseModel> response) {
                    // No pop-up once the user has left this screen.
                    if (context == null) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // popUpCount is never reset, so a second response would store entries at keys past
                    // items.size() while openPopUp only picks keys below it.
                    items = response.body().getPopUpModelArrayList();

                    // Each pop-up's five fields go into separate maps under the same key, so a
                    // single index reads one consistent record.
                    for (PopUpModel popUp : items) {
                        popUpTitles.put(popUpCount, popUp.getTitle());
                        popUpImageLinks.put(popUpCount, popUp.getImageLink());
                        popUpTypeFlags.put(popUpCount, popUp.getTypeFlag());
                        popUpUrls.put(popUpCount, popUp.getUrl());
                        popUpItemIds.put(popUpCount, popUp.getItemId());
                        popUpCount++;
                    }
                    // An empty list builds no dialog; openPopUp needs at least one item, because
                    // nextInt throws on a bound of 0.
                    if(items.size() > 0) {
                        openPopUp();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PopUpResponseModel> call, @NonNull Throwable t) {
                    Timber.e("fetchPopUps Failure : %s", t.toString());
                    Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Timber.e("fetchPopUps No Network");
            Toast.makeText(activity, activity.getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows one pop-up chosen at random. nextInt(n) gives 0..n-1, matching the map keys filled
     * from position 0. With 3 items, index is 0, 1 or 2.
     */
    public void openPopUp() {
        Random random = new Random();
        int index = random.nextInt(items.size());
        // Each call creates a new dialog and replaces the reference, so hideDialog only ever
        // closes the latest one.
        popUpDialog = new Dialog(context);
        popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(popUpDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popUpDialog.setContentView(R.layout.dialog_pop_up);

        CardView layout = popUpDialog.findViewById(R.id.layout);
        TextView title = popUpDialog.findViewById(R.id.title);
        ImageView image = popUpDialog.findViewById(R.id.image);
        ImageView close = popUpDialog.findViewById(R.id.close);

        // The dialog is shown only when both the title and the image link are non-empty; otherwise
        // it is built but never shown, and a null title or link throws here.
        if (!popUpTitles.get(index).isEmpty() && !popUpImageLinks.get(index).isEmpty()) {
            title.setText(popUpTitles.get(index));
            if (context != null)
                Glide.with(context).load(popUpImageLinks.get(index)).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            popUpDialog.show();
        }

        close.setOnClickListener(view -> popUpDialog.dismiss());

        // A tap on the card closes the dialog, then routes by the numeric type flag. For example,
        // flag "2" opens the test-series slider with the type and id, and flag "3" plays the url
        // as a video with the title. Any other value beyond 1 to 4 only closes the dialog, and a
        // non-numeric flag throws NumberFormatException.
        layout.setOnClickListener(v -> {
            popUpDialog.dismiss();
            if (Integer.parseInt(popUpTypeFlags.get(index)) == 1) {
                Intent intent = new Intent(activity, SliderCourseActivity.class);
                intent.putExtra("type", popUpTypeFlags.get(index));
                intent.putExtra("id", popUpItemIds.get(index));
                intent.putExtra("url", popUpUrls.get(index));
                intent.putExtra("is_notification", false);
                startActivity(intent);
            } else if (Integer.parseInt(popUpTypeFlags.get(index)) == 2) {
                Intent intent = new Intent(activity, SliderTestSeriesActivity.class);
                intent.putExtra("type", popUpTypeFlags.get(index));
                intent.putExtra("id", popUpItemIds.get(index));
                intent.putExtra("is_notification", false);
                startActivity(intent);
            } else if (Integer.parseInt(popUpTypeFlags.get(index)) == 3) {
                Intent intent = new Intent(activity, YoutubePlayerActivity.class);
                intent.putExtra("title", popUpTitles.get(index));
                intent.putExtra("url", popUpUrls.get(index));
                intent.putExtra("is_notification", false);
                intent.putExtra("is_slider", true);
                startActivity(intent);
            } else  if (Integer.parseInt(popUpTypeFlags.get(index)) == 4) {
                    // Type 4 opens the course screen with no extras.
                    startActivity(new Intent(activity, CourseActivity.class));
            }
        });
    }

    /**
     * The null and showing checks mean that repeated calls from onPause, onStop and onDestroy do
     * nothing after the first dismissal.
     */
    public void hideDialog(){
        if (popUpDialog != null && popUpDialog.isShowing()) {
            popUpDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideDialog();
    }
    @Override
    public void setRank(int rank, int total) {
        // Formats as rank/total, for example 12/340; total here is the listener's argument and
        // shadows the field.
        binding.rank.setText(String.format("%d/%d", rank, total));
    }

    @Override
    public void setQuizTopScorers(List<TopScorerItem> data) {
        Timber.e(data.toString());
        QuizTopScorerFragment fragment = new QuizTopScorerFragment(this.quizTitleModel, data);
        FragmentHelper.addFragment(context, fragmentContainer, fragment, "QuizTopScorerFragment");
    }

    @Override
    public void loading(boolean load) {
        // true shows the shared progress dialog with the rank message; false dismisses it only if
        // it is showing, so an extra false has no effect.
        if(load) {
            this.progressDialog.setMessage("Calculating Rank...");
            this.progressDialog.show();
        } else {
            if(this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    /**
     * Net marks: each correct answer adds its correct score, and each wrong answer subtracts that
     * same value; null or empty lists add nothing. Example: three correct answers worth 2 each and
     * one wrong answer worth 2 give 6 - 2 = 4. A non-numeric score throws NumberFormatException.
     */
    private int getMarksScored(){

        int marks = 0;
        if(!AppUtil.isNullOrEmpty(this.attemptResponses.get(AttemptType.correct))){
            for (QuizQuestionsModel attempt : this.attemptResponses.get(AttemptType.correct)){
                marks += Integer.parseInt(attempt.getCorrectScore());
            }
        }

        if(!AppUtil.isNullOrEmpty(this.attemptResponses.get(AttemptType.wrong))){
            for (QuizQuestionsModel attempt : this.attemptResponses.get(AttemptType.wrong)){
                marks -= Integer.parseInt(attempt.getCorrectScore());
            }
        }

        return marks;
    }

}
