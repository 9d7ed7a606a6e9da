/*
 * Shows live, upcoming and recorded special classes in one list, loaded through an activity-scoped
 * SpecialClassViewModel. On each resume the fragment asks the view model for classes, passing
 * itself as listener; results and loading state come back through the listener methods below. Each
 * result is merged into one list with upcoming classes first, and a fresh SpecialClassAdapter
 * replaces the old one. A result where all lists are empty swaps the list for the no-item layout.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.SpecialClassAdapter;
import com.tornevo.core.listener.SpecialClassListener;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.viewmodel.SpecialClassViewModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialClassFragment extends Fragment implements SpecialClassListener {

    public static final String TAG = "SpecialClassFragment";

    private TextView specialClassHeading;

    private RecyclerView specialClassRecycler;

    private LinearLayout nonetworklayout;
    private LinearLayout noitemlayout;

    /**
     * Held from onAttach to onDetach; the dialog and the layout manager are built from it, so
     * onViewCreated must run while the fragment is attached.
     */
    private Context context;

    private SpecialClassViewModel specialClassViewModel;
    private Dialog dialog;
    private SpecialClassAdapter specialClassAdapter;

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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_special_classes,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        specialClassRecycler = view.findViewById(R.id.specialClassRecycler);
        nonetworklayout = view.findViewById(R.id.no_network_layout);
        specialClassHeading = view.findViewById(R.id.heading);
        noitemlayout = view.findViewById(R.id.no_item_layout);

        // One dialog per view, handed to every adapter built later.
        dialog = new Dialog(context);
        // Activity scope lets other fragments of the same activity share this view model.
        specialClassViewModel = ViewModelProviders.of(getActivity()).get(SpecialClassViewModel.class);

        specialClassRecycler.setLayoutManager(new LinearLayoutManager(context));
        specialClassRecycler.setHasFixedSize(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the classes and replaces the
        // adapter.
        specialClassViewModel.getSpecialClassVideos("1000", this);
    }

    @Override
    public void getSpecialClasses(UpcomingLiveModel upcomingLiveModel) {
        if (checkData(upcomingLiveModel)) {
           noData();
            return;
        }
        specialClassAdapter = new SpecialClassAdapter(getContext(), combineData(upcomingLiveModel.getLive(),upcomingLiveModel.getUpcoming()), dialog);
        specialClassRecycler.setAdapter(specialClassAdapter);
    }

    @Override
    public void getSpecialRecordedClasses(LiveUpcomingRecordedModel upcomingLiveModel) {
        if (checkData(upcomingLiveModel)) {
            noData();
            return;
        }
        specialClassRecycler.setVisibility(View.VISIBLE);
        specialClassAdapter = new SpecialClassAdapter(getContext(), combineData(upcomingLiveModel.getLive(),upcomingLiveModel.getUpcoming(),upcomingLiveModel.getRecorded()), dialog,false);
        specialClassRecycler.setAdapter(specialClassAdapter);
    }

    /**
     * True only when live, upcoming and recorded are all empty.
     */
    private boolean checkData(LiveUpcomingRecordedModel upcomingLiveModel) {
        return(upcomingLiveModel.getLive().size() == 0 || upcomingLiveModel.getLive().isEmpty()) &&
                (upcomingLiveModel.getUpcoming().size() == 0 || upcomingLiveModel.getUpcoming().isEmpty()) && (upcomingLiveModel.getRecorded().size() == 0 || upcomingLiveModel.getRecorded().isEmpty());
    }
    /**
     * Same check without the recorded list.
     */
    private boolean checkData(UpcomingLiveModel upcomingLiveModel) {
        return(upcomingLiveModel.getLive().size() == 0 || upcomingLiveModel.getLive().isEmpty()) &&
                (upcomingLiveModel.getUpcoming().size() == 0 || upcomingLiveModel.getUpcoming().isEmpty());
    }

    /**
     * Builds a new list with upcoming before live, leaving the inputs unchanged; the list order
     * differs from the parameter order.
     */
    private List<LiveMyCourseModel> combineData(List<LiveMyCourseModel> live, List<LiveMyCourseModel> upcoming) {
        List<LiveMyCourseModel> combined = new ArrayList<>();
        combined.addAll(upcoming);
        combined.addAll(live);
        return combined;
    }

    /**
     * Upcoming, then live, then recorded.
     */
    private List<LiveMyCourseModel> combineData(List<LiveMyCourseModel> live, List<LiveMyCourseModel> upcoming,List<LiveMyCourseModel> recordedLive) {
        List<LiveMyCourseModel> combined = new ArrayList<>();
        combined.addAll(upcoming);
        combined.addAll(live);
        combined.addAll(recordedLive);
        return combined;
    }


    /**
     * Hides the list, the heading and the no-network layout, leaving only the no-item layout
     * shown.
     */
    public void noData() {
        nonetworklayout.setVisibility(View.GONE);
        specialClassRecycler.setVisibility(View.GONE);
        specialClassHeading.setVisibility(View.GONE);
        noitemlayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadingData(boolean state) {
        if (state) {
            specialClassRecycler.setVisibility(View.VISIBLE);
            specialClassHeading.setVisibility(View.VISIBLE);
            nonetworklayout.setVisibility(View.GONE);
        }else {
            nonetworklayout.setVisibility(View.VISIBLE);
            specialClassRecycler.setVisibility(View.GONE);
            specialClassHeading.setVisibility(View.GONE);
        }
        noitemlayout.setVisibility(View.GONE);
    }


}
