/*
 * Fetches a test series by the id extra behind the please-wait dialog and fills in the name,
 * prices and description. The single button then either opens the bought series in
 * TestSeriesActivity or starts payment for it.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tornevo.core.R;
import com.tornevo.core.databinding.ActivitySliderBinding;
import com.tornevo.core.model.TestSeriesByIdResponseModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A test series by "id": its details; buy, or open it when bought.
 */
public class SliderTestSeriesActivity extends CustomAppCompatActivity {

    private ActivitySliderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySliderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LoginManager loginManager = new LoginManager(this);
        showPleaseWaitDialog();
        // The id extra is parsed as an int, so it must be a decimal integer string.
        RetrofitClient.getInstance().getApi().getTestSeriesById(loginManager.getToken(), loginManager.getUserId(),
                Integer.parseInt(getIntent().getStringExtra("id"))).enqueue(new Callback<TestSeriesByIdResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<TestSeriesByIdResponseModel> call, @NonNull Response<TestSeriesByIdResponseModel> response) {
                dismissPleaseWaitDialog();
                // Any non-success, body-less or data-less response shows no data, and a network
                // failure shows no connection.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    showTestSeries(response.body().getData());
                } else {
                    Toast.makeText(SliderTestSeriesActivity.this, R.string.no_data_available, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TestSeriesByIdResponseModel> call, @NonNull Throwable t) {
                dismissPleaseWaitDialog();
                Toast.makeText(SliderTestSeriesActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showTestSeries(TestSeriesModel testSeries) {
        binding.name.setText(testSeries.getTitle());
        // price shows the offer price and mrp shows the list price.
        binding.price.setText(testSeries.getOfferPrice());
        binding.mrp.setText(testSeries.getPrice());
        binding.description.setText(testSeries.getDescription());
        // Decided once when the data arrives; the listener below captures it, so the button keeps
        // acting on that state.
        boolean bought = "1".equals(testSeries.getIsPaid());
        // Only "1" counts as bought, and any other value, including null, shows buy now.
        binding.buyBtnText.setText(bought ? R.string.open : R.string.buy_now);
        binding.buyCourse.setOnClickListener(view -> {
            if (bought) {
                startActivity(new Intent(this, TestSeriesActivity.class).putExtra("id", testSeries.getId()));
            } else {
                // Payment is charged at the offer price, with 3 as the second argument where the
                // course screen passes 1.
                showBottomPaymentDialog(Integer.parseInt(testSeries.getId()), 3, testSeries.getTitle(), testSeries.getOfferPrice(), 0);
            }
        });
    }
}
