package com.tornevo.core.model;

public class QualityModel {

    private String quality;

    public String getQuality() {
        return quality;
    }
}
