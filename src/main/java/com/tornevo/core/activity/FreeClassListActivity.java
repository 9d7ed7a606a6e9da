/*
 * Copies whichever of the four ids the intent carries into the request parameters. With a concept
 * id it asks the server for that concept's recorded classes; without one, it asks for topics. Both
 * replies go through Reply, which closes the please-wait dialog and passes a non-null body to
 * showClasses or showTopics. Those turn the items into names for the base class's list and map a
 * tapped row back to the item at the same index, opening AllConceptYoutubeClassActivity for a
 * topic or YoutubePlayerActivity for a class.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tornevo.core.R;
import com.tornevo.core.communication.AllRecordYoutubeClassResponse;
import com.tornevo.core.communication.AllTopicYoutubeResponse;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list of an exam's free classes (extras examid, subjectid, topicid, conceptid): a subject's
 * topics, a tap opening the topic's concepts; or, given a concept, its classes, a tap playing one.
 */
public class FreeClassListActivity extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = new HashMap<>();
        // Absent extras are left out of the map, so the server gets only the ids this screen was
        // opened with; for example, examid and subjectid alone send two parameters.
        for (String key : new String[]{"examid", "subjectid", "topicid", "conceptid"}) {
            if (getIntent().getStringExtra(key) != null) {
                params.put(key, getIntent().getStringExtra(key));
            }
        }
        Api api = RetrofitClient.getInstance().getApi();
        Map<String, String> headers = new LoginManager(this).getHeaders();
        showPleaseWaitDialog();
        // The presence of conceptid alone picks the class list over the topic list.
        if (params.containsKey("conceptid")) {
            api.getAllRecordYoutubeClass(headers, params).enqueue(new Reply<AllRecordYoutubeClassResponse>() {
                @Override
                void show(AllRecordYoutubeClassResponse body) {
                    showClasses(body.getData());
                }
            });
        } else {
            api.getAllTopicYoutubeClass(headers, params).enqueue(new Reply<AllTopicYoutubeResponse>() {
                @Override
                void show(AllTopicYoutubeResponse body) {
                    showTopics(body.getData());
                }
            });
        }
    }

    private void showTopics(List<AllTopicModel> topics) {
        List<String> names = new ArrayList<>();
        // A null data list becomes an empty name list, which showNames answers with a no-data
        // toast instead of a list, so the tap handler never indexes it.
        if (topics != null) {
            for (AllTopicModel topic : topics) {
                names.add(topic.getTopic_name());
            }
        }
        // The concept screen receives all of this screen's extras plus the tapped topic's id,
        // which overwrites any topicid already present.
        showNames(names, (parent, view, position, id) -> startActivity(new Intent(this, AllConceptYoutubeClassActivity.class)
                .putExtras(getIntent()).putExtra("topicid", topics.get(position).getTopicid())));
    }

    private void showClasses(List<FreeClassModel> classes) {
        List<String> titles = new ArrayList<>();
        if (classes != null) {
            for (FreeClassModel freeClass : classes) {
                titles.add(freeClass.getTitle());
            }
        }
        // Only the tapped class's link and title are passed to the player screen.
        showNames(titles, (parent, view, position, id) -> startActivity(new Intent(this, YoutubePlayerActivity.class)
                .putExtra("url", classes.get(position).getFile_link())
                .putExtra("title", classes.get(position).getTitle())));
    }

    /** Shows a successful reply; otherwise tells the user the server did not answer. */
    private abstract class Reply<T> implements Callback<T> {

        /**
         * Called only with the non-null body of a successful reply.
         */
        abstract void show(T body);

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            // The dialog is dismissed first on every path, so it never stays up after the call
            // ends.
            dismissPleaseWaitDialog();
            // An HTTP error status and an empty body are treated alike, as no answer from the
            // server.
            if (response.isSuccessful() && response.body() != null) {
                show(response.body());
            } else {
                Toast.makeText(FreeClassListActivity.this, R.string.no_response_from_server, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            // Reached on a network failure or a reply that could not be read.
            dismissPleaseWaitDialog();
            Toast.makeText(FreeClassListActivity.this, R.string.server_not_responding, Toast.LENGTH_SHORT).show();
        }
    }
}
