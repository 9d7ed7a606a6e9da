/*
 * Asks the API for one quiz title by id, sending the login headers and the user id that a
 * LoginManager supplies, and passes the response's data to the listener.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.listener.VideoQuizListener;
import com.tornevo.core.model.QuizTitleByIdResponse;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the quiz of a video by its id.
 */
public class VideoQuizViewModel extends AndroidViewModel {

    private final LoginManager loginManager;

    public VideoQuizViewModel(@NonNull Application application) {
        super(application);
        // Built from the application context, so the manager lives as long as the ViewModel.
        loginManager = new LoginManager(application);
    }

    public void fetchQuizByTitleId(VideoQuizListener listener, String quizTitleId) {
        RetrofitClient.getInstance().getApi().getQuizTitleById(loginManager.getHeaders(), quizTitleId, loginManager.getUserId())
                .enqueue(new Callback<QuizTitleByIdResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<QuizTitleByIdResponse> call, @NonNull Response<QuizTitleByIdResponse> response) {
                        // The listener is called only when the call succeeded, has a body and the
                        // body has data. In any other case nothing is passed on.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            listener.setQuizTitleModel(response.body().getData());
                        }
                    }

                    // A failed call also leaves the listener uncalled.
                    @Override
                    public void onFailure(@NonNull Call<QuizTitleByIdResponse> call, @NonNull Throwable t) {
                    }
                });
    }
}
