package com.tornevo.core.activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.tornevo.core.R;

/**
 * Base activity holding the please-wait dialog shared by the app's screens.
 */
public class CustomAppCompatActivity extends AppCompatActivity {

    private ProgressDialog pDialog;

    public void showPleaseWaitDialog() {
        if (!isFinishing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage(getResources().getString(R.string.please_wait));
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissPleaseWaitDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissPleaseWaitDialog();
        super.onDestroy();
    }
}
