package com.tornevo.core.model;

import java.io.Serializable;

public class ExamSpecialModel implements Serializable {

    /**
     * Every field is a String, so the object serializes as it stands; any new field must be
     * Serializable too.
     */
    private String title;
    private String videoUrl;
    private String thumbnail;
    private String liveStatus;

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /** "2" for a special that has been held; the others are live ("1") or to come. */
    public String getLiveStatus() {
        return liveStatus;
    }
}
