/*
 * Stand-in for fetch2's Request (the fetch2 download library is served by no registry): the url
 * to download, the file to write and the group the download belongs to.
 */
package com.tonyodev.fetch2;

public class Request {

    final String url;
    final String file;
    int groupId;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
