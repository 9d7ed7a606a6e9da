/*
 * Lists the courses of one instructor, whose id and name arrive as intent extras. onCreate makes a
 * RecyclerView the whole content, shows a please-wait dialog and asks CourseViewModel for that
 * instructor's courses. It passes this activity as the CourseListListener whose callbacks fill the
 * list, toast a connection message or close the dialog. A chosen course is stored back in the same
 * view model.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.CourseAdapter;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.viewmodel.CourseViewModel;

import java.util.List;

/**
 * A teacher's courses (extras id and name of the teacher).
 */
public class UpTeacherDetailsActivity extends CustomAppCompatActivity implements CourseListListener {

    private CourseViewModel courseViewModel;
    private RecyclerView courseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        courseList = new RecyclerView(this);
        courseList.setLayoutManager(new LinearLayoutManager(this));
        setContentView(courseList);
        courseViewModel = ViewModelProviders.of(this).get(CourseViewModel.class);
        showPleaseWaitDialog();
        courseViewModel.getInstructorCourses(getIntent().getStringExtra("id"), this);
    }

    @Override
    public void setCourses(List<CourseModel> courseModelList) {
        // Each delivery builds a new adapter, which replaces the whole list. The last flag passed
        // to it is false.
        courseList.setAdapter(new CourseAdapter(this, this, courseModelList, false));
    }

    @Override
    public void setLayoutForNoConnection() {
        Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSelectedCourse(CourseModel courseDataItem) {
        courseViewModel.setSelectedCourse(courseDataItem);
    }

    @Override
    public void hideDialog() {
        dismissPleaseWaitDialog();
    }
}
