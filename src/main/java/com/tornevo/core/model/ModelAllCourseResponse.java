/*
 * Wraps the course list as an ArrayList of ModelAllCourseData, each of which is a CourseModel.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

public class ModelAllCourseResponse {

    private ArrayList<ModelAllCourseData> data;

    public ArrayList<ModelAllCourseData> getData() {
        return data;
    }
}
