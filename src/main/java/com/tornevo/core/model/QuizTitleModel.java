/*
 * Holds one quiz title with its exam and its start and end times, all kept as strings, so any
 * comparison of times needs the strings parsed first; the class is Serializable.
 */
package com.tornevo.core.model;

import java.io.Serializable;

public class QuizTitleModel implements Serializable {

    private String id;
    private String title;
    private String exam;
    private String dateTimeStart;
    private String dateTimeEnd;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getExam() {
        return exam;
    }

    public String getDateTimeStart() {
        return dateTimeStart;
    }

    public String getDateTimeEnd() {
        return dateTimeEnd;
    }
}
