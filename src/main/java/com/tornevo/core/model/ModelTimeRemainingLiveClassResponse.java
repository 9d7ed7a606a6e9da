/*
 * Wraps a list of remaining-time entries; each entry holds its seconds as a string that must be
 * parsed.
 */
package com.tornevo.core.model;

import java.util.List;

public class ModelTimeRemainingLiveClassResponse {

    private List<ModelTimeRemainingLiveClassData> data;

    public List<ModelTimeRemainingLiveClassData> getData() {
        return data;
    }
}
