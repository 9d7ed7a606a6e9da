package com.tornevo.core.fragment;

import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.viewmodel.ComboViewModel;

/**
 * The Combo tab: the combos, courses sold together, as the course tabs stored them.
 */
public class ComboFragment extends AllCourseFragment {

    @Override
    protected void loadCourses() {
        // The combos are read from the view model and shown at once, instead of asking the server
        // for all courses.
        setCourses(ViewModelProviders.of(this).get(ComboViewModel.class).getCombos());
    }
}
