/*
 * Holds the topic list of a server reply; getData returns it as set.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.AllTopicModel;
import java.util.List;

public class AllTopicResponse {

    private List<AllTopicModel> data;

    public List<AllTopicModel> getData() {
        return data;
    }
}
