package com.tornevo.core.model;

/**
 * An attempt the server has stored: error 200 and where its paper, with the user's choices, is.
 */
public class TestAttemptServerResponseModel {

    private int error;
    /**
     * Use this only when error is 200, the success value.
     */
    private String testPaperUrl;

    public int getError() {
        return error;
    }

    public String getTestPaperUrl() {
        return testPaperUrl;
    }
}
