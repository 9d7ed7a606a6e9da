package com.tornevo.core.model;

/**
 * A course; isPaid is "1" when the user has bought it.
 */
public class CourseModel {

    private String id;
    private String courseName;
    private String test_series_id;
    private String isPaid;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTest_series_id() {
        return test_series_id;
    }

    public String getIsPaid() {
        return isPaid;
    }
}
