/*
 * Lists exam names in a ListView built in code, and a tap replaces the content container with
 * YoutubeClassFragment for that exam. Loading starts in onViewCreated: the please-wait dialog is
 * shown and this fragment is passed to FreeCoursesViewModel.getExamList as its
 * FreeCoursesListener. Both setFreeCourses and noData dismiss the dialog.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.listener.FreeCoursesListener;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The exams that have free classes; a tap opens the exam's classes.
 */
public class YoutubeClassExamFragment extends CustomFragment implements FreeCoursesListener {

    private ListView exams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        exams = new ListView(requireContext());
        return exams;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPleaseWaitDialog();
        ViewModelProviders.of(this).get(FreeCoursesViewModel.class).getExamList(this);
    }

    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> courses) {
        // A null or empty list is handled as no data: the dialog closes and a toast says nothing
        // is available.
        if (AppUtil.isNullOrEmpty(courses)) {
            noData();
            return;
        }
        dismissPleaseWaitDialog();
        // Names are added in the list's order, so a row's position indexes the same exam in
        // courses.
        List<String> names = new ArrayList<>();
        for (YoutubeClassExamListModel exam : courses) {
            names.add(exam.getExam_name());
        }
        // Uses the context held by CustomFragment and the platform's one-line text row layout.
        exams.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        exams.setOnItemClickListener((parent, view, position, id) -> {
            Bundle arguments = new Bundle();
            arguments.putString("examid", courses.get(position).getExamid());
            arguments.putString("examName", courses.get(position).getExam_name());
            Fragment fragment = new YoutubeClassFragment();
            fragment.setArguments(arguments);
            // Added to the back stack so that Back returns to this exam list.
            getParentFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack(null).commit();
        });
    }

    /**
     * This screen acts only on the exam list; subject and live or upcoming callbacks do nothing
     * here.
     */
    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> listData) {
    }

    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> data) {
    }

    @Override
    public void noData() {
        dismissPleaseWaitDialog();
        Toast.makeText(context, R.string.no_data_available, Toast.LENGTH_SHORT).show();
    }
}
