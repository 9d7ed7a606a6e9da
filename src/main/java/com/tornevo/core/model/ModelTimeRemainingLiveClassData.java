package com.tornevo.core.model;

/**
 * The seconds of a course's live-class preview the user has left.
 */
public class ModelTimeRemainingLiveClassData {

    /**
     * Seconds kept as text, so "90" means a minute and a half; parse it before counting down.
     */
    private String time;

    public String getTime() {
        return time;
    }
}
