/*
 * Wraps the quiz endpoints of the shared Retrofit Api. Each public method builds a call with the
 * stored user's auth headers and hands it to fetch, which starts the call asynchronously and
 * returns a LiveData that the reply fills later. RetrofitClient posts callbacks to the main
 * looper, so setValue can be used inside them.
 */
package com.tornevo.core.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tornevo.core.Appx;
import com.tornevo.core.model.QuizExamResponseModel;
import com.tornevo.core.model.QuizSolutionModel;
import com.tornevo.core.model.QuizTitlesResponseModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The quiz lists and questions from the server; each call's answer arrives in its LiveData, null
 * when the call fails.
 */
@Singleton
public class QuizRepository {

    @Inject
    public QuizRepository() {
    }

    public LiveData<QuizExamResponseModel> getQuizExams() {
        return fetch(RetrofitClient.getInstance().getApi().getQuizExams(headers()));
    }

    public LiveData<QuizTitlesResponseModel> getQuizTitles(int start, String exam) {
        return fetch(RetrofitClient.getInstance().getApi().getQuizTitles(headers(), start, exam));
    }

    public LiveData<QuizTitlesResponseModel> getLatestQuiz(int start) {
        return fetch(RetrofitClient.getInstance().getApi().getLatestQuiz(headers(), start));
    }

    public LiveData<QuizSolutionModel> getQuizQuestions(String quizId) {
        return fetch(RetrofitClient.getInstance().getApi().getQuizQuestions(headers(), quizId));
    }

    /**
     * Built afresh for each call, so a token saved after sign-in is used by the next request.
     */
    private static Map<String, String> headers() {
        return new LoginManager(Appx.getInstance()).getHeaders();
    }

    /** The body of the call's reply once it comes; null when the call fails. */
    public static <T> LiveData<T> fetch(Call<T> call) {
        // Returned before the call finishes; observers see nothing until one of the callbacks sets
        // a value.
        MutableLiveData<T> result = new MutableLiveData<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A non-2xx reply has a null body, so observers get null here just as they do on
                // failure.
                result.setValue(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                result.setValue(null);
            }
        });
        return result;
    }
}
