/*
 * Shows a list of study materials that the fragment-scoped StudyMaterialViewModel fetches by type,
 * with pull-to-refresh. Both the first load and every refresh go through loadLayout. It checks the
 * network first: when offline it shows the no-internet message and sends no request, and when
 * online it shows a please-wait message and asks for type 11. The answer comes back through
 * setData, which fills the list, or through noData.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.PdfAdapter;
import com.tornevo.core.listener.StudyMaterialListener;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;

import java.util.List;

public class SyllabusFragment extends CustomFragment implements StudyMaterialListener {

    /**
     * The most recent list given to setData; the adapter is built over it.
     */
    private List<StudyModel> eBookList;
    private RecyclerView rcv;
    private PdfAdapter mAdapter;
    private Context context;
    private SwipeRefreshLayout eBookRefresh;
    private TextView noInternet,noData;
    private StudyMaterialViewModel viewModel;
    private LinearLayout noContentLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_syllabus, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcv = view.findViewById(R.id.eBook_rcv);
        rcv.setHasFixedSize(true);
        noInternet = view.findViewById(R.id.ebookNoInternet);
        noData = view.findViewById(R.id.ebookNoData);
        viewModel = ViewModelProviders.of(this).get(StudyMaterialViewModel.class);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        eBookRefresh = view.findViewById(R.id.ebookRefresh);

        noContentLayout = view.findViewById(R.id.no_item_layout);

        // Starts hidden; only setData shows it, and only for an empty list.
        noContentLayout.setVisibility(View.GONE);

        loadLayout();

        eBookRefresh.setOnRefreshListener(this::loadLayout);
    }

    private void loadLayout() {
        // The network is checked before every request, so a refresh while offline shows the
        // no-internet message and does not call the view model.
        boolean isConnected = AppUtil.isNetworkAvailable(context);
        if (isConnected) {
            eBookRefresh.setRefreshing(true);
            noData.setText(context.getResources().getString(R.string.please_wait_));
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            // String.valueOf(11) passes the type as the string "11".
            viewModel.getStudyMaterialsByType(String.valueOf(11),this);
        } else {
            eBookRefresh.setRefreshing(false);
            noInternet.setText(context.getResources().getString(R.string.no_internet_));
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(List<StudyModel> materials) {
        // Each answer gets a new adapter. materials must not be null, because isEmpty is called on
        // it below.
        eBookRefresh.setRefreshing(false);
        eBookList = materials;
        mAdapter = new PdfAdapter(getActivity(), eBookList);
        rcv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        noData.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        rcv.setVisibility(View.VISIBLE);
        // An empty list still shows the list, with the empty-content layout on top; a later refresh
        // that returns items hides that layout again.
        noContentLayout.setVisibility(eBookList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void noData() {
        // An answer that comes once the fragment has left its activity shows nothing.
        if (context == null) {
            return;
        }
        eBookRefresh.setRefreshing(false);
        noData.setText(context.getResources().getString(R.string.no_data_available));
        noData.setVisibility(View.VISIBLE);
        noInternet.setVisibility(View.GONE);
        // The empty-content layout is not touched here, so it stays as the last setData left it.
        rcv.setVisibility(View.GONE);
    }
}
