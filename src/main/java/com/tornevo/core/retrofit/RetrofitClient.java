package com.tornevo.core.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.tornevo.core.Appx;
import com.tornevo.core.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the Api, on the server of the base_url setting.
 */
public class RetrofitClient {

    private static RetrofitClient instance;
    private final Api api;

    private RetrofitClient(String baseUrl) {
        // Retrofit requires baseUrl to end with "/", else this throws.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(Api.class);
    }

    public static synchronized RetrofitClient getInstance() {
        // Built once on first use, so a changed base_url takes effect only in a new process.
        if (instance == null) {
            instance = new RetrofitClient(Appx.getInstance().getString(R.string.base_url));
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }
}
