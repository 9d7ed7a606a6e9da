/*
 * Shows the titles of the test series tied to the course id in the "courseid" argument. The titles
 * come from an asynchronous request that fills the list on success. A tap opens TestSeriesActivity
 * with the id of the series at that position. On failure or an empty answer the list stays empty.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.model.CourseTestSeriesResponseModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The test series that come with a course (arg courseid); a tap opens one as the Test series
 * section does.
 */
public class CourseTestSeriesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView testSeriesList = new ListView(requireContext());
        // getArguments must be set with "courseid" before this runs, or the call throws
        // NullPointerException.
        RetrofitClient.getInstance().getApi().getTestSeriesByCourseID(-1, new LoginManager(requireContext()).getUserId(),
                getArguments().getString("courseid")).enqueue(new Callback<CourseTestSeriesResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CourseTestSeriesResponseModel> call, @NonNull Response<CourseTestSeriesResponseModel> response) {
                // Skips filling when the answer is unusable or the fragment is detached, as the
                // adapter needs a context.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                        && getContext() != null) {
                    List<String> titles = new ArrayList<>();
                    for (TestSeriesModel testSeries : response.body().getData()) {
                        titles.add(testSeries.getTitle());
                    }
                    testSeriesList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
                    // Titles were added in response order, so position n maps to getData().get(n),
                    // e.g. the third row opens the third series.
                    testSeriesList.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(getContext(),
                            TestSeriesActivity.class).putExtra("id", response.body().getData().get(position).getId())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CourseTestSeriesResponseModel> call, @NonNull Throwable t) {
            }
        });
        return testSeriesList;
    }
}
