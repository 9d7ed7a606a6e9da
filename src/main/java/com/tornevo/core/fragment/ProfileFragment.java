/*
 * Shows the signed-in user's name and phone number in editable fields and sends changes to the
 * server. The fields are filled from LoginManager when the view is built. The submit button checks
 * connectivity and rejects blank fields with a toast. It then posts the user ID, the new name and
 * number, and the stored photo, with User-ID and Authorization headers. Only a successful response
 * with a body writes the new values back to LoginManager and returns to the general settings
 * screen. A progress dialog covers the request and is dismissed in both callbacks.
 */
package com.tornevo.core.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.model.StatusResponseModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    LoginManager loginManager;
    EditText name, number;
    Button submit;
    SwipeRefreshLayout gRefresh;
    LinearLayout layout;
    RelativeLayout noInternet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        loginManager = new LoginManager(getContext());
        name = view.findViewById(R.id.general_name);
        number = view.findViewById(R.id.general_mobile_no);
        submit = view.findViewById(R.id.submit);
        gRefresh = view.findViewById(R.id.general_refresh);
        layout = view.findViewById(R.id.layout);
        noInternet = view.findViewById(R.id.general_no_internet);

        // The fields are filled once per view creation, so values changed elsewhere appear only
        // after the view is rebuilt.
        name.setText(loginManager.getName());
        number.setText(loginManager.getNumber());

        // The headers are built once when the view is created. Every later submit therefore sends
        // the user ID and token that were stored at that moment, even if they change afterwards.
        Map<String, String> headers = new HashMap<>();
        headers.put("User-ID", loginManager.getUserId());
        headers.put("Authorization", loginManager.getToken());

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, no validation runs and only the alert dialog is shown.
                if (isInternet()) {
                    // This local LoginManager shadows the field inside the listener; both the
                    // request and the success path go through it.
                    LoginManager loginManager = new LoginManager(getContext());
                    // Only emptiness is checked, so a name made of spaces passes. The name is
                    // tested before the number, so when both are blank only the name toast
                    // appears.
                    if (name.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Your Name cannot be blank", Toast.LENGTH_SHORT).show();
                    } else if (number.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Your Phone Number cannot be blank", Toast.LENGTH_SHORT).show();
                    } else {
                        final ProgressDialog dialog = new ProgressDialog(getActivity());
                        dialog.setTitle("Updating Profile");
                        dialog.setMessage("Please wait...");
                        dialog.show();
                        // The photo cannot be edited here; its stored value is resent unchanged
                        // alongside the new name and number.
                        RetrofitClient.getInstance().getApi().updateProfile(headers,
                                loginManager.getUserId(),
                                name.getText().toString(),
                                number.getText().toString(), loginManager.getPhoto()).enqueue(new Callback<StatusResponseModel>() {
                            @Override
                            public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                                // A 2xx response with a null body only dismisses the dialog: there
                                // is no toast, no stored change and no navigation.
                                if (response.isSuccessful()) {
                                    if (response.body() != null) {
                                        // Stores the text the fields hold when the response
                                        // arrives. Local values change only after the server has
                                        // accepted the update.
                                        loginManager.setName(name.getText().toString());
                                        loginManager.setNumber(number.getText().toString());
                                        // Uses the clicked view's context rather than
                                        // getActivity(), which can be null by the time the
                                        // response arrives.
                                        Toast.makeText(v.getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                        // Pops this screen, then pushes a fresh GeneralFragment
                                        // onto the settings container; commitAllowingStateLoss
                                        // lets this run even if the activity state was already
                                        // saved while the request was in flight. A screen left
                                        // meanwhile has nothing to pop.
                                        if (getActivity() != null) {
                                            getActivity().getSupportFragmentManager().popBackStack();
                                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("GeneralFragment").replace(R.id.setting_fragment_container, new GeneralFragment()).commitAllowingStateLoss();
                                        }
                                    }
                                } else {
                                    // For a non-2xx response, the raw error body text is shown. If
                                    // reading it fails, the IOException message is shown instead.
                                    String error;
                                    try {
                                        error = response.errorBody().string();
                                    } catch (IOException e) {
                                        error = e.getMessage();
                                    }
                                    Toast.makeText(v.getContext(), "error " + error, Toast.LENGTH_SHORT).show();
                                }
                                // Placed after both branches so the dialog also closes on an error
                                // status and on a success with no body.
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                                // Covers network or conversion failures; no stored values change.
                                dialog.dismiss();
                                Toast.makeText(v.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    // An informational dialog only; its button just closes it and no retry is
                    // offered.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("No Internet Connection");
                    builder.setCancelable(true).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }
        });

        return view;
    }

    /**
     * Treats any active network as online, without checking that it reaches the internet.
     * requireNonNull throws if the fragment is no longer attached to an activity.
     */
    private Boolean isInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }
}
