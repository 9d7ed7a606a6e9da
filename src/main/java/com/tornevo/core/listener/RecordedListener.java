package com.tornevo.core.listener;

import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;

import java.util.List;

/**
 * Hears the lists of a bought course's recorded classes: its subjects, a subject's topics, a
 * topic's concepts and the recorded classes.
 */
public interface RecordedListener {

    void setMyCourseStudy(List<MyCourseStudyModel> subjects);

    /**
     * Takes a subject's topics, despite its name.
     */
    void setAllSubjects(List<AllTopicModel> topics);

    void setAllRecorded(List<AllRecordModel> recorded);

    /**
     * Recorded classes, in the same model as setAllRecorded.
     */
    void setFreeContent(List<AllRecordModel> freeContent);

    /**
     * true while a list loads.
     */
    void loading(boolean value);

    void setAllConcept(List<AllConceptModel> concepts);

    void setLayoutForNoResult(String text);
}
