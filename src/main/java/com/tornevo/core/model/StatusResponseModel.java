/*
 * Carries an error code and a message, readable through getters only.
 */
package com.tornevo.core.model;

public class StatusResponseModel {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
