/*
 * Wraps the list of top scorers under data, read through getData.
 */
package com.tornevo.core.model;

import java.util.List;

public class TopScorersResponseModel {

    private List<TopScorerItem> data;

    public List<TopScorerItem> getData() {
        return data;
    }
}
