package com.tornevo.core.model;

public class QualityModel {

    private String quality;
    private String path;

    public String getQuality() {
        return quality;
    }

    public String getPath() {
        return path;
    }
}
