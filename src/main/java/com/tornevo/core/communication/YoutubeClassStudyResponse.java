/*
 * Wraps a list of YoutubeClassStudyModel entries; getData returns the stored list, which is null
 * until assigned.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.YoutubeClassStudyModel;
import java.util.List;

public class YoutubeClassStudyResponse {

    private List<YoutubeClassStudyModel> data;

    public List<YoutubeClassStudyModel> getData() {
        return data;
    }
}
