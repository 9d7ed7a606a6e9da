/*
 * Wraps a list of MyCourseStudyModel entries; getData returns the stored list reference itself.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.MyCourseStudyModel;
import java.util.List;

public class MyCourseStudyResponse {

    private List<MyCourseStudyModel> data;

    public List<MyCourseStudyModel> getData() {
        return data;
    }
}
