package com.tornevo.core.model;

/**
 * A bought course with the price of extending its validity ("-1" where a later purchase has
 * extended it already).
 */
public class PurchasedCourseModel extends CourseModel {

    /**
     * Check for "-1" before parsing this as a price, since that value means the course is already
     * extended.
     */
    private String extendedValidityPrice;

    public String getExtendedValidityPrice() {
        return extendedValidityPrice;
    }

    public void setExtendedValidityPrice(String extendedValidityPrice) {
        this.extendedValidityPrice = extendedValidityPrice;
    }
}
