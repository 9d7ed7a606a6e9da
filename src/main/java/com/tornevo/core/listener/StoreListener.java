package com.tornevo.core.listener;

import android.app.Activity;

import com.tornevo.core.model.ProductDataItem;

import java.util.List;

/**
 * Hears the store's books, and whether there are none (true) or some to list (false).
 */
public interface StoreListener {

    void setProducts(List<ProductDataItem> storeList);

    /**
     * true when there are no books, false when some are listed.
     */
    void loadingData(boolean value);

    void validateAndCheckout();

    /**
     * The amount travels as text, as in startPayTMTransaction.
     */
    void startPayment(int itemId, int itemType, String desc, String amount, Activity activity);

    void startPayTMTransaction(int itemId, String amount, int mode);

    void kill();
}
