/*
 * Lists the subjects of one course and, when a subject is chosen, opens the deepest screen that is
 * worth opening. courseID and isPurchased come from the arguments. The view starts with a
 * please-wait message and asks RecordedViewModel for the course's subjects, both at first and on
 * pull-to-refresh; the answers arrive through setMyCourseStudy, loading and setLayoutForNoResult.
 * A subject tap stores subjectID and asks for topics. With exactly one topic, setAllSubjects
 * stores topicID and asks for concepts; otherwise it opens the topic screen. setAllConcept then
 * opens the record or concept screen. The ids sent to each screen depend on this order of calls.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.activity.PaidCourseConceptActivity;
import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.activity.PaidCourseTopicActivity;
import com.tornevo.core.adapter.PaidCourseStudyAdapter;
import com.tornevo.core.listener.RecordedListener;
import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.RecordedViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import timber.log.Timber;

public class StudyMyCourseFragment extends CustomFragment implements RecordedListener, PaidCourseStudyAdapter.StudyAdapterListener {

    /**
     * Only the first context is kept; onDetach clears it, so attaching again stores the new one.
     */
    private Context context;
    private String subjectID,topicID,courseID,isPurchased;
    private Resources resources;
    private PaidCourseStudyAdapter paidCourseStudyAdapter;
    private TextView title, noInternet,noData;
    private RecyclerView rcv;
    private SwipeRefreshLayout eBookRefresh;
    private RecordedViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needs a non-null arguments bundle; the values are read again every time the view is
        // created.
        courseID = getArguments().getString("courseid");
        isPurchased = getArguments().getString("isPurchased");
        return inflater.inflate(R.layout.studymycoursefragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field so the no-data text can still be loaded from it later.
        resources = context.getResources();
        rcv = view.findViewById(R.id.eBook_rcv);
        rcv.setHasFixedSize(true);
        noInternet = view.findViewById(R.id.ebookNoInternet);
        noData = view.findViewById(R.id.ebookNoData);
        title = view.findViewById(R.id.title);
        viewModel = ViewModelProviders.of(this).get(RecordedViewModel.class);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        title.setVisibility(View.VISIBLE);
        eBookRefresh = view.findViewById(R.id.ebookRefresh);
        noData.setText(getActivity().getResources().getString(R.string.please_wait_));
        title.setVisibility(View.GONE);
        rcv.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
        // Asks for the subjects at once; the refresh listener repeats the same request with the
        // same course id.
        viewModel.getMyCourse(courseID,this);
        eBookRefresh.setOnRefreshListener(() -> viewModel.getMyCourse(courseID,this));
    }

    @Override
    public void setMyCourseStudy(List<MyCourseStudyModel> subjects) {
        // A null or empty list gives the no-data message rather than an empty list.
        if (!AppUtil.isNullOrEmpty(subjects)) {
            paidCourseStudyAdapter = new PaidCourseStudyAdapter(getActivity(), subjects, this);
            rcv.setAdapter(paidCourseStudyAdapter);
            paidCourseStudyAdapter.notifyDataSetChanged();
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            rcv.setVisibility(View.VISIBLE);
        } else {
            noData.setText(resources.getString(R.string.no_data_available));
            noData.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            rcv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAllSubjects(List<AllTopicModel> topics) {
        try {
            if (!AppUtil.isNullOrEmpty(topics)) {
                Timber.e("Chapter Size - %s", topics.size());
                // One topic is skipped over: its id is stored and its concepts are requested. For
                // example, 3 topics, or none, open the topic screen instead.
                if (topics.size() == 1) {
                    topicID = topics.get(0).getTopicid();
                    viewModel.getAllConcepts(courseID, subjectID, topics.get(0).getTopicid(),this);
                }else {
                    goToTopic();
                }
            }else{
                goToTopic();
            }
        } catch (Exception e) {
            e.printStackTrace();
            goToTopic();
            FirebaseCrashlytics.getInstance().log("StudyMyCourseFragment " +  "setAllSubjects" +  " - Exception in Fragment due to Context");
        }

    }

    @Override
    public void setAllRecorded(List<AllRecordModel> recorded) {

    }

    @Override
    public void setFreeContent(List<AllRecordModel> freeContent) {

    }

    @Override
    public void loading(boolean value) {
        // The refresh spinner follows the view model's loading state.
        eBookRefresh.setRefreshing(value);
    }


    @Override
    public void setAllConcept(List<AllConceptModel>  concepts) {
        try {
            if (!AppUtil.isNullOrEmpty(concepts)) {
                Timber.e("Concepts Size - %s", concepts.size());
                // Zero or one concept opens the record screen directly, and two or more open the
                // concept screen; for example, 4 concepts open the concept screen with the stored
                // topicID.
                if (concepts.size() == 1) {
                    goToRecord();
                }else {
                    goToConcept();
                }
            }else{
                goToRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
            goToRecord();
            FirebaseCrashlytics.getInstance().log("StudyMyCourseFragment " +  "setAllSubjects" +  " - Exception in Fragment due to Context");
        }
    }

    /**
     * Starts from the stored context, so it needs the fragment to be attached. subjectID and
     * topicID were set by the earlier steps of the chain.
     */
    private void goToConcept(){
        Intent intent = new Intent(context, PaidCourseConceptActivity.class);
        intent.putExtra("courseid", courseID);
        intent.putExtra("subjectid", subjectID);
        intent.putExtra("topicid", topicID);
        intent.putExtra("isPurchased",isPurchased);
        context.startActivity(intent);
    }

    private void goToRecord() {
        Intent intent = new Intent(context, PaidCourseRecordActivity.class);
        intent.putExtra("courseid", courseID);
        intent.putExtra("subjectid", subjectID);
        intent.putExtra("topicid", topicID);
        intent.putExtra("isPurchased",isPurchased);
        context.startActivity(intent);
    }

    /**
     * Passes no topic id, because the topic screen is where a topic gets chosen.
     */
    private void goToTopic() {
        Intent intent = new Intent(context, PaidCourseTopicActivity.class);
        intent.putExtra("courseid", courseID);
        intent.putExtra("subjectid", subjectID);
        intent.putExtra("isPurchased",isPurchased);
        context.startActivity(intent);
    }


    /**
     * Runs the base handling first, then stops the spinner and shows the error text in place of
     * the list.
     */
    @Override
    public void setLayoutForNoResult(String error) {
        super.setLayoutForNoResult(error);
        eBookRefresh.setRefreshing(false);
        noInternet.setText(error);
        noData.setVisibility(View.GONE);
        noInternet.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        rcv.setVisibility(View.GONE);
    }

    /**
     * Stores the chosen subject before asking for its topics, because later screens read subjectID
     * from the field.
     */
    @Override
    public void onClick(String subID) {
        subjectID = subID;
        viewModel.getAllSubject(courseID,subID,this);
    }
}
