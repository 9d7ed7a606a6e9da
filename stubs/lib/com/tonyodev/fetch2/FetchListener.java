/*
 * Stand-in for fetch2's FetchListener (the fetch2 download library is served by no registry): what
 * Fetch tells of its downloads, always on the main thread.
 */
package com.tonyodev.fetch2;

public interface FetchListener {

    void onAdded(Download download);

    /** waitingOnNetwork: the download waits for a network its network type allows. */
    void onQueued(Download download, boolean waitingOnNetwork);

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
