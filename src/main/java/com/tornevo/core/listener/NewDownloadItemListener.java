package com.tornevo.core.listener;

import com.tonyodev.fetch2.Download;
import com.tornevo.core.model.NewDownloadModel;

/**
 * The saved downloads of a download screen, as its rows need them.
 */
public interface NewDownloadItemListener {

    void logDownloadList();

    /**
     * The saved record for the download at this URL.
     */
    NewDownloadModel getNewDownloadModel(String url);

    /** Encrypts a finished download's file when its user is to get it encrypted. */
    void encryptFile(Download download);
}
