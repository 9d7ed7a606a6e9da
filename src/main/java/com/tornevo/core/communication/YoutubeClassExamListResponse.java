/*
 * Wraps a list of YoutubeClassExamListModel entries behind a single getter that returns the stored
 * list itself.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.YoutubeClassExamListModel;
import java.util.List;

public class YoutubeClassExamListResponse {

    private List<YoutubeClassExamListModel> data;

    public List<YoutubeClassExamListModel> getData() {
        return data;
    }
}
