package com.tornevo.core.model;

import java.util.List;

/**
 * An exam's free classes that are live or to come.
 */
public class YoutubeLiveAndUpcomingResponseModel {

    /**
     * Live and upcoming classes share this one list, unlike UpcomingLiveModel's two.
     */
    private List<FreeClassModel> data;

    public List<FreeClassModel> getData() {
        return data;
    }
}
