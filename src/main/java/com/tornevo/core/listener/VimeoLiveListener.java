package com.tornevo.core.listener;

import com.tornevo.core.model.LiveMyCourseModel;

/**
 * Fetches the streams of a Vimeo live class for the list that plays it.
 */
public interface VimeoLiveListener {

    /**
     * Fetches the streams of this live class.
     */
    void fetchVimeoUrls(LiveMyCourseModel liveMyCourseModel);
}
