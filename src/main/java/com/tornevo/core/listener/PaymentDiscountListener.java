package com.tornevo.core.listener;

import com.tornevo.core.model.DiscountModel;

public interface PaymentDiscountListener {

    /** The applied coupon, or null when it is not valid. */
    void showCouponMessage(DiscountModel discountModel);

    void showDialog();

    void dismissDialog();
}
