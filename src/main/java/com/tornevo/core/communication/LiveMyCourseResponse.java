/*
 * Wraps a list of LiveMyCourseModel entries behind one getter; the list is null until assigned.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.LiveMyCourseModel;
import java.util.List;

public class LiveMyCourseResponse {

    private List<LiveMyCourseModel> data;

    public List<LiveMyCourseModel> getData() {
        return data;
    }
}
