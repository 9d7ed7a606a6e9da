/*
 * Gives the paid-course screens one shared RecordedViewModel and empty RecordedListener callbacks,
 * so each subclass overrides only the callback for the list it asked for. Subclasses read their
 * ids from intent extras through extra, start a fetch on the view model after super.onCreate, and
 * get the result back on themselves as the listener.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.listener.RecordedListener;
import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;
import com.tornevo.core.viewmodel.RecordedViewModel;

import java.util.List;

/**
 * Base of the screens of a bought course's recorded classes (extras courseid, subjectid, topicid,
 * conceptid, isPurchased): the please-wait dialog shows while the view model fetches, and each
 * screen overrides the list it shows.
 */
public abstract class PaidCourseActivity extends CustomAppCompatActivity implements RecordedListener {

    protected RecordedViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so a subclass may use viewModel only after calling super.onCreate, as each
        // of them does first.
        viewModel = ViewModelProviders.of(this).get(RecordedViewModel.class);
    }

    protected String extra(String name) {
        // Returns null when the extra is absent.
        return getIntent().getStringExtra(name);
    }

    @Override
    public void setMyCourseStudy(List<MyCourseStudyModel> subjects) {
    }

    @Override
    public void setAllSubjects(List<AllTopicModel> topics) {
    }

    @Override
    public void setAllRecorded(List<AllRecordModel> recorded) {
    }

    @Override
    public void setFreeContent(List<AllRecordModel> freeContent) {
    }

    @Override
    public void setAllConcept(List<AllConceptModel> concepts) {
    }

    @Override
    public void loading(boolean value) {
        if (value) {
            showPleaseWaitDialog();
        } else {
            dismissPleaseWaitDialog();
        }
    }

    @Override
    public void setLayoutForNoResult(String text) {
        // A no-result report only shows a short toast, and the screen's contents stay as they
        // were.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
