/*
 * Pairs an int error code with the coupon's DiscountModel from one reply.
 */
package com.tornevo.core.model;

public class DiscountResponseModel {

    private int error;
    private DiscountModel data;

    public int getError() {
        return error;
    }

    public DiscountModel getData() {
        return data;
    }
}
