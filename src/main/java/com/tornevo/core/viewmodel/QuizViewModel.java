package com.tornevo.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.tornevo.core.listener.QuizSolutionListener;
import com.tornevo.core.model.RankResponse;
import com.tornevo.core.retrofit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The rank of the user's quiz attempt among all attempts.
 */
public class QuizViewModel extends ViewModel {

    /** Sends the user's marks in the quiz; the server answers with the rank among its attempts. */
    public void getQuizRank(int quizId, String userId, int marks, int maxMarks, QuizSolutionListener listener) {
        // The loading state is raised before the call is queued, and each outcome below lowers it
        // first.
        listener.loading(true);
        RetrofitClient.getInstance().getApi().getQuizRank(quizId, userId, marks, maxMarks).enqueue(new Callback<RankResponse>() {
            @Override
            public void onResponse(Call<RankResponse> call, Response<RankResponse> response) {
                listener.loading(false);
                // A reply with no body, such as one with an error status, only ends the loading
                // state and sets no rank.
                if (response.body() != null) {
                    listener.setRank(response.body().getRank(), response.body().getTotal());
                }
            }

            @Override
            public void onFailure(Call<RankResponse> call, Throwable t) {
                // A failed call also only ends loading, so the listener gets neither a rank nor a
                // reason.
                listener.loading(false);
            }
        });
    }
}
