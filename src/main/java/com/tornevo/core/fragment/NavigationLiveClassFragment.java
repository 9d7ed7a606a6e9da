/*
 * Shows a paged, pull-to-refresh list of live classes whose data comes from
 * NavigationLiveClassViewModel, which reports back through the listener methods setLiveVideos,
 * setLayoutForNoConnection and loadingData. The first page is requested at offset 0 when the view
 * is created, and a swipe refresh requests offset 0 again. Scrolling to within three rows of the
 * end requests the next page, at an offset equal to the size of the view model's list. The
 * isLoading flag keeps paging to one request at a time: it is set when a refresh or page request
 * starts and cleared when setLiveVideos runs. An optional heading passed through the arguments is
 * shown above the list.
 */
package com.tornevo.core.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.NavigationLiveClassAdapter;
import com.tornevo.core.listener.NavigationLiveClassListener;
import com.tornevo.core.model.NavigationLiveClassDataModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class NavigationLiveClassFragment extends Fragment implements NavigationLiveClassListener {

    private LinearLayout liveClassLayout;
    private RecyclerView liveClassRecycler;
    private NavigationLiveClassViewModel liveClassesViewModel;
    private NavigationLiveClassAdapter liveClassAdapter;
    private SwipeRefreshLayout liveClassSwipeRefresh;
    private LinearLayout noNetworkLayout;
    private RelativeLayout noLiveClassCourse;
    private ProgressDialog progressDialog;
    private LinearLayout layout;
    /**
     * Grows by the size of each delivered list; page requests take their offset from the view
     * model's list instead.
     */
    private int startIndex = 0;
    /**
     * Set by refresh and addData, cleared in setLiveVideos; addData does nothing while it is true.
     */
    private boolean isLoading = false;
    private String heading = "";
    private TextView title;
    private NavigationLiveClassFragment liveClassesFragment;

    /** The system recreates the fragment through this; the heading comes back from the arguments. */
    public NavigationLiveClassFragment() { }

    /**
     * Stores the heading in the arguments bundle, so onViewCreated reads it back, and a null or
     * empty heading hides the title.
     */
    public NavigationLiveClassFragment(String heading) {
        Bundle args = new Bundle();
        args.putString("heading", heading);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation_live_class, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives the refresh lambda and the anonymous scroll listener a reference to the fragment
        // to pass as the NavigationLiveClassListener.
        liveClassesFragment = this;

        layout = view.findViewById(R.id.layout);
        liveClassRecycler = view.findViewById(R.id.live_class_list);
        liveClassLayout = view.findViewById(R.id.live_class_layout);
        noNetworkLayout = view.findViewById(R.id.no_network_layout);
        title = view.findViewById(R.id.title);
        noLiveClassCourse = view.findViewById(R.id.no_live_class_layout);

        liveClassSwipeRefresh = view.findViewById(R.id.live_class_swipe_refresh);

        liveClassRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Scoped to this fragment, so the loaded list survives a configuration change but is not
        // shared with the activity.
        liveClassesViewModel = ViewModelProviders.of(this).get(NavigationLiveClassViewModel.class);

        if (getArguments() != null) heading = getArguments().getString("heading", "");
        if (AppUtil.isNullOrEmpty(heading))
            title.setVisibility(View.GONE);
        else {
            title.setVisibility(View.VISIBLE);
            title.setText(heading);
        }

        liveClassesViewModel.fetchNavigationLiveClasses(this, 0);

        liveClassSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            // Marks a load as running so that scrolling during the refresh cannot also start a
            // page request.
            isLoading = true;
            liveClassesViewModel.fetchNavigationLiveClasses(liveClassesFragment, 0);
        });

        liveClassRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checked on every scroll event, which is why addData relies on isLoading to avoid
                // sending duplicate requests.
                if (isLastItem(recyclerView)) {
                    addData();
                }
            }
        });
    }

    @Override
    public void setLiveVideos(List<NavigationLiveClassDataModel> list) {
        // Cleared before the activity check, so a response that arrives after the fragment has
        // left its activity still unblocks paging.
        isLoading = false;
        //noinspection ConstantConditions
        if (getActivity() == null) return;

        noNetworkLayout.setVisibility(View.GONE);
        liveClassSwipeRefresh.setRefreshing(false);
        // The view model, not the size of the given list, decides between the list and the
        // no-live-class panel.
        if (liveClassesViewModel.isLiveClassPresent()) {
            liveClassLayout.setVisibility(View.VISIBLE);
            noLiveClassCourse.setVisibility(View.GONE);
            // The given list holds all loaded pages; the list keeps its one adapter, so a new page
            // keeps the scroll position.
            if (liveClassRecycler.getAdapter() == null) {
                liveClassAdapter = new NavigationLiveClassAdapter(list, getActivity(), false);
                liveClassRecycler.setAdapter(liveClassAdapter);
            }
            startIndex += list.size();
            //noinspection NotifyDataSetChanged
            liveClassAdapter.notifyDataSetChanged();
        } else {
            noLiveClassCourse.setVisibility(View.VISIBLE);
            liveClassLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLayoutForNoConnection() {
        // The refresh spinner is stopped here too, or a refresh with no connection would keep
        // spinning.
        liveClassSwipeRefresh.setRefreshing(false);
        liveClassLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadingData(boolean value) {
        Timber.e("loadingData : " + value);
        if (value) {
            // Each true opens a new non-cancelable dialog and overwrites the field, so false
            // dismisses only the latest one.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    private void addData() {
        if (!isLoading) {
            isLoading = true;
            // The next offset is the number of rows already held, for example 20 after one page of
            // 20.
            liveClassesViewModel.fetchNavigationLiveClasses(liveClassesFragment, liveClassesViewModel.getLiveClassesList().size());
            liveClassAdapter.notifyDataSetChanged();
        }
    }

    private boolean isLastItem(RecyclerView recyclerView) {
        boolean isLastItem = false;
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount != 0) {
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
            // Returns NO_POSITION when no row is fully visible, and the check below then rejects
            // it.
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // Fires once the last fully visible row is three from the end or further down.
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 3) {
                isLastItem = true;
            }
        }
        return isLastItem;
    }
}
