package com.tornevo.core.model;

/**
 * The attempt the server started: error 200 and its id.
 */
public class StartTestAttemptResponseModel {

    /**
     * error is 200 on success; check it before reading attemptId.
     */
    private int error;
    private String attemptId;

    public int getError() {
        return error;
    }

    public String getAttemptId() {
        return attemptId;
    }
}
