package com.tornevo.core.listener;

import com.tonyodev.fetch2.Download;

/**
 * What a download row asks of its screen.
 */
public interface ActionListener {

    /**
     * Ids are Fetch download ids; removal takes the whole Download.
     */
    void onPauseDownload(int id);

    void onResumeDownload(int id);

    void onRemoveDownload(Download download);

    void onRetryDownload(int id);
}
