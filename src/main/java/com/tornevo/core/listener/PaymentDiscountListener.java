package com.tornevo.core.listener;

import com.tornevo.core.model.DiscountModel;

/**
 * Hears the coupon applied to a payment, and while it is checked.
 */
public interface PaymentDiscountListener {

    /** The applied coupon, or null when it is not valid. */
    void showCouponMessage(DiscountModel discountModel);

    /**
     * Shown while the coupon is checked; dismissDialog ends it.
     */
    void showDialog();

    void dismissDialog();
}
