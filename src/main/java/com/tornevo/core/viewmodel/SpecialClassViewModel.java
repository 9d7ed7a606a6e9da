/*
 * Both public methods request the special course's classes with the login headers and a query of
 * courseid and start -1. They pass the call to fetch together with how to pull the class list out
 * of the reply and which listener method shows it. fetch brackets the call with fetchingData(true)
 * and fetchingData(false), then reports through loadingData whether a list came.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.listener.SpecialClassListener;
import com.tornevo.core.model.LiveUpcomingRecordedResponse;
import com.tornevo.core.model.LiveUpcomingResponse;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the special classes, the classes of the special course: live and upcoming, or with the
 * recorded ones too.
 */
public class SpecialClassViewModel extends AndroidViewModel {

    private final LoginManager loginManager;
    private final Api api = RetrofitClient.getInstance().getApi();

    public SpecialClassViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    public void getSpecialClassVideos(String courseId, SpecialClassListener listener) {
        // The live and upcoming reply goes to getSpecialClasses; the next method differs only in
        // the endpoint and in handing the recorded list to getSpecialRecordedClasses.
        fetch(api.getLiveUpcomingCourses(loginManager.getHeaders(), params(courseId)), listener,
                LiveUpcomingResponse::getData, listener::getSpecialClasses);
    }

    public void getHorizontalSpecialClassVideos(String courseId, SpecialClassListener listener) {
        fetch(api.getLiveUpcomingRecordedCourses(loginManager.getHeaders(), params(courseId)), listener,
                LiveUpcomingRecordedResponse::getData, listener::getSpecialRecordedClasses);
    }

    private static Map<String, String> params(String courseId) {
        Map<String, String> params = new HashMap<>();
        // Sent as the string -1 with every request of this class.
        params.put("start", "-1");
        params.put("courseid", courseId);
        return params;
    }

    /**
     * Picks the class list M out of a reply body T; a null result counts as no classes.
     */
    private interface Data<T, M> {
        M of(T body);
    }

    /** Hands on the reply's classes, after loadingData(true); loadingData(false) when none came. */
    private static <T, M> void fetch(Call<T> call, SpecialClassListener listener, Data<T, M> data, Consumer<M> show) {
        listener.fetchingData(true);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                listener.fetchingData(false);
                // classes is null when the status is not successful, the body is empty, or the
                // body's list is null. For example, a successful reply with a null list gives
                // loadingData(false), and show is not run.
                M classes = response.isSuccessful() && response.body() != null ? data.of(response.body()) : null;
                listener.loadingData(classes != null);
                if (classes != null) {
                    show.accept(classes);
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                listener.fetchingData(false);
                // A failed call ends the same way as an empty reply, without show.
                listener.loadingData(false);
            }
        });
    }
}
