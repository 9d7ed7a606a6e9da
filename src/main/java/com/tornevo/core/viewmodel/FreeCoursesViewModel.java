/*
 * Fetches the free classes lists through one generic fetch. The caller passes the call, a Data
 * that pulls the list out of that reply type, and a Show that is the listener method to hand the
 * list to. The exam list is requested with the token and user id, and the other two with the login
 * headers and a one-entry examid map. Each request ends in exactly one listener call: the list's
 * setter or noData.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.communication.YoutubeClassExamListResponse;
import com.tornevo.core.communication.YoutubeClassStudyResponse;
import com.tornevo.core.listener.FreeCoursesListener;
import com.tornevo.core.model.YoutubeLiveAndUpcomingResponseModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the free classes: the exams that have them, an exam's subjects, and its live and
 * upcoming classes.
 */
public class FreeCoursesViewModel extends AndroidViewModel {

    private final LoginManager loginManager;
    private final Api api = RetrofitClient.getInstance().getApi();

    public FreeCoursesViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    public void getExamList(FreeCoursesListener listener) {
        fetch(api.getExamList(loginManager.getToken(), loginManager.getUserId()), listener,
                YoutubeClassExamListResponse::getData, listener::setFreeCourses);
    }

    public void getYoutubeClassStudy(String examId, FreeCoursesListener listener) {
        fetch(api.getYoutubeClassStudy(loginManager.getHeaders(), exam(examId)), listener,
                YoutubeClassStudyResponse::getData, listener::setStudyData);
    }

    public void getLiveAndUpcomingVideos(String examId, FreeCoursesListener listener) {
        fetch(api.getYoutubeClassLiveAndUpcomingVideos(loginManager.getHeaders(), exam(examId)), listener,
                YoutubeLiveAndUpcomingResponseModel::getData, listener::setLiveAndUpcomingData);
    }

    /**
     * The one-entry map, keyed examid, that the study and live-class calls take;
     * Collections.singletonMap makes it immutable.
     */
    private static Map<String, String> exam(String examId) {
        return Collections.singletonMap("examid", examId);
    }

    /**
     * Data and Show let one fetch serve three reply types and three listener setters, joined by
     * method references.
     */
    private interface Data<T, M> {
        List<M> of(T body);
    }

    private interface Show<M> {
        void show(List<M> data);
    }

    /** Shows the reply's list; a failed call or a reply without one tells the listener there is no data. */
    private static <T, M> void fetch(Call<T> call, FreeCoursesListener listener, Data<T, M> data, Show<M> show) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // A list is shown only from a successful reply with a body. When the body's data
                // is null, data.of returns null and noData is called, just as for a failed reply.
                // An empty list still goes to show.
                List<M> list = response.isSuccessful() && response.body() != null ? data.of(response.body()) : null;
                if (list == null) {
                    listener.noData();
                } else {
                    show.show(list);
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                listener.noData();
            }
        });
    }
}
