/*
 * Holds one test's settings as the server sends them, read through getters only; the class has no
 * setters, so nothing here changes after the object is filled.
 */
package com.tornevo.core.model;

/**
 * A test of a test series: its size, the window it is open in ("yyyy-MM-dd HH:mm:ss"), and flags
 * of "1" or "0": free without buying, attempts enabled, result shown, sections chosen first,
 * solutions shown with the result.
 */
public class TestTitleModel {

    private String id;
    private String title;
    private String questions;
    private String marks;
    /**
     * Like questions and marks this is a string, so callers parse it before doing any arithmetic
     * with it.
     */
    private String time;
    /**
     * These flags are strings, so compare them with "1" rather than treating them as numbers or
     * booleans.
     */
    private String freeFlag;
    private String pdfUrl;
    private String saveFlag;
    private String testQuestionUrl;
    private String attemptEnabled;
    private String showResult;
    private String showSectionSelector;
    private String showSolutions;
    /**
     * AppUtil.isFuture and isDatePassed read this format; an unparseable value counts as neither,
     * e.g. "" makes both return false.
     */
    private String dateTime;
    private String endDateTime;
    private String upcomingDateTime;
    /**
     * Unlike the "1"/"0" flags, completed and attempted are real booleans and stay false when
     * nothing sets them.
     */
    private boolean completed;
    private boolean attempted;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestions() {
        return questions;
    }

    public String getMarks() {
        return marks;
    }

    public String getTime() {
        return time;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getSaveFlag() {
        return saveFlag;
    }

    public String getTestQuestionUrl() {
        return testQuestionUrl;
    }

    public String getAttemptEnabled() {
        return attemptEnabled;
    }

    public String getShowResult() {
        return showResult;
    }

    public String getShowSectionSelector() {
        return showSectionSelector;
    }

    public String getShowSolutions() {
        return showSolutions;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getUpcomingDateTime() {
        return upcomingDateTime;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isAttempted() {
        return attempted;
    }
}
