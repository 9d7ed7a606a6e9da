/*
 * Holds the free-class list of a record reply; getData returns it as set.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.FreeClassModel;
import java.util.List;

public class AllRecordYoutubeClassResponse {

    private List<FreeClassModel> data;

    public List<FreeClassModel> getData() {
        return data;
    }
}
