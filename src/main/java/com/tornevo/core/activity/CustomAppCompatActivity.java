package com.tornevo.core.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.R;
import com.tornevo.core.adapter.LiveChatAdapter;
import com.tornevo.core.adapter.OverlayLiveChatAdapter;
import com.tornevo.core.databinding.DialogPaymentsBinding;
import com.tornevo.core.databinding.UserWatermarkLayoutBinding;
import com.tornevo.core.fragment.ExampurStyleCourseFragment;
import com.tornevo.core.listener.PaymentListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.LiveUserModel;
import com.tornevo.core.model.RazorPayOrderModel;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.PaymentViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import chatservice.ChatService;
import paymentgateway.PaymentGateway;

/**
 * Base activity holding the please-wait dialog, the video player, the live chat and the payment
 * sheet shared by the app's screens.
 */
public class CustomAppCompatActivity extends AppCompatActivity implements PaymentListener {

    private ProgressDialog pDialog;
    private SimpleExoPlayer player;
    private String chatId;
    private ChatService.Listener<LiveUserModel> chatListener;
    private PaymentViewModel paymentViewModel;
    private DialogPaymentsBinding paymentsBinding;
    /** What the payment sheet shown is for: the item's title and its price before a coupon. */
    private String paymentTitle;
    private String paymentPrice;

