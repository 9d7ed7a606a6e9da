/*
 * Loads one category's job notifications from the API with the user's headers once the list view
 * exists, and shows each as a two-line row of title and date. With none, the list shows the
 * no_job_notifications text, and a failed call shows a server-error toast.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import com.tornevo.core.R;
import com.tornevo.core.model.JobNotificationResponseModel;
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
 * The job notifications of one category (1 vacancy, 2 results, 3 admit card): title and date.
 */
public class JobNotificationFragment extends ListFragment {

    /**
     * The argument key under which newInstance stores the category and onViewCreated reads it
     * back.
     */
    private static final String CATEGORY = "category";

    public static JobNotificationFragment newInstance(int category) {
        JobNotificationFragment fragment = new JobNotificationFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the category survives the system
        // recreating the fragment.
        args.putInt(CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setEmptyText needs the list's view, so it runs after super.onViewCreated; the text shows
        // when the adapter has no rows.
        setEmptyText(getString(R.string.no_job_notifications));
        RetrofitClient.getInstance().getApi().getJobNotifications(new LoginManager(requireContext()).getHeaders(), requireArguments().getInt(CATEGORY))
                .enqueue(new Callback<JobNotificationResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<JobNotificationResponseModel> call, @NonNull Response<JobNotificationResponseModel> response) {
                        // The reply can arrive after the view is gone; then nothing is touched.
                        if (getView() == null) {
                            return;
                        }
                        List<Map<String, String>> rows = new ArrayList<>();
                        // An unsuccessful reply or no data leaves rows empty, so the empty text
                        // shows.
                        if (response.isSuccessful() && response.body().getData() != null) {
                            for (JobNotificationResponseModel.JobNotification notification : response.body().getData()) {
                                Map<String, String> row = new HashMap<>();
                                row.put("title", notification.getTitle());
                                row.put("date", notification.getDate());
                                rows.add(row);
                            }
                        }
                        // The keys title and date map, in that order, to text1 and text2 of the
                        // two-line row.
                        setListAdapter(new SimpleAdapter(requireContext(), rows, android.R.layout.simple_list_item_2,
                                new String[]{"title", "date"}, new int[]{android.R.id.text1, android.R.id.text2}));
                    }

                    @Override
                    public void onFailure(@NonNull Call<JobNotificationResponseModel> call, @NonNull Throwable t) {
                        if (getView() != null) {
                            Toast.makeText(requireContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
