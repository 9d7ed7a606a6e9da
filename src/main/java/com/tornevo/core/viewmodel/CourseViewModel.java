package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtil;

/**
 * The course the user chose, kept in the app's preferences so that the screens it opens read it
 * at once.
 */
public class CourseViewModel extends AndroidViewModel {

    private static final String SELECTED_COURSE = "SELECTED_COURSE";

    public CourseViewModel(@NonNull Application application) {
        super(application);
    }

    public void setSelectedCourse(CourseModel courseModel) {
        AppUtil.getAppPreferences(getApplication()).edit().putString(SELECTED_COURSE, new Gson().toJson(courseModel)).apply();
    }

    public CourseModel getSelectedCourseModel() {
        return new Gson().fromJson(AppUtil.getAppPreferences(getApplication()).getString(SELECTED_COURSE, null), CourseModel.class);
    }
}
