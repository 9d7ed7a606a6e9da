/*
 * Reads the combos that CourseViewModel.storeCourseTabs saved as Gson JSON under COMBO_LIST in the
 * app's preferences. The result is only as fresh as that last store, and nothing is fetched here.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.model.CourseModel;

import java.util.List;

/**
 * The combos (courses sold together), as the course tabs stored them (CourseViewModel.storeCourseTabs).
 */
public class ComboViewModel extends AndroidViewModel {

    static final String COMBOS = "COMBO_LIST";

    public ComboViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * False both for an empty list and when nothing was stored yet, since storedCourses gives an
     * empty list then.
     */
    public boolean isComboPresent() {
        return !getCombos().isEmpty();
    }

    public List<CourseModel> getCombos() {
        return CourseViewModel.storedCourses(getApplication(), COMBOS);
    }
}
