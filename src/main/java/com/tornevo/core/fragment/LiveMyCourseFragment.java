/*
 * Lists the live classes of one course in a pull-to-refresh RecyclerView, switching between the
 * list, a no-data layout and a no-network layout. The course id and purchase flag come from the
 * fragment arguments. loadLayout fetches the classes on every resume and every swipe, and once it
 * finishes exactly one of the three views is visible. The context is kept from onAttach and
 * cleared in onDetach.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.MyCourseLiveAdapter;
import com.tornevo.core.communication.LiveMyCourseResponse;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.NetworkCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LiveMyCourseFragment extends Fragment {
    private static final String TAG = "LiveMyCourseFragment";
    private Context context;
    private String courseid;
    private String isPurchased;
    private List<LiveMyCourseModel> liveClassList;
    private RecyclerView rcv;
    private Dialog dialog;
    private LinearLayout noInternet;
    private RelativeLayout noDataLayout;
    private MyCourseLiveAdapter youtubeLiveAdapter;
    private SwipeRefreshLayout eBookRefresh;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set. An absent key gives null; courseid is sent as-is in the request,
        // and isPurchased is handed to the adapter.
        courseid = getArguments().getString("courseid");
        isPurchased = getArguments().getString("isPurchased");

        return inflater.inflate(R.layout.livemycoursefragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        noDataLayout = view.findViewById(R.id.no_data_layout);
        rcv = view.findViewById(R.id.eBook_rcv);
        // One dialog per view, passed to every adapter this fragment creates.
        dialog = new Dialog(context);
        rcv.setHasFixedSize(true);
        noInternet = view.findViewById(R.id.no_network_layout);
        noDataLayout = view.findViewById(R.id.no_data);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        eBookRefresh = view.findViewById(R.id.ebookRefresh);
        eBookRefresh.setOnRefreshListener(() -> loadLayout());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so the list refreshes after returning from
        // another screen.
        loadLayout();
    }

    private void loadLayout() {
        LoginManager loginManager = new LoginManager(getContext());
        if (NetworkCheck.isConnect(getContext())) {
            // While the request runs, the spinner shows over the no-data layout, with the list and
            // the no-network view hidden.
            eBookRefresh.setRefreshing(true);
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

            Map<String, String> header = new HashMap<>();
            header.put("User-ID", loginManager.getUserId());
            header.put("Authorization", loginManager.getToken());

            Map<String, String> params = new HashMap<>();
            params.put("start", "-1");
            params.put("courseid", courseid);

            RetrofitClient.getInstance().getApi().getLiveMyCourses(header, params).enqueue(new Callback<LiveMyCourseResponse>() {
                @Override
                public void onResponse(Call<LiveMyCourseResponse> call, Response<LiveMyCourseResponse> response) {
                    if (response.isSuccessful()) {
                        Timber.e("Size : "+response.body().getData().size());
                        // A non-empty result gets a new adapter on each load, replacing the
                        // previous adapter rather than updating it.
                        if (response.body().getData().size() > 0) {
                            liveClassList = response.body().getData();
                            youtubeLiveAdapter = new MyCourseLiveAdapter(getActivity(), liveClassList, dialog, isPurchased);
                            rcv.setAdapter(youtubeLiveAdapter);
                            youtubeLiveAdapter.notifyDataSetChanged();
                            noInternet.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.GONE);
                            rcv.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                            noInternet.setVisibility(View.GONE);
                            rcv.setVisibility(View.GONE);
                        }
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        rcv.setVisibility(View.GONE);
                    }
                    // Stops the spinner on every response path, whether the list is shown or not.
                    eBookRefresh.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<LiveMyCourseResponse> call, Throwable t) {
                    eBookRefresh.setRefreshing(false);
                    noInternet.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    rcv.setVisibility(View.GONE);
                }
            });
        } else {
            // Without a connection no request is sent, and the spinner started by a swipe is
            // stopped here.
            eBookRefresh.setRefreshing(false);
            noDataLayout.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps, in order, the models whose app status is anything but "0": statuses 1, 0 and 2 yield
     * the first and third models. Each status must be non-null, since equals is called on it.
     */
    private List<LiveMyCourseModel> filterData(List<LiveMyCourseModel> data) {
        List<LiveMyCourseModel> newData = new ArrayList<>();
        for (LiveMyCourseModel model : data) {
            if (!model.getAppStatus().equals("0"))
                newData.add(model);
        }
        return newData;
    }

}
