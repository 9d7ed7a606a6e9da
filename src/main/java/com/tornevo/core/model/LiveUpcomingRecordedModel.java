package com.tornevo.core.model;

import java.util.List;

/**
 * A course's live classes, those to come and its recorded ones.
 */
public class LiveUpcomingRecordedModel extends UpcomingLiveModel {

    /**
     * Adds the recorded classes to what UpcomingLiveModel holds; the list stays null until set.
     */
    private List<LiveMyCourseModel> recorded;

    public List<LiveMyCourseModel> getRecorded() {
        return recorded;
    }
}
