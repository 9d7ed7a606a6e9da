/*
 * Carries an integer error code and a message, read through getters only.
 */
package com.tornevo.core.communication;

public class PaymentResponse {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
