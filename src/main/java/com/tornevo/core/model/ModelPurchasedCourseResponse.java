/*
 * Wraps the bought courses as an ArrayList of ModelPurchasedCourseData, each of which is a
 * CourseModel.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

public class ModelPurchasedCourseResponse {

    private ArrayList<ModelPurchasedCourseData> data;

    public ArrayList<ModelPurchasedCourseData> getData() {
        return data;
    }
}
