/*
 * Loads the study items of one exam through FreeCoursesViewModel and shows them in a three-column
 * grid that can be refreshed by swiping. onViewCreated reads the exam id, sets up the grid and the
 * view model, and calls fetchData. The view model answers through the FreeCoursesListener
 * callbacks: setStudyData fills the grid and noData shows the empty message. Both callbacks
 * dismiss the wait dialog and stop the refresh spinner.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tornevo.core.R;
import com.tornevo.core.adapter.FreeCourseStudyAdapter;
import com.tornevo.core.databinding.StudymycoursefragmentBinding;
import com.tornevo.core.listener.FreeCoursesListener;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;

import java.util.List;

public class YoutubeClassStudyFragment extends CustomFragment implements FreeCoursesListener {

    private StudymycoursefragmentBinding binding;
    private FreeCoursesViewModel viewModel;

    private String examID;
    private FreeCourseStudyAdapter freeCourseStudyAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StudymycoursefragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        examID = getArguments().getString("examid");

        // initViews
        binding.eBookRcv.setHasFixedSize(true);
        binding.eBookRcv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        viewModel = ViewModelProviders.of(this).get(FreeCoursesViewModel.class);
        // A swipe reruns fetchData, which shows the wait dialog again on top of the refresh
        // spinner.
        binding.ebookRefresh.setOnRefreshListener(this::fetchData);

        fetchData();
    }

    private void fetchData() {
        showPleaseWaitDialog();
        viewModel.getYoutubeClassStudy(examID, this);
    }

    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> listData) {
        // An empty list is routed to noData, so the empty state is handled in one place.
        if (listData.isEmpty()) {
            noData();
            return;
        }
        dismissPleaseWaitDialog();
        binding.ebookRefresh.setRefreshing(false);

        // Casts the bounded wildcard list to a concrete element type for the adapter and passes
        // the exam id along with it.
        freeCourseStudyAdapter = new FreeCourseStudyAdapter(getActivity(), (List<YoutubeClassStudyModel>) listData, examID);
        binding.eBookRcv.setAdapter(freeCourseStudyAdapter);
        freeCourseStudyAdapter.notifyDataSetChanged();

        binding.ebookNoData.setVisibility(View.GONE);
        binding.ebookNoInternet.setVisibility(View.GONE);
        binding.eBookRcv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> data) {

    }

    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> courses) {

    }

    @Override
    public void noData() {
        dismissPleaseWaitDialog();
        binding.ebookRefresh.setRefreshing(false);

        // Sets the message from resources each time, and hides the list and the no-internet view.
        binding.ebookNoData.setText(context.getResources().getString(R.string.no_data_available));
        binding.ebookNoData.setVisibility(View.VISIBLE);
        binding.ebookNoInternet.setVisibility(View.GONE);
        binding.eBookRcv.setVisibility(View.GONE);
    }
}
