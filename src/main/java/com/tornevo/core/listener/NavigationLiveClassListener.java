package com.tornevo.core.listener;

import com.tornevo.core.model.NavigationLiveClassDataModel;

import java.util.List;

/**
 * Hears the live classes section's classes as they page in, that they could not be fetched, and
 * while a page is loading.
 */
public interface NavigationLiveClassListener {

    /**
     * Each call brings one more page of classes.
     */
    void setLiveVideos(List<NavigationLiveClassDataModel> list);

    void setLayoutForNoConnection();

    /**
     * true while a page is loading.
     */
    void loadingData(boolean value);
}
