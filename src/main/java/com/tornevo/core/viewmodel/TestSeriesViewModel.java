/*
 * Fetches test series and their tests from the server and keeps the user's choices in the app's
 * preferences, as JSON or primitives, so later screens and TestViewModel can read them
 * synchronously. fetchTestSeries and fetchTestTitle both go through testTitles and store, so
 * TEST_TITLES holds the tests and PDFs of the series whose titles were last fetched with data. The
 * attempt methods talk to the server about one test and keep or drop that test's paper under
 * TEST_PAPER plus its id. The listener's setTestMode and selectTestTitle then tell the screen how
 * to open the test.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.tornevo.core.listener.TestSeriesFragmentListener;
import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.AttemptTestModel;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.QuizTestSeriesResponseModel;
import com.tornevo.core.model.ReattemptTestModel;
import com.tornevo.core.model.StatusResponseModel;
import com.tornevo.core.model.TestAttemptServerResponseModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesByIdResponseModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.TestTitleResponseModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The test series and their tests from the server, and what the user chose (the series, the test,
 * its mode, whether solutions are hidden), kept in the app's preferences with the last series'
 * tests and PDFs so that the screens they open read them at once.
 */
public class TestSeriesViewModel extends AndroidViewModel {

    /**
     * Keys in the shared preferences; the selected test title instead goes under TestViewModel's
     * SELECTED_TEST_TITLE.
     */
    private static final String SELECTED_TEST_SERIES = "SELECTED_TEST_SERIES";
    private static final String TEST_TITLES = "TEST_TITLES";
    private static final String HIDE_SOLUTION = "HIDE_SOLUTION";
    private static final String MY_TEST_SERIES = "MY_TEST_SERIES";
    private static final String TEST_MODE = "TEST_MODE";
    /** With a test's id: the paper of that test kept on the device. */
    public static final String TEST_PAPER = "TEST_PAPER_";

