package com.tornevo.core.model;

/**
 * A promotion pop-up: its title and image, and what a tap opens (typeFlag, with itemId or url).
 */
public class PopUpModel {

    private String title;
    private String imageLink;
    private String typeFlag;
    private String url;
    private String itemId;

    public String getTitle() {
        return title;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public String getUrl() {
        return url;
    }

    public String getItemId() {
        return itemId;
    }
}
