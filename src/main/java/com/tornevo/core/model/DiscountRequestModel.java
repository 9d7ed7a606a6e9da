/*
 * Carries one coupon request in four final strings that only the constructor sets, so a different
 * coupon or item needs a new object.
 */
package com.tornevo.core.model;

/**
 * A coupon the user asks to apply to an item.
 */
public class DiscountRequestModel {

    private final String couponCode;
    private final String userId;
    private final String itemType;
    private final String itemId;

    /**
     * Stores the arguments exactly as given, with no checks, so null or empty values pass through
     * unchanged.
     */
    public DiscountRequestModel(String couponCode, String userId, String itemType, String itemId) {
        this.couponCode = couponCode;
        this.userId = userId;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemId() {
        return itemId;
    }
}
