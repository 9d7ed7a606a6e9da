/*
 * Fetches all courses behind the please-wait dialog and stores them in the activity-scoped
 * CourseViewModel. It then adds CourseSubCategoryFragment with the same extras, so the fragment
 * lists the sub-category from that shared model. The request runs only on a fresh start, because
 * after recreation the view model and the fragment manager keep what was already loaded.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.fragment.CourseSubCategoryFragment;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.viewmodel.CourseViewModel;

import java.util.List;

/**
 * The courses of a category's sub-category (extras category, sub_category): the courses come into
 * this activity's CourseViewModel, which CourseSubCategoryFragment lists. Its cards act as a
 * CourseActivity's.
 */
public class CategorizedCourseActivity extends CourseActivity implements CourseListListener {

    private CourseViewModel courseViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("category"));
        courseViewModel = ViewModelProviders.of(this).get(CourseViewModel.class);
        // A restored activity already holds its fragment and its view-model data, so fetching
        // again would add a second fragment over the first.
        if (savedInstanceState == null) {
            showPleaseWaitDialog();
            courseViewModel.getAllCourses(this);
        }
    }

    @Override
    public void setCourses(List<CourseModel> courseModelList) {
        // The model is filled before the fragment is added, so the fragment finds the courses
        // already stored when it reads them.
        courseViewModel.setAllCourse(courseModelList);
        CourseSubCategoryFragment fragment = new CourseSubCategoryFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void setLayoutForNoConnection() {
        Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSelectedCourse(CourseModel courseDataItem) {
        // Keeps the tapped card's course in the shared view model, where
        // moveToCourseDetailFragment in the base class reads it.
        courseViewModel.setSelectedCourse(courseDataItem);
    }

    @Override
    public void hideDialog() {
        dismissPleaseWaitDialog();
    }
}
