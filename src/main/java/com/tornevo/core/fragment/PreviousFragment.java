/*
 * Lists past exam specials fetched from the server and opens the watch screen for the one the user
 * picks. Each fetch sends the stored user id and token as headers along with a count. It keeps the
 * full response in specials and gives the adapter only the entries whose live status is "2".
 * Reaching the end of the list starts a load-more cycle: a placeholder row is shown for two
 * seconds, then the data is fetched again with a larger count.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.activity.EPSpecialWatchActivity;
import com.tornevo.core.adapter.EPSpecialPreviousAdapter;
import com.tornevo.core.communication.EPSpecialResponse;
import com.tornevo.core.databinding.FragmentPreviousBinding;
import com.tornevo.core.model.ExamSpecialModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PreviousFragment extends Fragment implements EPSpecialPreviousAdapter.OnWatchClickListener {

    private static final String                       TAG                  = "PreviousFragment";
    private              FragmentPreviousBinding      binding;
    private              EPSpecialPreviousAdapter     recyclerViewAdapter;
    private              boolean                      isLoading            = false;
    /**
     * Last full server list, replaced on every successful response; the load-more placeholder is
     * added to and removed from this list.
     */
    private              List<ExamSpecialModel>       specials             = new ArrayList<>();
    /**
     * Only the first request uses this value, which stays 0.
     */
    private int                      count = 0;
    private              RelativeLayout               noDataLayout;
    private              TextView                     noDataText;
    private              LoginManager loginManager;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPreviousBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        noDataLayout = view.findViewById(R.id.no_data_layout);
        noDataText = view.findViewById(R.id.no_data_text);

        recyclerViewAdapter = new EPSpecialPreviousAdapter(binding.rvPrevious);
        // Created before populateData, which reads the user id and token from it.
        this.loginManager = new LoginManager(requireContext());

        populateData(count);
        binding.rvPrevious.setAdapter(recyclerViewAdapter);

        recyclerViewAdapter.setOnLoadMoreListener(() -> {
            // A null entry stands for the loading row. The delayed task removes it before the next
            // fetch.
            specials.add(null);
            recyclerViewAdapter.notifyItemInserted(specials.size() - 1);

            new Handler().postDelayed(() -> {
                specials.remove(specials.size() - 1);
                recyclerViewAdapter.notifyItemRemoved(specials.size());

                // Requests ten more than the current list size. For example, if 15 items came
                // back, the next call sends a count of 25.
                populateData(specials.size() + 10);
                recyclerViewAdapter.setLoaded();
            }, 2000);

        });

        recyclerViewAdapter.setOnWatchClickListener(this);
    }

    private void populateData(int count) {
        binding.progressBar.setVisibility(View.VISIBLE);

        Map<String, String> headers = new HashMap<>();
        headers.put("User-ID", loginManager.getUserId());
        headers.put("Authorization", loginManager.getToken());

        // The count is sent as a string. The callback runs later, possibly after the view is gone.
        RetrofitClient.getInstance().getApi().getEPSpecialLive(headers, String.valueOf(count)).enqueue(new Callback<EPSpecialResponse>() {
            @Override
            public void onResponse(Call<EPSpecialResponse> call, Response<EPSpecialResponse> response) {
                // Nothing is shown once the fragment has left its activity.
                if (getContext() == null) {
                    return;
                }
                binding.progressBar.setVisibility(View.GONE);
                // A null body, as Retrofit gives for a non-2xx response, shows the HTTP status
                // message instead.
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        PreviousFragment.this.specials = response.body().getData();
                        List<ExamSpecialModel> newFilterList = new ArrayList<>(1);
                        for (ExamSpecialModel model : specials) {
                            // Only entries whose live status is "2" after trimming are shown. The
                            // no-data layout appears when none match, even if the server returned
                            // items.
                            if (model.getLiveStatus().trim().equals("2")) {
                                newFilterList.add(model);
                            }
                        }
                        showNoDataLayout(newFilterList.size() <= 0);
                        recyclerViewAdapter.setEpSpecials(newFilterList);
                        recyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EPSpecialResponse> call, Throwable t) {
                // Skips the error toast once the fragment is detached, matching onResponse.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(requireContext(), getActivity().getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                Timber.e("onFailure: " + t);
            }
        });
    }

    @Override
    public void onWatchClick(ExamSpecialModel epSpecial) {
        // Hides the progress bar before opening the watch screen, which receives the chosen model
        // under the "data" key.
        binding.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(requireActivity(), EPSpecialWatchActivity.class);
        intent.putExtra("data", epSpecial);
        startActivity(intent);

    }

    /**
     * Toggles only the no-data layout and leaves the list's visibility unchanged.
     */
    void showNoDataLayout(boolean isEmpty) {
        if (isEmpty) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

}
