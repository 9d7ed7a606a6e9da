package com.tornevo.core.model;

/**
 * A test series as the series list shows it, with the number of its tests.
 */
public class QuizTestSeriesDataModel extends TestSeriesModel {

    /**
     * Kept as text although it counts tests; parse it before any arithmetic.
     */
    private String totaltesttitle;

    public String getTotaltesttitle() {
        return totaltesttitle;
    }
}
