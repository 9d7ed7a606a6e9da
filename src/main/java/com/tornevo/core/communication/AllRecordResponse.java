/*
 * Holds the record list of a server reply; getData returns it as set.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.AllRecordModel;
import java.util.List;

public class AllRecordResponse {

    private List<AllRecordModel> data;

    public List<AllRecordModel> getData() {
        return data;
    }
}
