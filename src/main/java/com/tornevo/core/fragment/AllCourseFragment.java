/*
 * Builds its view as a bare RecyclerView and gets a CourseViewModel scoped to this fragment. It
 * then calls loadCourses, which by default asks the view model for all courses with this fragment
 * as listener. Results come back through setCourses, and a missing connection comes back through
 * setLayoutForNoConnection. Subclasses override loadCourses to fill the list another way.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
 * The All Courses tab: every course, as cards whose taps the host activity serves.
 */
public class AllCourseFragment extends Fragment implements CourseListListener {

    private RecyclerView courseList;
    private CourseViewModel courseViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        courseList = new RecyclerView(requireContext());
        courseList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The view model must exist before loadCourses runs, because loadCourses uses it.
        courseViewModel = ViewModelProviders.of(this).get(CourseViewModel.class);
        loadCourses();
        return courseList;
    }

    /** Fetches the courses this tab lists. */
    protected void loadCourses() {
        courseViewModel.getAllCourses(this);
    }

    @Override
    public void setCourses(List<CourseModel> courseModelList) {
        // Callbacks may arrive after the fragment left its activity, where requireActivity would
        // throw, so they are dropped then.
        if (isAdded()) {
            // A fresh adapter each call replaces the whole list rather than merging.
            courseList.setAdapter(new CourseAdapter(requireActivity(), this, courseModelList, false));
        }
    }

    @Override
    public void setLayoutForNoConnection() {
        if (isAdded()) {
            Toast.makeText(requireContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setSelectedCourse(CourseModel courseDataItem) {
        // Forwards the tapped course to the view model.
        courseViewModel.setSelectedCourse(courseDataItem);
    }

    @Override
    public void hideDialog() {
    }
}
