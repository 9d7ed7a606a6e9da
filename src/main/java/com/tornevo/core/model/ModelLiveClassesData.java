package com.tornevo.core.model;

import java.io.Serializable;

/**
 * A live class: its YouTube link (file_link), title and exam, and the course it belongs to.
 */
public class ModelLiveClassesData implements Serializable {

    /**
     * Serializable with String fields only; NavigationLiveClassDataModel extends this class and
     * inherits both.
     */
    private String id;
    private String title;
    private String exam;
    private String file_link;
    private String course_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getExam() {
        return exam;
    }

    public String getFile_link() {
        return file_link;
    }

    public String getCourse_id() {
        return course_id;
    }
}
