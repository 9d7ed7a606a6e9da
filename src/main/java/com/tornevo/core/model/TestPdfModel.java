package com.tornevo.core.model;

/**
 * A PDF of a test series; freeFlag "1" opens it without buying the series.
 */
public class TestPdfModel extends StudyModel {

    /**
     * Test with "1".equals(freeFlag), so a null flag means paid.
     */
    private String freeFlag;

    public String getFreeFlag() {
        return freeFlag;
    }
}
