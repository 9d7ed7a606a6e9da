/*
 * Fetches one course's live and upcoming classes with the login headers and a parameter map. It
 * reports to a LiveUpcomingListener either the data or noData(true), and keeps nothing between
 * calls.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.listener.LiveUpcomingListener;
import com.tornevo.core.model.LiveUpcomingResponse;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches a course's live and upcoming classes for its tabs.
 */
public class LiveUpcomingViewModel extends AndroidViewModel {

    private final LoginManager loginManager;

    public LiveUpcomingViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    /** Fetches the course's live and upcoming classes; a failed or empty reply is no data. */
    public void getLiveUpcomingClass(String courseId, LiveUpcomingListener listener) {
        Map<String, String> params = new HashMap<>();
        // start is sent as the fixed string -1 alongside the course id; this method takes no
        // paging argument.
        params.put("start", "-1");
        params.put("courseid", courseId);
        RetrofitClient.getInstance().getApi().getLiveUpcomingCourses(loginManager.getHeaders(), params)
                .enqueue(new Callback<LiveUpcomingResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LiveUpcomingResponse> call, @NonNull Response<LiveUpcomingResponse> response) {
                        // A successful reply with a null body or null data counts as no data, the
                        // same as a failed call. An empty list is still passed to setLiveModel.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            listener.setLiveModel(response.body().getData());
                        } else {
                            listener.noData(true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LiveUpcomingResponse> call, @NonNull Throwable t) {
                        listener.noData(true);
                    }
                });
    }
}
