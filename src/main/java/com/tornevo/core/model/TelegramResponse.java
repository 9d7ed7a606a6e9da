package com.tornevo.core.model;

/**
 * The course's doubt group: data is its link.
 */
public class TelegramResponse {

    /**
     * Check with AppUtil.isNullOrEmpty, which treats null and blank alike.
     */
    private String data;

    public String getData() {
        return data;
    }
}
