/*
 * Each public method builds a query of the ids it was given and asks the shared Api, with the
 * login headers, for one level of a course's recorded content. It then passes the call to fetch,
 * which turns the listener's loading state on and off. On a usable reply fetch hands the body to
 * the matching listener setter; otherwise it shows a no-result message. The methods share only the
 * LoginManager and the Api, so each call answers only its own listener and they can run in any
 * order.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.R;
import com.tornevo.core.listener.RecordedListener;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches a bought course's recorded classes level by level: subjects, a subject's topics, a
 * topic's concepts and the recorded classes.
 */
public class RecordedViewModel extends AndroidViewModel {

    private final LoginManager loginManager;
    /**
     * Taken once from the RetrofitClient singleton when the view model is built; every request of
     * this class goes through it.
     */
    private final Api api = RetrofitClient.getInstance().getApi();

    public RecordedViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    /**
     * Sends only courseid; the other three keys are left out of the query.
     */
    public void getMyCourse(String courseId, RecordedListener listener) {
        fetch(api.getMyCourseStudy(loginManager.getHeaders(), params(courseId, null, null, null)), listener,
                body -> listener.setMyCourseStudy(body.getData()));
    }

    public void getAllSubject(String courseId, String subjectId, RecordedListener listener) {
        fetch(api.getAllSubject(loginManager.getHeaders(), params(courseId, subjectId, null, null)), listener,
                body -> listener.setAllSubjects(body.getData()));
    }

    public void getAllConcepts(String courseId, String subjectId, String topicId, RecordedListener listener) {
        fetch(api.getAllConcepts(loginManager.getHeaders(), params(courseId, subjectId, topicId, null)), listener,
                body -> listener.setAllConcept(body.getData()));
    }

    /** The recorded classes of a topic, or of one of its concepts when conceptId is given. */
    public void getAllRecord(String courseId, String subjectId, String topicId, String conceptId, RecordedListener listener) {
        // With conceptId null the query carries three keys, with it four.
        fetch(api.getAllRecord(loginManager.getHeaders(), params(courseId, subjectId, topicId, conceptId)), listener,
                body -> listener.setAllRecorded(body.getData()));
    }

    /** The ids given, leaving out those that are null, which a query map cannot hold. */
    private static Map<String, String> params(String courseId, String subjectId, String topicId, String conceptId) {
        Map<String, String> params = new HashMap<>();
        String[] keys = {"courseid", "subjectid", "topicid", "conceptid"};
        String[] values = {courseId, subjectId, topicId, conceptId};
        // Walks the two arrays in step, so keys[i] names values[i]; for example params("12", "3",
        // null, null) gives {courseid=12, subjectid=3}. The map is a HashMap, so the key order is
        // not kept.
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                params.put(keys[i], values[i]);
            }
        }
        return params;
    }

    /**
     * Lets each caller choose which part of the body goes to which listener setter.
     */
    private interface Reply<T> {
        void accept(T body);
    }

    /** Runs the call behind the listener's loading state; a failed call tells the listener why. */
    private <T> void fetch(Call<T> call, RecordedListener listener, Reply<T> reply) {
        // Set before the call is queued so the listener shows loading for the whole call; each
        // outcome turns it off before anything else.
        listener.loading(true);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                listener.loading(false);
                // A non-successful status and an empty body both end in the server-failure
                // message, so reply only ever receives a non-null body.
                if (response.isSuccessful() && response.body() != null) {
                    reply.accept(response.body());
                } else {
                    listener.setLayoutForNoResult(getApplication().getString(R.string.server_response_failed));
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                listener.loading(false);
                // A call that failed without any response shows the no-connection message instead
                // of the server-failure one.
                listener.setLayoutForNoResult(getApplication().getString(R.string.no_internet_connection));
            }
        });
    }
}
