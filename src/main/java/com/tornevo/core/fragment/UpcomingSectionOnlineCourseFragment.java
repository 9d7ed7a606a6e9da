/*
 * Loads the upcoming items of one course from the server and shows them in a list that can be
 * refreshed by swiping. onCreateView reads the course id from the fragment arguments.
 * onViewCreated binds the views and calls loadLayout, and the swipe listener calls loadLayout
 * again. loadLayout checks connectivity and sends an authenticated Retrofit request. Its callback
 * then leaves one of three views visible: the list, the no-data view or the no-network view.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.MyCourseUpcomingAdapter;
import com.tornevo.core.communication.LiveMyCourseResponse;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.NetworkCheck;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingSectionOnlineCourseFragment extends Fragment {

    private RecyclerView rcv;
    private List<LiveMyCourseModel> upcomingList;
    private MyCourseUpcomingAdapter upcomingAdapter;
    private LinearLayout noInternet;
    private RelativeLayout noDataLayout;
    private SwipeRefreshLayout eBookRefresh;
    private String courseid;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null with a "courseid" entry, since the value is read here
        // before the view exists and is later sent as a request parameter.
        courseid = getArguments().getString("courseid");
        return inflater.inflate(R.layout.upcomingmycoursefragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        rcv = view.findViewById(R.id.eBook_rcv);
        rcv.setHasFixedSize(true);
        noInternet = view.findViewById(R.id.no_network_layout);
        // This second lookup replaces the view found from R.id.no_data_layout above, so the
        // no-data state that loadLayout toggles is the R.id.no_data view.
        noDataLayout = view.findViewById(R.id.no_data);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        eBookRefresh = view.findViewById(R.id.ebookRefresh);
        loadLayout();
        eBookRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLayout();
            }
        });
    }


    /**
     * Runs on first display and on each swipe refresh. Each successful non-empty reply builds a
     * fresh adapter instead of updating the previous one, so the list shows only the latest
     * response.
     */
    private void loadLayout() {
        LoginManager loginManager = new LoginManager(getContext());
        if (NetworkCheck.isConnect(getContext())) {
            eBookRefresh.setRefreshing(true);
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            // While the request is in flight, the list and the no-network view are hidden, the
            // no-data view is shown and the refresh spinner runs.
            noDataLayout.setVisibility(View.VISIBLE);

            // set HeaderData
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("User-ID", loginManager.getUserId());
            headerMap.put("Authorization", loginManager.getToken());

            // set ParamsData
            Map<String, String> params = new HashMap<>();
            // The start value is sent as the string "-1", together with the course id, in the
            // parameter map given to getUpcomingMyCourse.
            params.put("start", "-1");
            params.put("courseid", courseid);
            Call<LiveMyCourseResponse> call = RetrofitClient.getInstance().getApi().getUpcomingMyCourse(headerMap, params);
            call.enqueue(new Callback<LiveMyCourseResponse>() {
                @Override
                public void onResponse(Call<LiveMyCourseResponse> call, Response<LiveMyCourseResponse> response) {
                    // A reply with an unsuccessful HTTP status is treated like an empty list: the
                    // no-data view is shown, not the network error.
                    if (response.isSuccessful()) {
                        Log.e("TAG", "Size : " + response.body().getData().size());
                        if (response.body().getData().size() > 0) {
                            upcomingList = response.body().getData();

                            upcomingAdapter = new MyCourseUpcomingAdapter(getActivity(), upcomingList);
                            rcv.setAdapter(upcomingAdapter);
                            upcomingAdapter.notifyDataSetChanged();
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
                    // Stops the spinner after both the success and the error-status branches;
                    // onFailure stops it separately.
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
            // With no connection the request is skipped and the no-network view is shown at once.
            eBookRefresh.setRefreshing(false);
            noDataLayout.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
    }
}
