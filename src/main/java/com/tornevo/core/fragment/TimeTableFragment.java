/*
 * Shows the user's timetable classes in a RecyclerView with pull-to-refresh, loading them when the
 * view is created and on every refresh gesture. Each load posts the login headers and a userid map
 * to getTimeTable. On reply, it swaps in a new TimeTableAdapter over the classes, and the one
 * Dialog created with the view is handed to every adapter built.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornevo.core.adapter.TimeTableAdapter;
import com.tornevo.core.communication.TimeTableResponse;
import com.tornevo.core.databinding.LivemycoursefragmentBinding;
import com.tornevo.core.model.TimeTableModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The timetable: the live and upcoming classes of the courses the user has bought, whose pop-ups
 * (player, quality) share one dialog.
 */
public class TimeTableFragment extends Fragment {

    /**
     * Set in onCreateView and read again by the network callbacks.
     */
    private LivemycoursefragmentBinding binding;
    private Dialog dialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LivemycoursefragmentBinding.inflate(inflater, container, false);
        dialog = new Dialog(requireContext());
        binding.eBookRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.ebookRefresh.setOnRefreshListener(this::loadTimeTable);
        loadTimeTable();
        return binding.getRoot();
    }

    private void loadTimeTable() {
        // Shows the spinner for both the first load and refreshes; each callback turns it off if
        // the fragment is still attached.
        binding.ebookRefresh.setRefreshing(true);
        LoginManager loginManager = new LoginManager(requireContext());
        RetrofitClient.getInstance().getApi()
                .getTimeTable(loginManager.getHeaders(), Collections.singletonMap("userid", loginManager.getUserId()))
                .enqueue(new Callback<TimeTableResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TimeTableResponse> call, @NonNull Response<TimeTableResponse> response) {
                        // The reply can arrive after the fragment has left its activity, and
                        // returning then keeps it from touching the view or building an adapter
                        // without an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        binding.ebookRefresh.setRefreshing(false);
                        // An unsuccessful reply, or a missing body or data, counts as an empty
                        // list, which shows the no-data layout rather than the no-network one.
                        List<TimeTableModel> classes = response.isSuccessful() && response.body() != null
                                && response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                        binding.noNetworkLayout.setVisibility(View.GONE);
                        binding.noDataLayout.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
                        binding.eBookRcv.setAdapter(new TimeTableAdapter(getActivity(), classes, dialog));
                    }

                    @Override
                    public void onFailure(@NonNull Call<TimeTableResponse> call, @NonNull Throwable t) {
                        // Shows the no-network layout but leaves the previous list and no-data
                        // state in place.
                        if (getActivity() != null) {
                            binding.ebookRefresh.setRefreshing(false);
                            binding.noNetworkLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
