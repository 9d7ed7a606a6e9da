package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.tornevo.core.model.RankResponse;
import com.tornevo.core.model.StartTestAttemptRequestModel;
import com.tornevo.core.model.StartTestAttemptResponseModel;
import com.tornevo.core.model.TestAttemptServerResponseModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestQuestionResponseModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.UpdateTestAttemptRequestModel;
import com.tornevo.core.repository.QuizRepository;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The test being taken: the title chosen on the test-series screens, read from the app's
 * preferences, and the attempt at it on the server, from its start to its rank.
 */
public class TestViewModel extends AndroidViewModel {

    /**
     * Preference key whose value is the selected TestTitleModel as JSON.
     */
    static final String SELECTED_TEST_TITLE = "SELECTED_TEST_TITLE";

    private final LoginManager loginManager;
    private final Api api = RetrofitClient.getInstance().getApi();

    public TestViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    public TestTitleModel getSelectedTestTitle() {
        // Answers null when no title has been stored, since Gson yields null for a null JSON
        // string.
        return new Gson().fromJson(AppUtil.getAppPreferences(getApplication()).getString(SELECTED_TEST_TITLE, null), TestTitleModel.class);
    }

    /**
     * Starts an attempt at the selected test, at its sections sectionIds (a comma list; all when
     * null), and fetches the paper; answers the paper of the attempt, or null when it cannot be had.
     */
    public LiveData<TestPaperModel> startTest(String testSeriesId, String sectionIds) {
        // Set exactly once, by whichever callback ends the chain. setValue rather than postValue,
        // because Retrofit runs enqueue callbacks on the main thread on Android.
        MutableLiveData<TestPaperModel> testPaper = new MutableLiveData<>();
        TestTitleModel testTitle = getSelectedTestTitle();
        api.startTestAttempt(loginManager.getToken(), loginManager.getUserId(), new StartTestAttemptRequestModel(testTitle.getId(), sectionIds))
                .enqueue(new Callback<StartTestAttemptResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<StartTestAttemptResponseModel> call, @NonNull Response<StartTestAttemptResponseModel> response) {
                        // A null body covers HTTP errors. Otherwise the body's error field holds
                        // the status, and only 200 means the attempt started.
                        if (response.body() == null || response.body().getError() != 200) {
                            testPaper.setValue(null);
                            return;
                        }
                        // The attempt id comes only from the start answer. It is stamped onto the
                        // paper fetched next.
                        String attemptId = response.body().getAttemptId();
                        // The questions are requested only after the attempt has started. Both ids
                        // must be decimal integer strings, or Integer.parseInt throws inside this
                        // callback.
                        api.getTestQuestions(loginManager.getToken(), loginManager.getUserId(), Integer.parseInt(testTitle.getId()),
                                Integer.parseInt(testSeriesId), sectionIds).enqueue(new Callback<TestQuestionResponseModel>() {
                            @Override
                            public void onResponse(@NonNull Call<TestQuestionResponseModel> call, @NonNull Response<TestQuestionResponseModel> response) {
                                // A missing body or missing data gives a null paper, which
                                // observers see the same way as a failure.
                                TestPaperModel paper = response.body() == null ? null : response.body().getData();
                                if (paper != null) {
                                    paper.setAttemptId(attemptId);
                                }
                                testPaper.setValue(paper);
                            }

                            @Override
                            public void onFailure(@NonNull Call<TestQuestionResponseModel> call, @NonNull Throwable t) {
                                testPaper.setValue(null);
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<StartTestAttemptResponseModel> call, @NonNull Throwable t) {
                        testPaper.setValue(null);
                    }
                });
        return testPaper;
    }

    /** Tells the server of the user's work on the paper so far. */
    public void updateTestAttempt(TestPaperModel testPaperModel) {
        // The LiveData that fetch answers is discarded, so no caller learns how the update went.
        QuizRepository.fetch(api.updateTestAttempt(loginManager.getToken(), loginManager.getUserId(), new UpdateTestAttemptRequestModel(testPaperModel)));
    }

    /** Hands the paper in; the server stores the attempt with its marks. */
    public LiveData<TestAttemptServerResponseModel> endTestAttempt(TestPaperModel testPaperModel) {
        return QuizRepository.fetch(api.endTestAttempt(loginManager.getToken(), loginManager.getUserId(), new UpdateTestAttemptRequestModel(testPaperModel)));
    }

    /** The user's rank with these marks among those who did the selected test. */
    public LiveData<RankResponse> getTestRank(String testSeriesId, double marks) {
        // The argument order is token, test id, user id, marks, series id; the user id does not
        // come second here as it does in the other calls.
        return QuizRepository.fetch(api.getTestRank(loginManager.getToken(), Integer.parseInt(getSelectedTestTitle().getId()),
                loginManager.getUserId(), marks, testSeriesId));
    }
}
