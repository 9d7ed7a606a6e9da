package com.tornevo.core.listener;

import com.tornevo.core.model.RazorPayOrderModel;

/**
 * Takes an order through the payment gateway and tells the user how the payment ended.
 */
public interface PaymentListener extends PaymentDiscountListener {

    /**
     * Opens the gateway for an order that already exists.
     */
    void openGateway(RazorPayOrderModel order);

    void showPaymentResult(String message);
}
