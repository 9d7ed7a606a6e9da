package com.tornevo.core.listener;

import com.tornevo.core.model.CourseModel;

import java.util.List;

/**
 * Hears a list of courses as it arrives, and the course the user chose from it.
 */
public interface CourseListListener {

    void setLayoutForNoConnection();

    void setCourses(List<CourseModel> courseModelList);

    /**
     * The course the user chose from the list.
     */
    void setSelectedCourse(CourseModel courseDataItem);

    void hideDialog();
}
