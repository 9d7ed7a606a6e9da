/*
 * Fetches the videos of one course and lists them with an adapter that also receives a shared
 * Dialog and the purchase flag. onAttach stores the host Context and onDetach clears it.
 * onCreateView reads the course id and purchase flag from the arguments. onViewCreated binds the
 * views, builds the Dialog from the stored context and calls loadLayout. Swipe refresh reruns
 * loadLayout, which checks connectivity, sends an authenticated request and then shows one of the
 * list, the no-data view or the no-network view.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Context;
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
import com.tornevo.core.adapter.FitAppPaidCourseRecordAdapter;
import com.tornevo.core.communication.AllRecordResponse;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.NetworkCheck;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosFragment extends Fragment {
    private static final String TAG = "VideosFragment";
    /**
     * Holds a value only between onAttach and onDetach; the Dialog creation and the adapter
     * creation both read it, so both rely on the fragment still being attached.
     */
    private Context context;
    private RecyclerView rcv;
    private List<AllRecordModel> videoList;
    private FitAppPaidCourseRecordAdapter videoAdapter;
    private LinearLayout noInternet;

    private RelativeLayout noDataLayout;
    private SwipeRefreshLayout eBookRefresh;
    private String courseid;

    /**
     * Created once per view creation and handed to each new adapter, so all rows of a load share
     * the same Dialog.
     */
    private Dialog dialog;
    /**
     * Read from the "isPurchased" argument as a string and passed unchanged to every adapter built
     * here.
     */
    private String isPurchased;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.courseid = getArguments().getString("courseid");
        this.isPurchased = getArguments().getString("isPurchased");
        return inflater.inflate(R.layout.videos_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        noDataLayout = view.findViewById(R.id.no_data_layout);
        rcv = view.findViewById(R.id.eBook_rcv);
        rcv.setHasFixedSize(true);
        // Built from the context that onAttach stored, which is already set by the time the view
        // is created.
        dialog = new Dialog(this.context);
        noInternet = view.findViewById(R.id.no_network_layout);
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

    private void loadLayout() {
        LoginManager loginManager = LoginManager.getInstance();
        if (NetworkCheck.isConnect(getContext())) {
            eBookRefresh.setRefreshing(true);
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

            // set HeaderData
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("User-ID", loginManager.getUserId());
            headerMap.put("Authorization", loginManager.getToken());

            // set ParamsData
            Map<String, String> params = new HashMap<>();
            params.put("start", "-1");
            params.put("courseid", courseid);
            // Logs the whole parameter map, including the course id, at error level on every load.
            Log.e(TAG, "loadLayout: " + params);
            Call<AllRecordResponse> call = RetrofitClient.getInstance().getApi().getClassVideos(headerMap, params);
            call.enqueue(new Callback<AllRecordResponse>() {
                @Override
                public void onResponse(Call<AllRecordResponse> call, Response<AllRecordResponse> response) {
                    if (response.isSuccessful()) {
                        // The callback can arrive after the fragment has left its activity. In
                        // that case the method returns before touching any view and leaves the
                        // refresh spinner as it was. Only this successful-status branch makes the
                        // check.
                        if (VideosFragment.this.getActivity() == null) return;
                        Log.e(TAG, "Size : " + response.body().getData().size());
                        if (response.body().getData().size() > 0) {
                            videoList = response.body().getData();

                            // Uses the stored context rather than getActivity(), and passes the
                            // shared dialog and the purchase flag so the adapter can use them for
                            // each row.
                            videoAdapter = new FitAppPaidCourseRecordAdapter(VideosFragment.this.context, videoList, dialog, isPurchased);
                            rcv.setAdapter(videoAdapter);
                            videoAdapter.notifyDataSetChanged();
                            noInternet.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.GONE);
                            rcv.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                            noInternet.setVisibility(View.GONE);
                            rcv.setVisibility(View.GONE);
                        }
                    } else {
                        // An unsuccessful HTTP status shows the no-data view, not the network
                        // error.
                        noDataLayout.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        rcv.setVisibility(View.GONE);
                    }
                    eBookRefresh.setRefreshing(false);

                }

                @Override
                public void onFailure(Call<AllRecordResponse> call, Throwable t) {
                    // Logs the request URL and the error message before switching to the
                    // no-network view.
                    Log.e(TAG, "onFailure: " + call.request().url() + "\n" + t.getMessage());
                    eBookRefresh.setRefreshing(false);
                    noInternet.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    rcv.setVisibility(View.GONE);
                }
            });
        } else {
            eBookRefresh.setRefreshing(false);
            noDataLayout.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
    }
}
