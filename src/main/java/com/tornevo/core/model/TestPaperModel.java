package com.tornevo.core.model;

/**
 * A test's paper kept on the device while the test is in progress and once it is done.
 */
public class TestPaperModel {

    private boolean completed;

    public boolean isCompleted() {
        return completed;
    }
}
