package com.tornevo.core.listener;

import com.tornevo.core.model.UpcomingLiveModel;

public interface LiveUpcomingListener {

    void setLiveModel(UpcomingLiveModel liveModel);

    void noData(boolean nodata);
}
