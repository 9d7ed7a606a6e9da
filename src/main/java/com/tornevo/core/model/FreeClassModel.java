package com.tornevo.core.model;

/**
 * A free class: its title and the YouTube link of its video.
 */
public class FreeClassModel {

    private String title;
    /**
     * Nothing in this class assigns either field, so both getters return null until the fields are
     * set.
     */
    private String file_link;

    public String getTitle() {
        return title;
    }

    public String getFile_link() {
        return file_link;
    }
}
