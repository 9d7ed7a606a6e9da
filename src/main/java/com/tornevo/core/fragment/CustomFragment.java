/*
 * Serves as a base for fragments that talk to the server. onAttach keeps the Context, and
 * onViewCreated uses it to create fragment-scoped payment and dashboard view models, the app
 * preferences, a LoginManager and a header map with the user id and token. It also owns one
 * progress dialog, shown on request and dismissed on pause, stop and destroy. It implements
 * CommonListener with empty bodies for the remaining callbacks.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.listener.CommonListener;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.DashboardViewModel;
import com.tornevo.core.viewmodel.PaymentViewModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CustomFragment extends Fragment implements CommonListener {

    protected Context context;
    protected DashboardViewModel dashboardViewModel;
    /**
     * User-ID and Authorization values are read once per onViewCreated; a later login change is
     * not picked up until the view is created again.
     */
    protected Map<String, String> headers;
    protected LoginManager loginManager;
    private ProgressDialog pDialog;
    protected PaymentViewModel paymentViewModel;
    protected SharedPreferences sharedPreferences;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Subclasses that override this must call super before using headers, loginManager,
        // sharedPreferences or the view models, which stay null until it runs.
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so each screen gets its own view model instances.
        paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
        dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
        sharedPreferences = AppUtil.getAppPreferences(context);
        headers = new HashMap<>();
        loginManager = new LoginManager(context);
        headers.put("User-ID", loginManager.getUserId());
        headers.put("Authorization", loginManager.getToken());
    }

    /**
     * Forwards to the dashboard view model, so it can only be called after onViewCreated has set
     * that model.
     */
    protected void insertLead(String remarks, int itemType, int itemID) {
        dashboardViewModel.insertLeads(remarks, itemType, itemID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after super so the Context is not held once the fragment is detached; reading
        // context after this gives null.
        context = null;
    }

    @Override
    public void showPleaseWaitDialog() {
        // Skipped while the host activity is finishing, so no dialog is opened over a closing
        // window.
        if (!requireActivity().isFinishing()) {
            // Each call creates a new dialog, and the field then refers to that one alone.
            pDialog = new ProgressDialog(getActivity());
            pDialog.show();
            pDialog.setMessage(getResources().getString(R.string.please_wait));
            // Not cancelable, so back presses and outside taps cannot close it; only
            // dismissPleaseWaitDialog does.
            pDialog.setCancelable(false);
        }
    }

    /**
     * Runs from onPause, onStop and onDestroy, so it must tolerate repeated calls and a missing
     * dialog; it dismisses also while the activity finishes, so the dialog's window does not leak.
     */
    @Override
    public void dismissPleaseWaitDialog() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPleaseWaitDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissPleaseWaitDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissPleaseWaitDialog();
    }

    @Override
    public void checkResult(String title, String message, int type) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void setLayoutForNoResult(String text) {

    }

    @Override
    public void startPayTMTransaction(int itemId, String amount, int mode, int isStudyMaterialSelected) {

    }

    @Override
    public void startPayment(Activity activity, int itemId, int itemType, String title, double purchaseAmount, int isStudyMaterialSelected) {

    }

    @Override
    public void startPayment(Activity activity, int itemId, int itemType, String title, double purchaseAmount, JSONObject jsonObject, String email, String phone, int isStudyMaterialSelected) {

    }
}
