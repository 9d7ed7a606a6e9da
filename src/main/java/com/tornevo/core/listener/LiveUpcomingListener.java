package com.tornevo.core.listener;

import com.tornevo.core.model.UpcomingLiveModel;

/**
 * Hears a course's live and upcoming classes, or that there are none.
 */
public interface LiveUpcomingListener {

    void setLiveModel(UpcomingLiveModel liveModel);

    /**
     * nodata is true when there is nothing to show.
     */
    void noData(boolean nodata);
}
