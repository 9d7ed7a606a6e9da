package com.tornevo.core.model;

/**
 * A saved download: its name, where it comes from, where it is saved, and whether its file is
 * encrypted ("1") or still to be ("0").
 */
public class NewDownloadModel {

    private final String name;
    private final String downloadLink;
    private final String savedPath;
    /**
     * Starts as "0" for every new download and only setEncryption changes it; name, link and path
     * never change.
     */
    private String encryption = "0";

    public NewDownloadModel(String name, String downloadLink, String savedPath) {
        this.name = name;
        this.downloadLink = downloadLink;
        this.savedPath = savedPath;
    }

    public String getName() {
        return name;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getSavedPath() {
        return savedPath;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    @Override
    public String toString() {
        // Gives all four fields in order, e.g. NewDownloadModel{name=a, downloadLink=b,
        // savedPath=c, encryption=0}.
        return "NewDownloadModel{name=" + name + ", downloadLink=" + downloadLink + ", savedPath=" + savedPath
                + ", encryption=" + encryption + "}";
    }
}
