package com.tornevo.core.model;

import java.util.List;

/**
 * A course's live classes and those to come.
 */
public class UpcomingLiveModel {

    /**
     * No setters: each list stays null unless the reply fills it.
     */
    private List<LiveMyCourseModel> live;
    private List<LiveMyCourseModel> upcoming;

    public List<LiveMyCourseModel> getLive() {
        return live;
    }

    public List<LiveMyCourseModel> getUpcoming() {
        return upcoming;
    }
}
