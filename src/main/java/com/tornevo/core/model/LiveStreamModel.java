package com.tornevo.core.model;

import java.io.Serializable;

/**
 * One quality of a live stream: its label and the stream's address.
 */
public class LiveStreamModel implements Serializable {

    /**
     * Serializable because LiveMyCourseModel keeps a list of these; any added field must be
     * Serializable too.
     */
    private String quality;
    private String path;

    public String getQuality() {
        return quality;
    }

    public String getPath() {
        return path;
    }
}
