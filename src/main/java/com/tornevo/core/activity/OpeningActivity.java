/*
 * Goes straight to MainActivity when LoginManager reports the user logged in; otherwise it shows
 * the sign-up form. Sign-up posts the four fields with the device's Android id. A reply whose
 * error code is 200 opens VerifyPhoneNumberActivity for the email. Only a result coded
 * LoginResultCode with "Login" true marks the user logged in and moves on; every other outcome
 * shows a message or leaves the form as it was.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import com.tornevo.core.R;
import com.tornevo.core.communication.SignUpResponse;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: a logged-in user goes on to MainActivity; anyone else signs up and verifies the OTP.
 */
public class OpeningActivity extends CustomAppCompatActivity {

    /**
     * The result code that onActivityResult requires from the verify screen before it counts a
     * login.
     */
    public static final int LoginResultCode = 101;
    /**
     * Request code that ties the verify screen's result back to this screen.
     */
    private static final int VERIFY_REQUEST = 1;

    private LoginManager loginManager;
    private EditText name, email, phone, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginManager = new LoginManager(this);
        if (loginManager.getLoginStatus()) {
            openMainActivity();
            // Returns before setContentView, since this activity has already finished.
            return;
        }
        setContentView(R.layout.activity_opening);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
        findViewById(R.id.sign_up).setOnClickListener(view -> signUp());
    }

    private void signUp() {
        String userName = name.getText().toString().trim();
        String userEmail = email.getText().toString().trim();
        String userPhone = phone.getText().toString().trim();
        // The password is not trimmed, so surrounding spaces are kept; the other three fields are
        // trimmed.
        String userPassword = password.getText().toString();
        // Any blank field stops the sign-up here, with no request sent.
        if (userName.isEmpty() || userEmail.isEmpty() || userPhone.isEmpty() || userPassword.isEmpty()) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sent with the sign-up as this device's identifier.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        showPleaseWaitDialog();
        // The user's name fills two of the call's parameters, and two others are sent as empty
        // strings.
        RetrofitClient.getInstance().getApi()
                .postSignUp(userEmail, userPassword, userPhone, userName, userName, "", "", deviceId)
                .enqueue(new Callback<SignUpResponse>() {
                    @Override
                    public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                        dismissPleaseWaitDialog();
                        // A successful HTTP reply can still reject the sign-up: only a body error
                        // field of 200 leads to the OTP step, and any other code shows the
                        // server's message.
                        if (response.isSuccessful() && response.body().getError() == 200) {
                            Intent intent = new Intent(OpeningActivity.this, VerifyPhoneNumberActivity.class);
                            intent.putExtra("Email", userEmail);
                            // Started for a result so that onActivityResult learns whether
                            // verification logged the user in.
                            startActivityForResult(intent, VERIFY_REQUEST);
                        } else if (response.isSuccessful()) {
                            Toast.makeText(OpeningActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OpeningActivity.this, R.string.no_response_from_server_try_again_later, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SignUpResponse> call, Throwable t) {
                        dismissPleaseWaitDialog();
                        Toast.makeText(OpeningActivity.this, R.string.server_response_failed, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All of these checks must hold; cancelling the verify screen or any other result leaves
        // the user on the form.
        if (requestCode == VERIFY_REQUEST && resultCode == LoginResultCode
                && data != null && data.getBooleanExtra("Login", false)) {
            // Saved before leaving, so the next launch takes the logged-in path at the top of
            // onCreate.
            loginManager.setLoginStatus(true);
            openMainActivity();
        }
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen, so back from MainActivity does not return to the form.
        finish();
    }
}
