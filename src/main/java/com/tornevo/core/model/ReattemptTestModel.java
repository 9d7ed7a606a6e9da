package com.tornevo.core.model;

/**
 * The test the user attempts afresh.
 */
public class ReattemptTestModel {

    /**
     * Final and set once in the constructor; the class has no getter or setter for it.
     */
    private final String testId;

    public ReattemptTestModel(String testId) {
        this.testId = testId;
    }
}
