package com.tornevo.core.model;

import java.util.List;

/**
 * One purchase of the user: the item's id and type ("1" a course) and, for a course, the course.
 */
public class MyPurchaseModel {

    private String itemid;
    /**
     * Text, so test it with "1".equals(itemtypeid); course is a list and may be null for other
     * item types.
     */
    private String itemtypeid;
    private List<PurchasedCourseModel> course;

    public String getItemid() {
        return itemid;
    }

    public String getItemtypeid() {
        return itemtypeid;
    }

    public List<PurchasedCourseModel> getCourse() {
        return course;
    }
}
