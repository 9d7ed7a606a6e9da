package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Intent;

import com.tornevo.core.activity.FreeClassListActivity;
import com.tornevo.core.model.YoutubeClassStudyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell per subject of an exam's free classes, as a bought course's subjects show; a tap lists the
 * subject's topics.
 */
public class FreeCourseStudyAdapter extends PaidCourseStudyAdapter {

    public FreeCourseStudyAdapter(Activity activity, List<YoutubeClassStudyModel> subjects, String examId) {
        // The subjects are copied into a new list, so later changes to the caller's list don't
        // reach the adapter. Each tap opens FreeClassListActivity for this exam and the tapped
        // subject.
        super(activity, new ArrayList<>(subjects), subjectId -> activity.startActivity(new Intent(activity, FreeClassListActivity.class)
                .putExtra("examid", examId)
                .putExtra("subjectid", subjectId)));
    }
}
