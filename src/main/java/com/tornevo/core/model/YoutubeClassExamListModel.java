package com.tornevo.core.model;

/**
 * An exam that has free classes.
 */
public class YoutubeClassExamListModel {

    /**
     * No setters: both stay null unless the reply fills them.
     */
    private String examid;
    private String exam_name;

    public String getExamid() {
        return examid;
    }

    public String getExam_name() {
        return exam_name;
    }
}