    /**
     * pDialog holds only the latest dialog, which is the one dismissPleaseWaitDialog closes, so
     * calls should pair with it.
     */
    public void showPleaseWaitDialog() {
        // A closing screen gets no new dialog; onDestroy dismisses only the one already held.
        if (!isFinishing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage(getResources().getString(R.string.please_wait));
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was shown or it is already closed.
     */
    public void dismissPleaseWaitDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /** Plays the url in the player view; the player is released with the screen. */
    protected void playVideo(PlayerView playerView, String url) {
        // Each call makes a new player and overwrites player, and onDestroy releases only the last
        // one, so call this once per screen.
        player = ExoPlayerFactory.newSimpleInstance(this);
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Plays another url, such as another quality of the same video, from the same position. */
    protected void switchVideo(String url) {
        // Needs playVideo to have run first, since player is null before. The position is in
        // milliseconds, so the new stream resumes where the old one was.
        player.setMediaItem(MediaItem.fromUri(url), player.getCurrentPosition());
        player.prepare();
    }

    /** The signed-in user's name and phone over the video. */
    protected void showWatermark(UserWatermarkLayoutBinding watermark) {
        LoginManager loginManager = new LoginManager(this);
        watermark.getRoot().setText(loginManager.getName() + "\n" + loginManager.getNumber());
    }

    /**
     * Shows the live chat of the class in chatList, in its overlay form in landscape, and posts
     * what the user sends.
     */
    @SuppressLint("SimpleDateFormat")
    protected void setUpChat(String chatId, View chatLayout, RecyclerView chatList, EditText commentBox, View send) {
        // Kept so onDestroy stops listening to the same chat.
        this.chatId = chatId;
        chatLayout.setVisibility(View.VISIBLE);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        // Orientation is read once. A rotation recreates the activity by default, so the adapter
        // matches the orientation the screen was built in.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            OverlayLiveChatAdapter adapter = new OverlayLiveChatAdapter(this, new ArrayList<>());
            chatList.setAdapter(adapter);
            // The stored listener is the one object passed both to listen and, in onDestroy, to
            // stopListening.
            chatListener = adapter::UpdateData;
        } else {
            LiveChatAdapter adapter = new LiveChatAdapter(this, new ArrayList<>());
            chatList.setAdapter(adapter);
            chatListener = adapter::UpdateData;
        }
        ChatService.listen(chatId, chatListener);
        LoginManager loginManager = new LoginManager(this);
        send.setOnClickListener(view -> {
            // Blank comments, after trimming, are never posted.
            String comment = commentBox.getText().toString().trim();
            if (!comment.isEmpty()) {
                // One instant gives both the shown 12-hour time, such as "03:07 PM", and the
                // millisecond timestamp, so the two always agree.
                Date now = new Date();
                ChatService.post(chatId, new LiveUserModel(loginManager.getUserId(), loginManager.getName(), comment,
                        new SimpleDateFormat("hh:mm aa").format(now), now.getTime()));
                commentBox.setText("");
            }
        });
    }

    /** Lists the names, a tap on one going to onTap; where there are none, says so. */
    protected void showNames(List<String> names, AdapterView.OnItemClickListener onTap) {
        // With no names the current content view stays; only the toast appears.
        if (names.isEmpty()) {
            Toast.makeText(this, R.string.no_data_available, Toast.LENGTH_SHORT).show();
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(onTap);
        // The list becomes the whole screen, replacing any layout set before.
        setContentView(list);
    }

    /** Opens a course's tabs: testSeriesId adds its tests, isPaid "1" the tabs of a bought course. */
    public void nextActivity(String id, String testSeriesId, String isPaid) {
        // CourseActivity picks the bought-course screen when courseid is present, so this always
        // opens it; testid and isPurchased pass through as extras.
        startActivity(new Intent(this, CourseActivity.class)
                .putExtra("courseid", id)
                .putExtra("testid", testSeriesId)
                .putExtra("isPurchased", isPaid));
    }

    /**
     * The payment sheet of an item: a coupon to apply, then a choice of gateway, which orders the
     * item and takes the order through the gateway.
     */
    public void showBottomPaymentDialog(int itemId, int itemType, String title, String price, int isStudyMaterialSelected) {
        // Scoped to this activity, so showCouponMessage and openGateway reach the same instance.
        paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
        // Reset before each sheet so an earlier sheet's coupon state does not carry into this one.
        paymentViewModel.resetDiscountModel();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        paymentsBinding = DialogPaymentsBinding.inflate(getLayoutInflater());
        bottomSheetDialog.setContentView(paymentsBinding.getRoot());
        paymentsBinding.paymentTitle.setText(getString(R.string.payment_for, title, price));
        // Kept for showCouponMessage, which rebuilds the title from the price before the coupon.
        paymentTitle = title;
        paymentPrice = price;
        paymentsBinding.applyCoupon.setOnClickListener(view -> paymentsBinding.couponLayout.setVisibility(View.VISIBLE));
        paymentsBinding.submitCoupon.setOnClickListener(view -> {
            String couponCode = paymentsBinding.couponText.getText().toString().trim();
            // An empty code is never sent to the server.
            if (couponCode.isEmpty()) {
                Toast.makeText(this, R.string.coupon_alert, Toast.LENGTH_SHORT).show();
            } else {
                paymentViewModel.discount(this, new DiscountRequestModel(couponCode, new LoginManager(this).getUserId(),
                        String.valueOf(itemType), String.valueOf(itemId)));
            }
        });
        // The Razorpay and Paytm rows do the same thing; which one was tapped is not passed on.
        View.OnClickListener pay = view -> {
            bottomSheetDialog.dismiss();
            paymentViewModel.createOrder(this, itemId, itemType, isStudyMaterialSelected);
        };
        paymentsBinding.razorpayLayout.setOnClickListener(pay);
        paymentsBinding.paytmLayout.setOnClickListener(pay);
        bottomSheetDialog.show();
    }

    /** The payment sheet shown on this activity, for callers that name it. */
    public void showBottomPaymentDialog(int itemId, int itemType, String title, String price, Activity activity, int isStudyMaterialSelected) {
        showBottomPaymentDialog(itemId, itemType, title, price, isStudyMaterialSelected);
    }

    /** Asks whether the course's e-book is bought with it, then opens the course's payment sheet. */
    public void showEBookSelectionPopup(CourseModel course) {
        // Both buttons open the same sheet and differ only in the last argument: 1 with the
        // e-book, 0 without. parseInt throws NumberFormatException if the course id is not a
        // decimal number.
        new AlertDialog.Builder(this)
                .setTitle(R.string.buy_with_ebook)
                .setMessage(course.getStudyMaterial())
                .setPositiveButton(R.string.with_ebook, (dialog, which) -> showBottomPaymentDialog(Integer.parseInt(course.getId()), 1,
                        course.getCourseName(), course.getPrice(), 1))
                .setNegativeButton(R.string.without_ebook, (dialog, which) -> showBottomPaymentDialog(Integer.parseInt(course.getId()), 1,
                        course.getCourseName(), course.getPrice(), 0))
                .show();
    }

    /** Shows the details of the course the user chose. */
    public void moveToCourseDetailFragment() {
        // The ViewModel is this activity's, so the course must have been selected on this same
        // activity.
        CourseModel course = ViewModelProviders.of(this).get(CourseViewModel.class).getSelectedCourseModel();
        startActivity(new Intent(this, SliderCourseActivity.class).putExtra("id", course.getId()));
    }

    /**
     * Hands the course tabs to show once what they read at once is fetched and stored, behind the
     * please-wait dialog.
     */
    public void openCourseTabs(Consumer<Fragment> show) {
        // Shown before the fetch and dismissed only in its callback.
        showPleaseWaitDialog();
        ViewModelProviders.of(this).get(CourseViewModel.class).storeCourseTabs(() -> {
            dismissPleaseWaitDialog();
            Bundle args = new Bundle();
            args.putBoolean("liveBatch", false);
            args.putBoolean("liveBatch2", false);
            // Each call builds a new fragment; show decides where it goes, so the caller chooses
            // add or replace.
            Fragment courseTabs = new ExampurStyleCourseFragment();
            courseTabs.setArguments(args);
            show.accept(courseTabs);
        });
    }

    /** A null model means the coupon was rejected. */
    @Override
    public void showCouponMessage(DiscountModel discountModel) {
        // Needs showBottomPaymentDialog to have run on this activity, which sets paymentsBinding
        // and the fields read below.
        paymentsBinding.couponLayout.setVisibility(View.GONE);
        paymentsBinding.couponMessageLayout.setVisibility(View.VISIBLE);
        if (discountModel == null) {
            paymentsBinding.couponIcon.setImageResource(R.drawable.ic_clear_red);
            paymentsBinding.couponMessage.setTextColor(ContextCompat.getColor(this, R.color.red_900));
            paymentsBinding.couponMessage.setText(R.string.invalid_coupon);
        } else {
            paymentsBinding.couponIcon.setImageResource(R.drawable.ic_check_green);
            paymentsBinding.couponMessage.setTextColor(ContextCompat.getColor(this, R.color.success));
            paymentsBinding.couponMessage.setText(String.format("%s - %s",
                    getString(R.string.coupon_applied_successfully), discountModel.getCouponMessage()));
        }
        // The title is rebuilt whether or not the coupon was accepted, with the price coming from
        // the ViewModel.
        paymentsBinding.paymentTitle.setText(getString(R.string.payment_for, paymentTitle, paymentViewModel.getTransactionPrice(paymentPrice)));
    }

    @Override
    public void showDialog() {
        showPleaseWaitDialog();
    }

    @Override
    public void dismissDialog() {
        dismissPleaseWaitDialog();
    }

    /** A paid order is recorded as the user's purchase; any other end buys nothing. */
    @Override
    public void openGateway(RazorPayOrderModel order) {
        PaymentGateway.checkout(order.getOrderId(), order.getAmount(), new PaymentGateway.ResultListener() {
            @Override
            public void onPaymentSuccess(String transactionId) {
                // Fetches the activity-scoped PaymentViewModel again rather than the field, which
                // is set only once a payment sheet has been opened.
                ViewModelProviders.of(CustomAppCompatActivity.this).get(PaymentViewModel.class)
                        .postPurchase(CustomAppCompatActivity.this, transactionId);
            }

            @Override
            public void onPaymentError(String message) {
                // The gateway's own message is not shown; the user sees a fixed text.
                showPaymentResult(getString(R.string.payment_not_completed));
            }
        });
    }

    @Override
    public void showPaymentResult(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity's window.
        dismissPleaseWaitDialog();
        if (player != null) {
            player.release();
        }
        // chatListener is set only by setUpChat, so this runs only where a chat was opened, with
        // the same id and listener that listen received.
        if (chatListener != null) {
            ChatService.stopListening(chatId, chatListener);
        }
        super.onDestroy();
    }
}
