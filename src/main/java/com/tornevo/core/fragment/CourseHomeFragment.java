/*
 * Reads the course categories stored as JSON in app preferences under
 * CourseViewModel.ALL_CATEGORIES_LIST and lists their names. A tap calls switchToCategory on the
 * parent fragment with the tapped name. Nothing is fetched here; the list is only as fresh as what
 * was stored.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.tornevo.core.adapter.NameAdapter;
import com.tornevo.core.databinding.FragmentVideoCourseHomeLayoutBinding;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.CourseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab of the course tabs: the stored course categories; a tap switches to the
 * category's tab.
 */
public class CourseHomeFragment extends Fragment {

    private final ExampurStyleCourseFragment parent;

    public CourseHomeFragment(ExampurStyleCourseFragment parent) {
        this.parent = parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentVideoCourseHomeLayoutBinding binding = FragmentVideoCourseHomeLayoutBinding.inflate(inflater, container, false);
        // With no stored value the string is null and Gson returns null, handled below.
        CourseCategoryItem[] categories = new Gson().fromJson(AppUtil.getAppPreferences(requireContext())
                .getString(CourseViewModel.ALL_CATEGORIES_LIST, null), CourseCategoryItem[].class);
        List<String> names = new ArrayList<>();
        // An empty array stands in for null, so a missing preference shows an empty list instead
        // of throwing.
        for (CourseCategoryItem category : categories == null ? new CourseCategoryItem[0] : categories) {
            names.add(category.getExamCategory());
        }
        binding.homeRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Positions index the same names list the adapter shows, so position 1 switches to the
        // second stored category.
        binding.homeRecycler.setAdapter(new NameAdapter(names, position -> parent.switchToCategory(names.get(position))));
        return binding.getRoot();
    }
}
