/*
 * Stand-in for fetch2's Download (the fetch2 download library is served by no registry): one
 * download's record, as Fetch keeps it and hands it to its listeners.
 */
package com.tonyodev.fetch2;

public class Download {

    private final int id;
    private final String url;
    private final String file;
    private final int group;
    private final long created;
    volatile Status status = Status.QUEUED;
    volatile long downloaded;
    volatile long total = -1;

    Download(Request request) {
        url = request.url;
        file = request.file;
        group = request.groupId;
        id = (url + file).hashCode();
        created = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getGroup() {
        return group;
    }

    public long getCreated() {
        return created;
    }

    public Status getStatus() {
        return status;
    }

    public long getDownloaded() {
        return downloaded;
    }

    /** Percent done, or -1 while the size is unknown. */
    public int getProgress() {
        return total > 0 ? (int) (downloaded * 100 / total) : -1;
    }

    @Override
    public String toString() {
        return "Download{id=" + id + ", url=" + url + ", file=" + file + ", group=" + group + ", status=" + status
                + ", downloaded=" + downloaded + ", total=" + total + "}";
    }
}
