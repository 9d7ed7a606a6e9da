/*
 * Wraps a reply's live classes as an ArrayList of ModelLiveClassesData under data.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

public class ModelLiveClassesResponse {

    private ArrayList<ModelLiveClassesData> data;

    public ArrayList<ModelLiveClassesData> getData() {
        return data;
    }
}
