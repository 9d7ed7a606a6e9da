/*
 * Fetches a quiz's top scorers with the login headers and gives them to a QuizSolutionListener. It
 * turns the listener's loading state off when the call ends, whatever the outcome.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.listener.QuizSolutionListener;
import com.tornevo.core.model.TopScorersResponseModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The top scorers of a quiz.
 */
public class QuizSolutionViewModel extends AndroidViewModel {

    private final LoginManager loginManager;

    public QuizSolutionViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    public void fetchQuizTopScorers(QuizSolutionListener listener, int quizId) {
        RetrofitClient.getInstance().getApi().getQuizTopScorers(loginManager.getHeaders(), quizId).enqueue(new Callback<TopScorersResponseModel>() {
            @Override
            public void onResponse(Call<TopScorersResponseModel> call, Response<TopScorersResponseModel> response) {
                listener.loading(false);
                // With no body, as from an unsuccessful reply, the listener gets only
                // loading(false), with no scorers and no error call. The data handed on may itself
                // be null.
                if (response.body() != null) {
                    listener.setQuizTopScorers(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<TopScorersResponseModel> call, Throwable t) {
                listener.loading(false);
            }
        });
    }
}
