/*
 * Holds the list of YouTube-class concept models of a server reply; getData returns it as set.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.AllConceptYoutubeClassModel;
import java.util.List;

public class AllConceptsYoutubeClassREsponse {

    private List<AllConceptYoutubeClassModel> data;

    public List<AllConceptYoutubeClassModel> getData() {
        return data;
    }
}
