package com.tornevo.core.model;

/**
 * A valid coupon: what it takes off, as the server words it.
 */
public class DiscountModel {

    private String couponMessage;
    /**
     * Kept as text as it comes; parse it before doing any sums with it.
     */
    private String discount;

    public String getCouponMessage() {
        return couponMessage;
    }

    public String getDiscount() {
        return discount;
    }
}
