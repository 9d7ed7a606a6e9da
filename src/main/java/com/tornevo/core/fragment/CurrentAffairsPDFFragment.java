/*
 * Loads study materials from the server with Retrofit and lists them through a PdfAdapter, and a
 * swipe-to-refresh reruns the same load. loadLayout is the single entry point: it checks the
 * network, then sends the request with user id and token headers and the fixed query values start
 * -1 and type 10. Each callback then shows one of four states: the list, a no-data or server
 * message in noData, an offline message in noInternet, or the list with the no-content layout on
 * top. The refresh spinner is started by loadLayout and stopped by the branch that ends the load.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.PdfAdapter;
import com.tornevo.core.communication.MaterialResponse;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentAffairsPDFFragment extends Fragment {

    private RecyclerView rcv;
    private List<StudyModel> eBookList;
    private PdfAdapter mAdapter;
    private TextView noInternet;
    private TextView noData;
    private SwipeRefreshLayout eBookRefresh;
    private LinearLayout noContentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current_affairs_pdf, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcv = view.findViewById(R.id.eBook_rcv);
        // Declares that item changes do not resize the recycler, so it can skip a layout pass when
        // the adapter contents change.
        rcv.setHasFixedSize(true);
        noInternet = view.findViewById(R.id.ebookNoInternet);
        noData = view.findViewById(R.id.ebookNoData);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        eBookRefresh = view.findViewById(R.id.ebookRefresh);
        noContentLayout = view.findViewById(R.id.no_item_layout);
        // Hidden at start; only a successful response with an empty list shows it.
        noContentLayout.setVisibility(View.GONE);
        loadLayout();
        // A pull reruns the whole load, including a fresh network check and a new adapter.
        eBookRefresh.setOnRefreshListener(() -> {
            loadLayout();
        });
    }

    private void loadLayout() {
        // Created on each load, so the headers carry the user id and token stored at that moment.
        LoginManager loginManager = new LoginManager(getContext());
        if (AppUtil.isNetworkAvailable(getContext())) {
            // Loading state: the list and the offline text are hidden, and noData shows the wait
            // message until a callback replaces it.
            eBookRefresh.setRefreshing(true);
            noData.setText(getContext().getResources().getString(R.string.please_wait_));
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            Map<String, String>tokenMap = new HashMap<>();
            tokenMap.put("User-ID",loginManager.getUserId());
            tokenMap.put("Authorization",loginManager.getToken());
            Map<String, String>idMap = new HashMap<>();
            // Query values are sent as strings in a separate map from the headers.
            idMap.put("start","-1");
            idMap.put("type","10");
            // Asynchronous; on Android, Retrofit runs both callbacks on the main thread, so they
            // can touch the views directly.
            RetrofitClient.getInstance().getApi().getStudyMaterials(tokenMap,idMap).enqueue(new Callback<MaterialResponse>() {
                @Override
                public void onResponse(Call<MaterialResponse> call, Response<MaterialResponse> response) {
                    // The callback may arrive after the fragment has left its activity; like
                    // onFailure, it then touches nothing.
                    if (getContext() == null) {
                        return;
                    }
                    // isSuccessful covers HTTP status 200 to 299; any other status shows the
                    // no-response message.
                    if (response.isSuccessful()) {
                        // A successful body whose data is null shows the no-data message instead
                        // of the list.
                        if (response.body().getData() != null) {
                            eBookList = response.body().getData();
                            // A new adapter replaces the previous one on each load, so a refresh
                            // never mixes old and new items.
                            mAdapter = new PdfAdapter(getActivity(), eBookList);
                            rcv.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            noData.setVisibility(View.GONE);
                            noInternet.setVisibility(View.GONE);
                            rcv.setVisibility(View.VISIBLE);
                            // An empty list still shows the recycler; the no-content layout is
                            // laid on top of it, and hidden again once items come.
                            noContentLayout.setVisibility(eBookList.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            noData.setText(getContext().getResources().getString(R.string.no_data_available));
                            noData.setVisibility(View.VISIBLE);
                            noInternet.setVisibility(View.GONE);
                            rcv.setVisibility(View.GONE);
                        }
                    } else {
                        noData.setText(getContext().getResources().getString(R.string.no_response_from_server));
                        noData.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        rcv.setVisibility(View.GONE);
                    }
                    // Reached by every branch after the context check, ending the spinner that
                    // loadLayout started.
                    eBookRefresh.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<MaterialResponse> call, Throwable t) {
                    // Stopped before the guard below, so this call runs even when the fragment has
                    // left its activity.
                    eBookRefresh.setRefreshing(false);
                    if (noData != null && getContext() != null) {
                        noData.setText(getContext().getResources().getString(R.string.server_not_responding));
                        noData.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        rcv.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            // Offline: no request is sent, and noInternet replaces both the list and noData.
            eBookRefresh.setRefreshing(false);
            noInternet.setText(getContext().getResources().getString(R.string.no_internet_));
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
    }
}
