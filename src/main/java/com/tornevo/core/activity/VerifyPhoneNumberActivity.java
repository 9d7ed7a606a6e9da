/*
 * Checks a one-time password against the email passed in the launching intent and, on success,
 * stores the returned account details and reports back to the caller. The verify button rejects an
 * empty code, then verifyOTPFunc checks connectivity, shows a progress dialog that cannot be
 * cancelled, and posts the email and code. The dialog is dismissed on every callback path. A reply
 * counts as verified only when the body's error field equals 200. In that case the session values
 * are saved, TinyDb is cleared and moveToNextActivity returns a result, and the skip button takes
 * that same exit without verifying.
 */
package com.tornevo.core.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornevo.core.R;
import com.tornevo.core.communication.SignUpResponse;
import com.tornevo.core.db.sqlite.TinyDb;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyPhoneNumberActivity extends CustomAppCompatActivity {

    Button verifyOTP;

    EditText otp;

    TextView skip;

    private String userEmail;

    private LoginManager loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_verify_phone_number);

        // The email from the launching intent is the key sent with the OTP, so a missing extra
        // leaves the email out of the request.
        userEmail = getIntent().getStringExtra("Email");

        loginManager = new LoginManager(this);

        verifyOTP = findViewById(R.id.verify_otp);
        skip = findViewById(R.id.skip);
        otp = findViewById(R.id.otp);

        // Leaving through the back layout finishes the screen without setting a result.
        findViewById(R.id.verify_pass_back_Layout).setOnClickListener((view -> finish()));

        verifyOTP.setOnClickListener(view -> {
            // The text is not trimmed, so input made only of spaces is sent as an OTP.
            String otpValue = otp.getText().toString();
                if (otpValue.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.please_enter_otp_you_received), Toast.LENGTH_SHORT).show();
                } else {
                    verifyOTPFunc(otpValue);
                }
            });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToNextActivity();
            }
        });

    }

    /**
     * A non-null active network counts as online; this does not test whether the network actually
     * reaches the server.
     */
    private Boolean isInternet() {
        return ((ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    // Verify OTP Function
    private void verifyOTPFunc(String otp) {
        if (isInternet()) {
            ProgressDialog pd = new ProgressDialog(this);
            pd.setTitle(getResources().getString(R.string.please_wait_));
            pd.setMessage(getResources().getString(R.string.verifying_otp));
            // The dialog cannot be cancelled, so the user waits for the callback, and each
            // callback branch dismisses it.
            pd.setCancelable(false);
            pd.show();

            RetrofitClient.getInstance().getApi().verifySignUp(userEmail, otp)
                    .enqueue(new Callback<SignUpResponse>() {
                        @Override
                        public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                          if (response.isSuccessful()) {
                              // The outcome is carried in the body's error field, not the HTTP
                              // status: 200 means verified, and any other value is shown as an
                              // incorrect OTP.
                              if (response.body().getError() == 200) {

                                  pd.dismiss();

                                  SignUpResponse signUpResponse = response.body();

                                  AppUtil.CreateNotification(
                                          VerifyPhoneNumberActivity.this,"Welcome to Brightpath Academy", "Brightpath Academy parivaar mein aapka swagat hai");

                                  loginManager.setLoginStatus(false);
                                  // The token and user id saved here are the values sent later as
                                  // the Authorization and User-ID headers, as in the concept list
                                  // request.
                                  loginManager.setToken(signUpResponse.getData().getToken());
                                  loginManager.setUserId(signUpResponse.getData().getId());
                                  loginManager.setEmailId(signUpResponse.getData().getEmail());
                                  loginManager.setName(signUpResponse.getData().getName());
                                  loginManager.setNumber(signUpResponse.getData().getPhone());
                                  loginManager.setUserName(signUpResponse.getData().getUsername());

                                  // Every TinyDb entry is deleted after the new session values are
                                  // written.
                                  new TinyDb(VerifyPhoneNumberActivity.this).deleteAll();

                                  moveToNextActivity();

                              } else {
                                  pd.dismiss();
                                  Toast.makeText(VerifyPhoneNumberActivity.this, getResources().getString(R.string.incorrect_otp), Toast.LENGTH_SHORT).show();
                              }
                          } else {
                              pd.dismiss();
                              // A non-2xx HTTP status gets its own message, separate from a wrong
                              // OTP.
                              Toast.makeText(VerifyPhoneNumberActivity.this, getResources().getString(R.string.no_response_from_server_try_again_later), Toast.LENGTH_SHORT).show();
                          }
                        }

                        @Override
                        public void onFailure(Call<SignUpResponse> call, Throwable t) {
                            // Network or parsing failures end here, and nothing is stored.
                            pd.dismiss();
                            Toast.makeText(VerifyPhoneNumberActivity.this, getResources().getString(R.string.server_response_failed), Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            // Without a connection no request is sent and no dialog is shown.
            Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    public void moveToNextActivity() {
        // Both the verified path and skip return Login=true under OpeningActivity.LoginResultCode,
        // so the caller gets the same result either way.
        Intent intent = new Intent();
        intent.putExtra("Login",true);
        setResult(OpeningActivity.LoginResultCode, intent);
        finish();
    }

}
