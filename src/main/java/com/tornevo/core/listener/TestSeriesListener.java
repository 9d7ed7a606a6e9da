package com.tornevo.core.listener;

/**
 * The test-series screen: opens a chosen series and takes the payment for one.
 */
public interface TestSeriesListener {

    void openTestSeries(String id);

    /** Orders the item and takes the order through the gateway (0 Razorpay, 1 Paytm). */
    void startTransaction(int itemId, int itemType, String title, String price, int gateway);
}
