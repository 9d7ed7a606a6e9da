/*
 * Gives typed access to the views of dialog_payments under a LinearLayout root: a title, the
 * coupon entry controls and message row, and two payment buttons. inflate creates the tree without
 * attaching, adds it to the parent only when attachToParent is true, and hands it to bind. bind
 * looks the ten views up by id in a fixed order and builds the binding only if every one is found.
 * The constructor is private, so bind is the sole way to obtain an instance.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;

public final class DialogPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final Button applyCoupon;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final EditText couponText;

  @NonNull
  public final Button submitCoupon;

  @NonNull
  public final LinearLayout couponMessageLayout;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView couponMessage;

  /**
   * Typed as Button, so the view with id razorpay_layout must be a Button; if it is another type,
   * bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Button razorpayLayout;

  @NonNull
  public final Button paytmLayout;

  private DialogPaymentsBinding(@NonNull LinearLayout rootView, @NonNull TextView paymentTitle,
      @NonNull Button applyCoupon, @NonNull LinearLayout couponLayout, @NonNull EditText couponText,
      @NonNull Button submitCoupon, @NonNull LinearLayout couponMessageLayout,
      @NonNull ImageView couponIcon, @NonNull TextView couponMessage,
      @NonNull Button razorpayLayout, @NonNull Button paytmLayout) {
    this.rootView = rootView;
    this.paymentTitle = paymentTitle;
    this.applyCoupon = applyCoupon;
    this.couponLayout = couponLayout;
    this.couponText = couponText;
    this.submitCoupon = submitCoupon;
    this.couponMessageLayout = couponMessageLayout;
    this.couponIcon = couponIcon;
    this.couponMessage = couponMessage;
    this.razorpayLayout = razorpayLayout;
    this.paytmLayout = paytmLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that root is the layout's own root, which bind
    // requires; attaching is done just below instead. Passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If both coupon_text and paytm_layout were absent, the break
    // happens at coupon_text and the message names it, not paytm_layout.
    missingId: {
      id = R.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.apply_coupon;
      Button applyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_text;
      EditText couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.submit_coupon;
      Button submitCoupon = ViewBindings.findChildViewById(rootView, id);
      if (submitCoupon == null) {
        break missingId;
      }

      id = R.id.coupon_message_layout;
      LinearLayout couponMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponMessageLayout == null) {
        break missingId;
      }

      id = R.id.coupon_icon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.coupon_message;
      TextView couponMessage = ViewBindings.findChildViewById(rootView, id);
      if (couponMessage == null) {
        break missingId;
      }

      id = R.id.razorpay_layout;
      Button razorpayLayout = ViewBindings.findChildViewById(rootView, id);
      if (razorpayLayout == null) {
        break missingId;
      }

      id = R.id.paytm_layout;
      Button paytmLayout = ViewBindings.findChildViewById(rootView, id);
      if (paytmLayout == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the bound view itself to be a LinearLayout.
      return new DialogPaymentsBinding((LinearLayout) rootView, paymentTitle, applyCoupon,
          couponLayout, couponText, submitCoupon, couponMessageLayout, couponIcon, couponMessage,
          razorpayLayout, paytmLayout);
    }
    // id still holds the id whose lookup failed, so getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
