package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.communication.PaymentResponse;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Records the user's interest in an item (a lead) for the screens that offer one.
 */
public class DashboardViewModel extends AndroidViewModel {

    private final LoginManager loginManager;

    public DashboardViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    /**
     * Records the user's interest in an item; the reply carries nothing the app shows.
     */
    public void insertLeads(String remarks, int itemType, int itemID) {
        // Both callbacks are empty, so a failed call is neither retried nor reported. The API
        // takes itemID before itemType, the reverse of this method's parameters.
        RetrofitClient.getInstance().getApi().insertLeads(loginManager.getHeaders(), loginManager.getUserId(), itemID, itemType, remarks)
                .enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                    }
                });
    }
}
