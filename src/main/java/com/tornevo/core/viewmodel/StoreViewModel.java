package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.listener.StoreListener;
import com.tornevo.core.model.NewBookResponseModel;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.ProductResponse;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The store's books: all of them, stored under STORE_LIST_DATA for the screens that read them at
 * once, or those of a category and sub-category.
 */
public class StoreViewModel extends AndroidViewModel {

    /**
     * The same key is read by StudyMaterialViewModel through storedProducts.
     */
    private static final String STORE_LIST_DATA = "STORE_LIST_DATA";

    private final LoginManager loginManager;
    private final Api api = RetrofitClient.getInstance().getApi();

    public StoreViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    /** Lists the books of the category and sub-category; a null one stands for any. */
    public void getNewBooks(StoreListener listener, String category, String subCategory) {
        api.getNewBooks(loginManager.getHeaders(), category, subCategory).enqueue(new Callback<NewBookResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<NewBookResponseModel> call, @NonNull Response<NewBookResponseModel> response) {
                // An error status or an empty body is shown as an empty list.
                show(listener, response.isSuccessful() && response.body() != null ? response.body().getData() : null);
            }

            @Override
            public void onFailure(@NonNull Call<NewBookResponseModel> call, @NonNull Throwable t) {
                show(listener, null);
            }
        });
    }

    /** Lists the stored books, when some are stored. */
    public void getProducts(StoreListener listener) {
        // Null before the first successful storeProducts, and then the listener is not called at
        // all.
        List<ProductDataItem> products = storedProducts(getApplication());
        if (products != null) {
            show(listener, products);
        }
    }

    /** Fetches and stores the books, then lists what is stored. */
    public void fetchProducts(StoreListener listener) {
        // The stored list is shown even when the fetch fails, so it may be from an earlier fetch,
        // or empty.
        storeProducts(() -> show(listener, storedProducts(getApplication())));
    }

    /** Fetches the books and stores them when they come, then runs then. */
    public void storeProducts(Runnable then) {
        api.getProducts().enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductResponse> call, @NonNull Response<ProductResponse> response) {
                // A failed fetch keeps whatever list was stored before.
                if (response.isSuccessful() && response.body() != null) {
                    AppUtil.getAppPreferences(getApplication()).edit()
                            .putString(STORE_LIST_DATA, new Gson().toJson(response.body().getData())).apply();
                }
                // then runs on every outcome, so callers can chain on it.
                then.run();
            }

            @Override
            public void onFailure(@NonNull Call<ProductResponse> call, @NonNull Throwable t) {
                then.run();
            }
        });
    }

    public boolean isStoreEmpty() {
        return AppUtil.isNullOrEmpty(storedProducts(getApplication()));
    }

    /**
     * Package-private so that StudyMaterialViewModel reads the same stored list; null when nothing
     * is stored.
     */
    static List<ProductDataItem> storedProducts(Context context) {
        return new Gson().fromJson(AppUtil.getAppPreferences(context).getString(STORE_LIST_DATA, null),
                new TypeToken<List<ProductDataItem>>() {}.getType());
    }

    /** Lists the books, or tells that there are none. */
    private static void show(StoreListener listener, List<ProductDataItem> products) {
        // setProducts never gets null, and loadingData gets true exactly when the list is empty.
        List<ProductDataItem> books = products == null ? new ArrayList<>() : products;
        listener.setProducts(books);
        listener.loadingData(books.isEmpty());
    }
}
