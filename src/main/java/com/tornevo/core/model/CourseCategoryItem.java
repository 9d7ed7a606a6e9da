package com.tornevo.core.model;

/**
 * An exam category of the courses; each has a tab of its own.
 */
public class CourseCategoryItem {

    /**
     * The only field; it stays null until set, and no setter changes it afterwards.
     */
    private String examCategory;

    public String getExamCategory() {
        return examCategory;
    }
}
