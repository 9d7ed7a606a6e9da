/*
 * Holds the concept list of a server reply; getData returns it as set.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.AllConceptModel;
import java.util.List;

public class AllConceptsResponse {

    private List<AllConceptModel> data;

    public List<AllConceptModel> getData() {
        return data;
    }
}
