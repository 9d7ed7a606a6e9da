/*
 * Fetches the recorded classes for the course, subject, topic and optional concept extras, and
 * lists them in a RecyclerView that is built in code and is the whole content view.
 */
package com.tornevo.core.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.FitAppPaidCourseRecordAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.utils.AppUtil;

import java.util.List;

/**
 * The recorded classes of a bought course's topic, or of one of its concepts; a tap plays one.
 */
public class PaidCourseRecordActivity extends PaidCourseActivity {

    private RecyclerView recordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordList = new RecyclerView(this);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recordList);
        // conceptid is passed as it is, and is null when the screen was started without it.
        viewModel.getAllRecord(extra("courseid"), extra("subjectid"), extra("topicid"), extra("conceptid"), this);
    }

    @Override
    public void setAllRecorded(List<AllRecordModel> recorded) {
        if (AppUtil.isNullOrEmpty(recorded)) {
            Toast.makeText(this, R.string.no_data_available, Toast.LENGTH_SHORT).show();
        } else {
            // The isPurchased extra goes to the adapter as the string it came as, and a new Dialog
            // is made for the adapter to use.
            recordList.setAdapter(new FitAppPaidCourseRecordAdapter(this, recorded, new Dialog(this), extra("isPurchased")));
        }
    }
}
