package com.tornevo.core.model;

/**
 * A test series.
 */
public class TestSeriesModel {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
