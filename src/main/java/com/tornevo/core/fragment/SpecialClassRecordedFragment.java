/*
 * Shows special classes in two lists, one for upcoming and live classes together and one for
 * recorded classes, plus a no-network layout and an empty layout. Every onResume asks the
 * activity-scoped SpecialClassViewModel for data, with this fragment as the listener. The view
 * model answers through loadingData, which sets network state, and getSpecialRecordedClasses,
 * which shows or hides each section and builds new adapters. The recorded adapter gets this
 * fragment as its listener: getVideoQuiz asks the fragment-scoped VideoQuizViewModel for a quiz,
 * and its answer in setQuizTitleModel opens VideoQuizAttemptActivity.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.adapter.SpecialClassAdapter;
import com.tornevo.core.adapter.SpecialClassRecordAdapter;
import com.tornevo.core.listener.SpecialClassListener;
import com.tornevo.core.listener.VideoQuizListener;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.viewmodel.SpecialClassViewModel;
import com.tornevo.core.viewmodel.VideoQuizViewModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialClassRecordedFragment extends Fragment implements SpecialClassListener, SpecialClassRecordAdapter.PaidCourseRecordListener, VideoQuizListener {

    public static final String TAG = SpecialClassRecordedFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached;
     * the dialog and both layout managers are built from it.
     */
    private Context context;
    private RecyclerView specialClassRecycler,specialClassRecordRecycler;
    private SpecialClassAdapter specialClassAdapter;
    private SpecialClassRecordAdapter specialClassRecordAdapter;
    private SpecialClassViewModel specialClassViewModel;
    private VideoQuizViewModel videoQuizViewModel;
    private LinearLayout nonetworklayout,noitemlayout;
    private TextView liveAndUpcomingTitle,recordedTitle,specialClassHeading;
    /**
     * One Dialog, created with the view and handed to both adapters, so they share the same
     * instance.
     */
    private Dialog dialog;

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
        return inflater.inflate(R.layout.fragment_recorded_special_classes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        specialClassRecycler = view.findViewById(R.id.specialClassRecycler);
        specialClassRecordRecycler = view.findViewById(R.id.specialClassRecordRecycler);
        nonetworklayout  = view.findViewById(R.id.no_network_layout);
        liveAndUpcomingTitle  = view.findViewById(R.id.liveAndUpcomingTitle);
        recordedTitle  = view.findViewById(R.id.recordedTitle);
        specialClassHeading  = view.findViewById(R.id.heading);
        noitemlayout  = view.findViewById(R.id.no_item_layout);

        // Needs the attached context, so it is built here rather than at field initialisation;
        // every adapter created later reuses it.
        dialog = new Dialog(context);

        // The quiz view model belongs to this fragment, while the special-class view model below
        // belongs to the host activity and is shared with any fragment of that activity that asks
        // for the same class.
        videoQuizViewModel = ViewModelProviders.of(this).get(VideoQuizViewModel.class);
        specialClassViewModel = ViewModelProviders.of(getActivity()).get(SpecialClassViewModel.class);

        specialClassRecycler.setLayoutManager(new LinearLayoutManager(context));
        specialClassRecordRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off on both lists so they don't take part in nested scrolling
        // with an enclosing scroll container.
        specialClassRecycler.setNestedScrollingEnabled(false);
        specialClassRecordRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the quiz screen reloads both lists; the string
        // argument is passed as it stands.
        specialClassViewModel.getHorizontalSpecialClassVideos("1000",this);
    }

    @Override
    public void fetchingData(boolean value) {

    }

    // SpecialClasses callback
    @Override
    public void getSpecialClasses(UpcomingLiveModel upcomingLiveModel) {

    }

    /**
     * Chooses what to show from three lists. If all are empty, only the empty layout is shown;
     * otherwise the recorded and live/upcoming sections are decided separately. For example, 0
     * live, 2 upcoming and 0 recorded hides the recorded section and shows the live/upcoming
     * title.
     */
    @Override
    public void getSpecialRecordedClasses(LiveUpcomingRecordedModel upcomingLiveModel) {
        if (checkData(upcomingLiveModel)) {
            noData();
        } else {
            // When only the recorded list is empty, just its title and list are hidden, and shown
            // again once a later load brings recorded classes. The live and upcoming section is
            // still handled below.
            if (upcomingLiveModel.getRecorded().isEmpty()){
                recordedTitle.setVisibility(View.GONE);
                specialClassRecordRecycler.setVisibility(View.GONE);
            }else {
                recordedTitle.setVisibility(View.VISIBLE);
                specialClassRecordRecycler.setVisibility(View.VISIBLE);
                // A fresh adapter is made for each answer, given the shared dialog and this
                // fragment as the listener for quiz requests.
                specialClassRecordAdapter = new SpecialClassRecordAdapter(getContext(),upcomingLiveModel.getRecorded(),dialog,this);
                specialClassRecordRecycler.setAdapter(specialClassRecordAdapter);
            }

            if (upcomingLiveModel.getUpcoming().isEmpty() && upcomingLiveModel.getLive().isEmpty()){
                liveAndUpcomingTitle.setVisibility(View.GONE);
                specialClassRecycler.setVisibility(View.GONE);
            } else {
                // The live/upcoming list itself is not made visible here; it keeps whatever
                // visibility loadingData last gave it.
                liveAndUpcomingTitle.setVisibility(View.VISIBLE);
            }

            // Built even when both source lists are empty; in that case the list holds no rows and
            // stays hidden.
            specialClassAdapter = new SpecialClassAdapter(getContext(),combineData(upcomingLiveModel.getLive(),upcomingLiveModel.getUpcoming()),dialog);
            specialClassRecycler.setAdapter(specialClassAdapter);
        }
    }

    /**
     * True only when live, upcoming and recorded all hold no items. For example, 0 live, 0
     * upcoming and 1 recorded gives false, so the recorded section is shown. Each list must be
     * non-null, since a method is called on it.
     */
    private boolean checkData(LiveUpcomingRecordedModel upcomingLiveModel) {
        return (upcomingLiveModel.getLive().size() == 0 || upcomingLiveModel.getLive().isEmpty()) && (upcomingLiveModel.getUpcoming().size() == 0 || upcomingLiveModel.getUpcoming().isEmpty()) && (upcomingLiveModel.getRecorded().size() == 0 || upcomingLiveModel.getRecorded().isEmpty());
    }

    /**
     * Makes a new list, so neither input list is changed. Upcoming items come first, then live
     * ones: 2 upcoming and 1 live give 3 rows, with upcoming at positions 0 and 1 and live at 2.
     */
    private List<LiveMyCourseModel> combineData(List<LiveMyCourseModel> live,List<LiveMyCourseModel> upcoming){
        List<LiveMyCourseModel> list = new ArrayList<>();
        list.addAll(upcoming);
        list.addAll(live);
        return list;
    }

    /**
     * Hides every section, including the heading and the no-network layout, so the empty layout is
     * the only thing visible.
     */
    public void noData() {
        recordedTitle.setVisibility(View.GONE);
        liveAndUpcomingTitle.setVisibility(View.GONE);
        specialClassRecordRecycler.setVisibility(View.GONE);
        nonetworklayout.setVisibility(View.GONE);
        specialClassRecycler.setVisibility(View.GONE);
        specialClassHeading.setVisibility(View.GONE);

        noitemlayout.setVisibility(View.VISIBLE);
    }

    /**
     * true shows the live/upcoming list and heading and hides the no-network layout; false does
     * the reverse. Either way the empty layout is hidden, so an answer that follows can start from
     * a clean state.
     */
    @Override
    public void loadingData(boolean value) {
        if(value){
            specialClassRecycler.setVisibility(View.VISIBLE);
            specialClassHeading.setVisibility(View.VISIBLE);
            nonetworklayout.setVisibility(View.GONE);
        }else{
            nonetworklayout.setVisibility(View.VISIBLE);
            specialClassRecycler.setVisibility(View.GONE);
            specialClassHeading.setVisibility(View.GONE);
        }
        noitemlayout.setVisibility(View.GONE);
    }

    // Recorded videos callback
    @Override
    public void getVideoQuiz(String quizTitleId) {
        // Passes this fragment as the callback, so the fetched quiz arrives in setQuizTitleModel.
        videoQuizViewModel.fetchQuizByTitleId(this, quizTitleId);
    }

    @Override
    public void setQuizTitleModel(QuizTitleModel quizTitleModel) {
        Intent intent = new Intent(getContext(),  VideoQuizAttemptActivity.class);
        // The model is sent under the key "quizTitleModel"; the started activity has to read the
        // extra under that same key.
        intent.putExtra("quizTitleModel", quizTitleModel);
        startActivity(intent);
    }
}
