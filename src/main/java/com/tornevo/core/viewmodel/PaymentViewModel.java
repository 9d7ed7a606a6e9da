/*
 * Holds one payment's state across three steps that must come in order. discount may record a
 * coupon and its discount. createOrder saves the item, the study-material choice and the server's
 * order. postPurchase sends the order's amount with those saved values. Outcomes reach the screens
 * only through the listeners passed to each call, and resetDiscountModel clears the coupon so
 * isDiscountEnabled is true again.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.R;
import com.tornevo.core.communication.PaymentResponse;
import com.tornevo.core.listener.PaymentDiscountListener;
import com.tornevo.core.listener.PaymentListener;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.DiscountResponseModel;
import com.tornevo.core.model.RazorPayOrderModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A payment: the coupon applied, the order of the item, and the purchase a paid order makes.
 */
public class PaymentViewModel extends AndroidViewModel {

    private final LoginManager loginManager;
    /**
     * couponCode and discountModel are set and cleared together: both are null, or both come from
     * the last valid coupon.
     */
    private String couponCode;
    private DiscountModel discountModel;
    private int itemId;
    private int itemType;
    /**
     * Saved as a string by createOrder, the form in which the order and purchase calls send it.
     */
    private String isStudyMaterialSelected;
    /**
     * Null until a createOrder reply arrives. postPurchase reads its amount, so an order must have
     * been created first.
     */
    private RazorPayOrderModel order;

    public PaymentViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    public void resetDiscountModel() {
        couponCode = null;
        discountModel = null;
    }

    /** Whether a coupon can still be applied: none has been. */
    public boolean isDiscountEnabled() {
        return couponCode == null;
    }

    /** The price less the discount of the coupon applied. */
    public String getTransactionPrice(String price) {
        // Both strings must parse as integers. Example: price 500 and discount 120 give "380"; a
        // discount of 600 gives "0", because the result is floored at zero.
        return discountModel == null ? price
                : String.valueOf(Math.max(0, Integer.parseInt(price) - Integer.parseInt(discountModel.getDiscount())));
    }

    /** Asks whether the coupon is valid for the item; a valid one goes with the next order. */
    public void discount(PaymentDiscountListener listener, DiscountRequestModel request) {
        listener.showDialog();
        RetrofitClient.getInstance().getApi().discount(loginManager.getHeaders(), loginManager.getUserId(), request.getCouponCode(),
                request.getUserId(), request.getItemType(), request.getItemId()).enqueue(new Callback<DiscountResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<DiscountResponseModel> call, @NonNull Response<DiscountResponseModel> response) {
                // A coupon counts as valid only when the body's error field is 200. Any other
                // reply clears a coupon applied earlier, as a failure does.
                discountModel = response.isSuccessful() && response.body() != null && response.body().getError() == 200
                        ? response.body().getData() : null;
                couponCode = discountModel == null ? null : request.getCouponCode();
                listener.dismissDialog();
                // A null model tells the listener the coupon was not accepted.
                listener.showCouponMessage(discountModel);
            }

            @Override
            public void onFailure(@NonNull Call<DiscountResponseModel> call, @NonNull Throwable t) {
                couponCode = null;
                discountModel = null;
                listener.dismissDialog();
                listener.showCouponMessage(null);
            }
        });
    }

    /** Orders the item with the coupon applied, if any, and hands the order to the listener's gateway. */
    public void createOrder(PaymentListener listener, int itemId, int itemType, int isStudyMaterialSelected) {
        // Saved before the request, so postPurchase sends the same item, type and choice as the
        // order.
        this.itemId = itemId;
        this.itemType = itemType;
        this.isStudyMaterialSelected = String.valueOf(isStudyMaterialSelected);
        listener.showDialog();
        // couponCode is null when no valid coupon was applied, and is sent as it is.
        RetrofitClient.getInstance().getApi().createRazorPayOrderV2(loginManager.getHeaders(), loginManager.getUserId(), itemId, itemType,
                couponCode, this.isStudyMaterialSelected).enqueue(new Callback<RazorPayOrderModel>() {
            @Override
            public void onResponse(@NonNull Call<RazorPayOrderModel> call, @NonNull Response<RazorPayOrderModel> response) {
                listener.dismissDialog();
                // order is replaced on every reply, so a failed reply leaves it null or holding
                // the error order.
                order = response.body();
                // Only an order with error 200 opens the gateway. Otherwise the server's message
                // is shown, or a generic failure message when no body came.
                if (order != null && order.getError() == 200) {
                    listener.openGateway(order);
                } else {
                    listener.showPaymentResult(order != null ? order.getMessage()
                            : getApplication().getString(R.string.server_response_failed));
                }
            }

            @Override
            public void onFailure(@NonNull Call<RazorPayOrderModel> call, @NonNull Throwable t) {
                listener.dismissDialog();
                listener.showPaymentResult(getApplication().getString(R.string.no_internet_connection));
            }
        });
    }

    /** Records the order, paid with this transaction, as the user's purchase. */
    public void postPurchase(PaymentListener listener, String transactionId) {
        // Sends the item, type and choice saved by the last createOrder, together with that
        // order's amount. The user id is parsed to an integer here.
        RetrofitClient.getInstance().getApi().postPurchase(loginManager.getHeaders(), Integer.valueOf(loginManager.getUserId()), itemId,
                transactionId, itemType, order.getAmount(), isStudyMaterialSelected).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                // The purchase counts as recorded only with a body whose error is 200; otherwise
                // the server-failure message is shown.
                boolean recorded = response.isSuccessful() && response.body() != null && response.body().getError() == 200;
                listener.showPaymentResult(getApplication().getString(recorded ? R.string.payment_successful : R.string.server_response_failed));
            }

            @Override
            public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                listener.showPaymentResult(getApplication().getString(R.string.no_internet_connection));
            }
        });
    }
}
