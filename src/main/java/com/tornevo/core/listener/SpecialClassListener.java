package com.tornevo.core.listener;

import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.UpcomingLiveModel;

/**
 * Hears the special classes: live and upcoming, or with the recorded ones too; loadingData tells
 * whether they came (false: they could not be fetched), fetchingData while they are fetched.
 */
public interface SpecialClassListener {

    /**
     * Optional: implementers that ignore fetching state need not override it.
     */
    default void fetchingData(boolean value) {
    }

    void getSpecialClasses(UpcomingLiveModel upcomingLiveModel);

    void getSpecialRecordedClasses(LiveUpcomingRecordedModel upcomingLiveModel);

    void loadingData(boolean value);
}
