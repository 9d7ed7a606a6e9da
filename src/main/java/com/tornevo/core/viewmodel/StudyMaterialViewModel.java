/*
 * Requests study material with the login headers and either reports it straight to a listener or
 * stores it as JSON in the app's preferences for later synchronous reads. storeStudyMaterial
 * chains two calls, notes then e-books, so the second starts only after the first has answered or
 * failed, and then runs last. The getters and emptiness checks read only what was stored, so they
 * reflect the last successful fetch of each list, or null before any.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.communication.MaterialResponse;
import com.tornevo.core.listener.StudyMaterialListener;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The study material: the PDFs of a type for the screen that asks, and the notes and e-books,
 * fetched and stored in the app's preferences for the study tabs, which read them at once.
 */
public class StudyMaterialViewModel extends AndroidViewModel {

    /**
     * Preference keys under which the two lists are kept as JSON; the getters read back the same
     * keys.
     */
    private static final String NOTES_LIST_DATA = "NOTES_LIST_DATA";
    private static final String EBOOKS_LIST_DATA = "EBOOKS_LIST_DATA";
    /** The study material type of the e-books. */
    private static final String EBOOKS = "1";

    private final LoginManager loginManager;
    private final Api api = RetrofitClient.getInstance().getApi();

    public StudyMaterialViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    public void getStudyMaterialsByType(String type, StudyMaterialListener listener) {
        // This reply goes only to the listener; nothing is stored.
        api.getStudyMaterials(loginManager.getHeaders(), ofType(type)).enqueue(new Callback<MaterialResponse>() {
            @Override
            public void onResponse(@NonNull Call<MaterialResponse> call, @NonNull Response<MaterialResponse> response) {
                // A null data list counts as no data here, unlike in store, which keeps whatever
                // list the body holds.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    listener.setData(response.body().getData());
                } else {
                    listener.noData();
                }
            }

            @Override
            public void onFailure(@NonNull Call<MaterialResponse> call, @NonNull Throwable t) {
                listener.noData();
            }
        });
    }

    /** Fetches the notes, then the e-books, stores each list that comes, then runs then. */
    public void storeStudyMaterial(Runnable then) {
        // The e-books call is built inside the lambda, so it is created and sent only once the
        // notes call has answered or failed.
        store(api.getNoteList(loginManager.getHeaders(), -1, null), NOTES_LIST_DATA,
                () -> store(api.getStudyMaterials(loginManager.getHeaders(), ofType(EBOOKS)), EBOOKS_LIST_DATA, then));
    }

    public List<StudyModel> getNotes() {
        return stored(NOTES_LIST_DATA);
    }

    public List<StudyModel> getEBooks() {
        return stored(EBOOKS_LIST_DATA);
    }

    /**
     * isNullOrEmpty covers both a list never stored and one stored empty.
     */
    public boolean isNotesEmpty() {
        return AppUtil.isNullOrEmpty(getNotes());
    }

    public boolean isEBooksEmpty() {
        return AppUtil.isNullOrEmpty(getEBooks());
    }

    /**
     * True only when both lists are null or empty; a single non-empty list makes it false.
     */
    public boolean isStudyMaterialEmpty() {
        return isNotesEmpty() && isEBooksEmpty();
    }

    /** True when no books of the store are stored. */
    public boolean isWebStoreEmpty() {
        // Reads the store's list through StoreViewModel's package-private reader, so it sees
        // whatever that class last stored.
        return AppUtil.isNullOrEmpty(StoreViewModel.storedProducts(getApplication()));
    }

    private static Map<String, String> ofType(String type) {
        Map<String, String> params = new HashMap<>();
        // Every query built here carries start -1 next to the type.
        params.put("start", "-1");
        params.put("type", type);
        return params;
    }

    private void store(Call<MaterialResponse> call, String key, Runnable then) {
        call.enqueue(new Callback<MaterialResponse>() {
            @Override
            public void onResponse(@NonNull Call<MaterialResponse> call, @NonNull Response<MaterialResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A successful reply overwrites the earlier value under key; a failed one
                    // leaves it in place.
                    AppUtil.getAppPreferences(getApplication()).edit().putString(key, new Gson().toJson(response.body().getData())).apply();
                }
                // then runs on every outcome, which keeps the notes-then-e-books chain moving when
                // a call fails.
                then.run();
            }

            @Override
            public void onFailure(@NonNull Call<MaterialResponse> call, @NonNull Throwable t) {
                then.run();
            }
        });
    }

    /**
     * Gson returns null for a missing string, so before anything is stored under key callers get
     * null rather than an empty list.
     */
    private List<StudyModel> stored(String key) {
        return new Gson().fromJson(AppUtil.getAppPreferences(getApplication()).getString(key, null),
                new TypeToken<List<StudyModel>>() {}.getType());
    }
}