    private final LoginManager loginManager;
    /**
     * Read once in the constructor and shared by every read and write below; apply changes the
     * in-memory values at once and writes to disk in the background.
     */
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TestSeriesViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
        preferences = AppUtil.getAppPreferences(application);
    }

    /**
     * Sends the token, the user id and 0; a reply without a data list is treated like no
     * connection.
     */
    public void fetchQuizTestSeries(TestSeriesFragmentListener listener) {
        RetrofitClient.getInstance().getApi().getNewQuiz(loginManager.getToken(), loginManager.getUserId(), 0)
                .enqueue(new Callback<QuizTestSeriesResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<QuizTestSeriesResponseModel> call, @NonNull Response<QuizTestSeriesResponseModel> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            listener.setQuizTestSeries(response.body().getData());
                        } else {
                            listener.setLayoutForNoConnection();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<QuizTestSeriesResponseModel> call, @NonNull Throwable t) {
                        listener.setLayoutForNoConnection();
                    }
                });
    }

    /**
     * A quiz series goes under the same key as any other series, so getSelectedTestSeries reads it
     * back as a plain TestSeriesModel and only that class's fields return.
     */
    public void setSelectedQuizTestSeries(QuizTestSeriesDataModel testSeriesModel) {
        select(testSeriesModel);
    }

    private void select(TestSeriesModel testSeriesModel) {
        preferences.edit().putString(SELECTED_TEST_SERIES, gson.toJson(testSeriesModel)).apply();
    }

    /** Hands the selected series to the listener at once. */
    public void getSelectedTestSeries(TestTitleFragmentListener listener) {
        // Before any series is selected, the listener receives null.
        listener.setView(getSelectedTestSeries());
    }

    public TestSeriesModel getSelectedTestSeries() {
        return gson.fromJson(preferences.getString(SELECTED_TEST_SERIES, null), TestSeriesModel.class);
    }

    /**
     * Fetches the series with this id as the user sees it, and its tests and PDFs, and selects it;
     * answers the series, or null when it cannot be had.
     */
    public LiveData<TestSeriesModel> fetchTestSeries(int id) {
        // A fresh LiveData per call, so each caller observes only its own request; every path
        // below sets exactly one value.
        MutableLiveData<TestSeriesModel> testSeries = new MutableLiveData<>();
        RetrofitClient.getInstance().getApi().getTestSeriesById(loginManager.getToken(), loginManager.getUserId(), id)
                .enqueue(new Callback<TestSeriesByIdResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<TestSeriesByIdResponseModel> call, @NonNull Response<TestSeriesByIdResponseModel> response) {
                        TestSeriesModel testSeriesModel = response.body() == null ? null : response.body().getData();
                        if (testSeriesModel == null) {
                            testSeries.setValue(null);
                            return;
                        }
                        // The series is selected before its tests arrive, so it stays selected
                        // even when the titles call then fails and null is answered.
                        select(testSeriesModel);
                        testTitles(testSeriesModel).enqueue(new Callback<TestTitleResponseModel>() {
                            @Override
                            public void onResponse(@NonNull Call<TestTitleResponseModel> call, @NonNull Response<TestTitleResponseModel> response) {
                                // Answers the series only once its tests are stored; a reply
                                // without data leaves the earlier TEST_TITLES in place and answers
                                // null.
                                testSeries.setValue(store(response) ? testSeriesModel : null);
                            }

                            @Override
                            public void onFailure(@NonNull Call<TestTitleResponseModel> call, @NonNull Throwable t) {
                                // Whatever the failure, the observer sees null, the same as for a
                                // reply without data.
                                testSeries.setValue(null);
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<TestSeriesByIdResponseModel> call, @NonNull Throwable t) {
                        testSeries.setValue(null);
                    }
                });
        return testSeries;
    }

    /** Fetches the series' tests and PDFs again for the listener, behind the please-wait dialog if asked. */
    public void fetchTestTitle(TestTitleFragmentListener listener, TestSeriesModel testSeriesModel, boolean showLoading) {
        // With showLoading false the dialog is not opened, but loadingData(false) still comes on
        // every outcome.
        if (showLoading) {
            listener.loadingData(true);
        }
        testTitles(testSeriesModel).enqueue(new Callback<TestTitleResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<TestTitleResponseModel> call, @NonNull Response<TestTitleResponseModel> response) {
                listener.loadingData(false);
                if (store(response)) {
                    // store returned true, so the body and its data are non-null here; the third
                    // list passed is always empty.
                    listener.setTestTitle(response.body().getData(), response.body().getPdfs(), new ArrayList<>());
                } else {
                    listener.setLayoutForNoConnection();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TestTitleResponseModel> call, @NonNull Throwable t) {
                listener.loadingData(false);
                listener.setLayoutForNoConnection();
            }
        });
    }

    private Call<TestTitleResponseModel> testTitles(TestSeriesModel testSeriesModel) {
        // Both the series id and the user id are parsed as ints, so a non-numeric one makes
        // parseInt throw NumberFormatException before any request is sent; the user id also goes
        // as a string in the second argument.
        return RetrofitClient.getInstance().getApi().getTestTitle(loginManager.getToken(), loginManager.getUserId(), 0,
                Integer.parseInt(testSeriesModel.getId()), Integer.parseInt(loginManager.getUserId()));
    }

    /** Keeps the tests and PDFs of a reply that holds them; false when it holds none. */
    private boolean store(Response<TestTitleResponseModel> response) {
        if (response.body() == null || response.body().getData() == null) {
            return false;
        }
        // The whole body, tests and PDFs together, goes under one key and replaces the previous
        // series' entry.
        preferences.edit().putString(TEST_TITLES, gson.toJson(response.body())).apply();
        return true;
    }

    private TestTitleResponseModel storedTestTitles() {
        // Gson parses this default leniently, so with nothing stored both getters answer empty
        // lists instead of null.
        return gson.fromJson(preferences.getString(TEST_TITLES, "{'data': [], 'pdfs': []}"), TestTitleResponseModel.class);
    }

    /** The tests of the series fetched last. */
    public List<TestTitleModel> getTestTitles() {
        return storedTestTitles().getData();
    }

    /** The PDFs of the series fetched last. */
    public List<TestPdfModel> getTestPDF() {
        return storedTestTitles().getPdfs();
    }

    public void setHideSolution(boolean hideSolution) {
        preferences.edit().putBoolean(HIDE_SOLUTION, hideSolution).apply();
    }

    public boolean getHideSolution() {
        // Solutions are shown unless set otherwise.
        return preferences.getBoolean(HIDE_SOLUTION, false);
    }

    public void setMyTestSeries(boolean myTestSeries) {
        preferences.edit().putBoolean(MY_TEST_SERIES, myTestSeries).apply();
    }

    public void setSelectedTestTitle(TestTitleModel testTitleModel) {
        // Written under TestViewModel's key, which is where its getSelectedTestTitle reads it.
        preferences.edit().putString(TestViewModel.SELECTED_TEST_TITLE, gson.toJson(testTitleModel)).apply();
    }

    /** 1 a new attempt, 2 a paper resumed, 3 a paper done. */
    public int getTestMode() {
        // Defaults to 1, a new attempt, when no mode was stored.
        return preferences.getInt(TEST_MODE, 1);
    }

    public void setTestMode(int testMode) {
        preferences.edit().putInt(TEST_MODE, testMode).apply();
    }

    /** Asks the server whether the user may attempt the test again, and tells the listener. */
    public void getTestAttemptsCount(TestTitleFragmentListener listener, TestTitleModel testTitleModel, boolean isReattempt) {
        listener.loadingData(true);
        // The test id goes as an int and the user id as a string.
        RetrofitClient.getInstance().getApi().getTestAttemptsCount(loginManager.getToken(), Integer.parseInt(testTitleModel.getId()),
                loginManager.getUserId()).enqueue(new Callback<AttemptTestModel>() {
            @Override
            public void onResponse(@NonNull Call<AttemptTestModel> call, @NonNull Response<AttemptTestModel> response) {
                listener.loadingData(false);
                // Only an error field of 200 counts as success; an empty body or any other code
                // goes to testAttemptCountFailure, while a call with no response shows no
                // connection instead.
                if (response.body() != null && response.body().getError() == 200) {
                    listener.testAttemptCountSuccess(testTitleModel, isReattempt);
                } else {
                    listener.testAttemptCountFailure(testTitleModel);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AttemptTestModel> call, @NonNull Throwable t) {
                listener.loadingData(false);
                listener.setLayoutForNoConnection();
            }
        });
    }

    /** Starts the test afresh once the server knows: the paper kept for it is dropped. */
    public void reattemptTest(TestTitleModel testTitleModel, TestTitleFragmentListener listener) {
        RetrofitClient.getInstance().getApi().reattemptTest(loginManager.getToken(), loginManager.getUserId(), new ReattemptTestModel(testTitleModel.getId()))
                .enqueue(new Callback<StatusResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<StatusResponseModel> call, @NonNull Response<StatusResponseModel> response) {
                        // Runs on any response, whatever its body: the kept paper is removed, so
                        // isTestAttemptPresent turns false and the test opens in mode 1, a new
                        // attempt.
                        preferences.edit().remove(TEST_PAPER + testTitleModel.getId()).apply();
                        listener.setTestMode(1);
                        listener.selectTestTitle(testTitleModel);
                    }

                    @Override
                    public void onFailure(@NonNull Call<StatusResponseModel> call, @NonNull Throwable t) {
                        // Only a call with no response reaches the listener's error path.
                        listener.loadingData(false);
                        listener.setLayoutForNoConnection();
                    }
                });
    }

    /** Opens the result of the user's last attempt at the test, its paper fetched from the server and kept. */
    public void getTestAttempt(TestTitleFragmentListener listener, TestTitleModel testTitleModel) {
        listener.loadingData(true);
        RetrofitClient.getInstance().getApi().getTestAttemptUrl(loginManager.getHeaders(), testTitleModel.getId(), loginManager.getUserId())
                .enqueue(new Callback<TestAttemptServerResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<TestAttemptServerResponseModel> call, @NonNull Response<TestAttemptServerResponseModel> response) {
                        // Two steps: the first reply names where the paper is, and the second
                        // fetches it from that URL; an empty body or an error other than 200 stops
                        // after the first.
                        if (response.body() == null || response.body().getError() != 200) {
                            listener.loadingData(false);
                            listener.setLayoutForNoConnection();
                            return;
                        }
                        // The inner response parameter shadows the outer one, so inside this
                        // callback response is the paper reply.
                        RetrofitClient.getInstance().getApi().getTestPaper(response.body().getTestPaperUrl()).enqueue(new Callback<TestPaperModel>() {
                            @Override
                            public void onResponse(@NonNull Call<TestPaperModel> call, @NonNull Response<TestPaperModel> response) {
                                listener.loadingData(false);
                                if (response.body() == null) {
                                    listener.setLayoutForNoConnection();
                                    return;
                                }
                                // Kept before the mode is set, so the screen opened by
                                // selectTestTitle in mode 3 can read the paper through
                                // getTestAttemptPresent.
                                keepTestPaper(testTitleModel, response.body());
                                listener.setTestMode(3);
                                listener.selectTestTitle(testTitleModel);
                            }

                            @Override
                            public void onFailure(@NonNull Call<TestPaperModel> call, @NonNull Throwable t) {
                                listener.loadingData(false);
                                listener.setLayoutForNoConnection();
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<TestAttemptServerResponseModel> call, @NonNull Throwable t) {
                        listener.loadingData(false);
                        listener.setLayoutForNoConnection();
                    }
                });
    }

    public boolean isTestAttemptPresent(TestTitleModel testTitleModel) {
        // Checks only that the key exists, not that what is stored under it parses.
        return preferences.contains(TEST_PAPER + testTitleModel.getId());
    }

    public TestPaperModel getTestAttemptPresent(TestTitleModel testTitleModel) {
        // Null when no paper is kept for this test.
        return gson.fromJson(preferences.getString(TEST_PAPER + testTitleModel.getId(), null), TestPaperModel.class);
    }

    public void keepTestPaper(TestTitleModel testTitleModel, TestPaperModel testPaperModel) {
        // Overwrites any paper kept for the test; this is the same key that isTestAttemptPresent
        // checks and reattemptTest removes.
        preferences.edit().putString(TEST_PAPER + testTitleModel.getId(), gson.toJson(testPaperModel)).apply();
    }
}
