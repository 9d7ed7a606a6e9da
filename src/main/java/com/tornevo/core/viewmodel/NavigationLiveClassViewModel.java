/*
 * Fetches the live classes section page by page and gathers the classes into liveClassesList, one
 * list per instance. Each successful page adds to that list, and the whole list is handed to the
 * listener. The listener sees loadingData(true) before each request and loadingData(false) when it
 * ends, then either the list or the no-connection layout. isLiveClassPresent and
 * getLiveClassesList read the same list.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.listener.NavigationLiveClassListener;
import com.tornevo.core.model.NavigationLiveClassDataModel;
import com.tornevo.core.model.NavigationLiveClassModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the live classes section page by page, keeping the classes of the pages fetched so far.
 */
public class NavigationLiveClassViewModel extends AndroidViewModel {

    private final LoginManager loginManager;
    /**
     * Shared by all pages. It is cleared only when a page at start 0 succeeds, so a failed refresh
     * keeps the classes from before.
     */
    private final List<NavigationLiveClassDataModel> liveClassesList = new ArrayList<>();

    public NavigationLiveClassViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    /** Fetches the page from start (0 fetches the list anew) and hands on every class so far. */
    public void fetchNavigationLiveClasses(NavigationLiveClassListener listener, int start) {
        listener.loadingData(true);
        RetrofitClient.getInstance().getApi().fetchNavigationLiveClass(start, loginManager.getToken(), loginManager.getUserId())
                .enqueue(new Callback<NavigationLiveClassModel>() {
                    @Override
                    public void onResponse(@NonNull Call<NavigationLiveClassModel> call, @NonNull Response<NavigationLiveClassModel> response) {
                        listener.loadingData(false);
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            // Cleared here in the reply, not when the request is sent, so the old
                            // list stays until the new first page arrives. Example: if page 0
                            // brings 10 classes and the next page 10 more, the list holds 20; a
                            // new start 0 leaves only its own 10.
                            if (start == 0) {
                                liveClassesList.clear();
                            }
                            liveClassesList.addAll(response.body().getData());
                            // The listener gets this same list object, so later pages change what
                            // it holds.
                            listener.setLiveVideos(liveClassesList);
                        } else {
                            listener.setLayoutForNoConnection();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<NavigationLiveClassModel> call, @NonNull Throwable t) {
                        listener.loadingData(false);
                        listener.setLayoutForNoConnection();
                    }
                });
    }

    public boolean isLiveClassPresent() {
        return !liveClassesList.isEmpty();
    }

    public List<NavigationLiveClassDataModel> getLiveClassesList() {
        return liveClassesList;
    }
}
