/*
 * Fetches the user's live classes with the token and user id, on first view and on each pull to
 * refresh, and hands them to LiveClassAdapter along with this fragment. The swipe layout's spinner
 * serves as the progress bar, and replies are dropped once the fragment has left its activity. An
 * empty result shows the no-data layout, and a failed call shows the no-network one.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornevo.core.adapter.LiveClassAdapter;
import com.tornevo.core.databinding.LivemycoursefragmentBinding;
import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.model.ModelLiveClassesResponse;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The live classes of the courses: watch plays a class of a course the user has bought, and opens
 * the timed preview of a class of a course not bought over the list (LiveClassAdapter).
 */
public class LiveClassesFragment extends Fragment {

    /**
     * Set in onCreateView; the callbacks use it only after the activity check.
     */
    private LivemycoursefragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LivemycoursefragmentBinding.inflate(inflater, container, false);
        binding.eBookRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull to refresh runs the same load again, and each reply sets a new adapter.
        binding.ebookRefresh.setOnRefreshListener(this::loadClasses);
        loadClasses();
        return binding.getRoot();
    }

    private void loadClasses() {
        startProgressBar();
        LoginManager loginManager = new LoginManager(requireContext());
        RetrofitClient.getInstance().getApi().getLiveClasses(loginManager.getToken(), loginManager.getUserId())
                .enqueue(new Callback<ModelLiveClassesResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ModelLiveClassesResponse> call, @NonNull Response<ModelLiveClassesResponse> response) {
                        if (getActivity() == null) {
                            return;
                        }
                        stopProgressBar();
                        // A failed status, no body or no data all become an empty list, so the
                        // no-data layout shows on an error reply, for example.
                        ArrayList<ModelLiveClassesData> classes = response.isSuccessful() && response.body() != null
                                && response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                        // A reply came, so any earlier no-network state is cleared.
                        binding.noNetworkLayout.setVisibility(View.GONE);
                        binding.noDataLayout.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
                        binding.eBookRcv.setAdapter(new LiveClassAdapter(classes, getActivity(), LiveClassesFragment.this));
                    }

                    @Override
                    public void onFailure(@NonNull Call<ModelLiveClassesResponse> call, @NonNull Throwable t) {
                        if (getActivity() != null) {
                            stopProgressBar();
                            // The list and the no-data state are left as they were; only
                            // no-network shows.
                            binding.noNetworkLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Public, so code holding this fragment, such as the adapter given it above, can start and
     * stop the spinner.
     */
    public void startProgressBar() {
        binding.ebookRefresh.setRefreshing(true);
    }

    public void stopProgressBar() {
        binding.ebookRefresh.setRefreshing(false);
    }
}
