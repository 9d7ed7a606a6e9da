/*
 * Carries one final search string that the constructor sets once.
 */
package com.tornevo.core.model;

public class SearchRequestModel {

    private final String search;

    public SearchRequestModel(String search) {
        this.search = search;
    }
}
