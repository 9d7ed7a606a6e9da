package com.tornevo.core.listener;

import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;

import java.util.List;

/**
 * Hears the free classes: the exams that have them, an exam's subjects, its live and upcoming
 * classes, or that there is nothing to show.
 */
public interface FreeCoursesListener {

    void setStudyData(List<? extends YoutubeClassStudyModel> listData);

    void setLiveAndUpcomingData(List<? extends FreeClassModel> data);

    /**
     * YoutubeClassExamFragment handles a null or empty list the same as noData.
     */
    void setFreeCourses(List<? extends YoutubeClassExamListModel> courses);

    void noData();
}
