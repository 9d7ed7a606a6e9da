package com.tornevo.core.model;

/**
 * A section of a test.
 */
public class TestSectionModel {

    private String id;
    private String sectionTitle;

    public String getId() {
        return id;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }
}
