/*
 * Declares only abstract methods, so an implementing screen supplies all eight. The longer
 * startPayment overload adds a JSONObject, an email and a phone to the same arguments, while the
 * Paytm method takes an item id, amount and mode instead.
 */
package com.tornevo.core.listener;

import android.app.Activity;

import org.json.JSONObject;

/**
 * What a screen offers the parts it hosts: the please-wait dialog, messages, logout and payment.
 */
public interface CommonListener {

    void showPleaseWaitDialog();

    void dismissPleaseWaitDialog();

    void checkResult(String title, String message, int type);

    void logout();

    void setLayoutForNoResult(String text);

    void startPayTMTransaction(int itemId, String amount, int mode, int isStudyMaterialSelected);

    void startPayment(Activity activity, int itemId, int itemType, String title, double purchaseAmount, int isStudyMaterialSelected);

    void startPayment(Activity activity, int itemId, int itemType, String title, double purchaseAmount, JSONObject jsonObject, String email, String phone, int isStudyMaterialSelected);
}
