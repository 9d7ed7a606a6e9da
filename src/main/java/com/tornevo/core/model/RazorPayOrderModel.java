package com.tornevo.core.model;

/**
 * An order the server made for a payment: error 200 with its id and the amount to pay, or another error and why.
 */
public class RazorPayOrderModel {

    /**
     * Reads 0 until set; only 200 carries orderId and amount, and the amount comes as text.
     */
    private int error;
    private String message;
    private String orderId;
    private String amount;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }
}
