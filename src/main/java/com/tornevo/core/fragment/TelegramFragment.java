/*
 * Inflates a page with a join button, then asks the API's getTelegram call for the link of the
 * course named by the courseid argument, sending the headers inherited from CustomFragment. The
 * button is enabled only by a successful reply whose body and data are both non-null, and a tap
 * then opens the link with an ACTION_VIEW intent. Any other reply, or a failed call, leaves the
 * button as the layout set it.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.tornevo.core.R;
import com.tornevo.core.model.TelegramResponse;
import com.tornevo.core.retrofit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The doubts group of a bought course (arg courseid): its link opens in the browser.
 */
public class TelegramFragment extends CustomFragment {

    /**
     * Kept from onCreateView so the network callback can enable it and set its click action later.
     */
    private Button join;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_telegram, container, false);
        join = view.findViewById(R.id.join_group);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RetrofitClient.getInstance().getApi().getTelegram(headers, getArguments().getString("courseid"))
                .enqueue(new Callback<TelegramResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TelegramResponse> call, @NonNull Response<TelegramResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            String link = response.body().getData();
                            join.setEnabled(true);
                            join.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
                        }
                    }

                    // A failed call changes nothing on screen.
                    @Override
                    public void onFailure(@NonNull Call<TelegramResponse> call, @NonNull Throwable t) {
                    }
                });
    }
}
