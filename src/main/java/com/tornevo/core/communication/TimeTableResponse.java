/*
 * Wraps a list of TimeTableModel entries; getData returns the stored reference, which is null
 * until assigned.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.TimeTableModel;

import java.util.List;

public class TimeTableResponse {

    private List<TimeTableModel> data;

    public List<TimeTableModel> getData() {
        return data;
    }
}
