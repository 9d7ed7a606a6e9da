package com.tornevo.core.model;

import java.util.List;

/**
 * The names of an exam category's sub-categories.
 */
public class CourseSubCategoryResponse {

    /**
     * These are plain names; the list may be null, and the getter returns it uncopied.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
