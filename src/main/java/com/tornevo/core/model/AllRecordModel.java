package com.tornevo.core.model;

import java.util.List;

/**
 * A recorded class: its video in one or two qualities (download_link, download_link2) or in the
 * qualities of download_links, and whether it is free to watch unbought (freeFlag "1").
 */
public class AllRecordModel {

    private String title;
    private String thumbnail;
    /**
     * The first quality; download_link2 holds the second.
     */
    private String download_link;
    private String download_link2;
    /**
     * The other way to give the video: one entry per quality.
     */
    private List<QualityModel> download_links;
    private String freeFlag;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDownload_link() {
        return download_link;
    }

    public String getDownload_link2() {
        return download_link2;
    }

    public List<QualityModel> getDownload_links() {
        return download_links;
    }

    /**
     * Text, not a number: free only when it equals "1".
     */
    public String getFreeFlag() {
        return freeFlag;
    }
}
