/*
 * Holds one course in twenty private String fields that only getters expose, so nothing in this
 * class changes a course once its fields are filled. It is the base of ModelAllCourseData,
 * ModelPurchasedCourseData and PurchasedCourseModel, which reach these fields through the getters.
 * It implements Serializable without a serialVersionUID, so Java computes one from the class
 * shape, and adding or removing a field stops older serialized courses from being read back.
 */
package com.tornevo.core.model;

import java.io.Serializable;

/**
 * A course; isPaid is "1" when the user has bought it. studyMaterial names the e-book that may
 * be bought with it (studyMaterialID above 0), and examCategory and subCategory place it in the
 * course tabs.
 */
public class CourseModel implements Serializable {

    private String id;
    private String courseName;
    private String test_series_id;
    private String isPaid;
    /**
     * Price and mrp are both kept as text, so parse them before comparing or subtracting; an empty
     * or non-numeric value makes that parse fail.
     */
    private String price;
    private String mrp;
    private String description;
    /**
     * There are five fixed feature slots and any of them may be null, so readers should skip empty
     * slots rather than assume all five are filled.
     */
    private String courseFeature1;
    private String courseFeature2;
    private String courseFeature3;
    private String courseFeature4;
    private String courseFeature5;
    private String courseThumbnail;
    private String examLogo;
    /**
     * Held as a String, so the above-0 test needs a parse first, and a null or non-numeric value
     * fails that parse.
     */
    private String studyMaterialID;
    private String studyMaterial;
    private String liveClassCount;
    private String gifdisplay;
    private String examCategory;
    private String subCategory;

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

    public String getPrice() {
        return price;
    }

    public String getMrp() {
        return mrp;
    }

    public String getDescription() {
        return description;
    }

    public String getCourseFeature1() {
        return courseFeature1;
    }

    public String getCourseFeature2() {
        return courseFeature2;
    }

    public String getCourseFeature3() {
        return courseFeature3;
    }

    public String getCourseFeature4() {
        return courseFeature4;
    }

    public String getCourseFeature5() {
        return courseFeature5;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public String getExamLogo() {
        return examLogo;
    }

    public String getStudyMaterialID() {
        return studyMaterialID;
    }

    public String getStudyMaterial() {
        return studyMaterial;
    }

    public String getLiveClassCount() {
        return liveClassCount;
    }

    public String getGifdisplay() {
        return gifdisplay;
    }

    public String getExamCategory() {
        return examCategory;
    }

    public String getSubCategory() {
        return subCategory;
    }
}
