package com.tornevo.core.model;

/**
 * Whether the user may attempt a test again: error 200 while attempts are left.
 */
public class AttemptTestModel {

    /**
     * An int, so it reads 0 until set; 0 is not 200, so it reads as no attempts left.
     */
    private int error;

    public int getError() {
        return error;
    }
}
