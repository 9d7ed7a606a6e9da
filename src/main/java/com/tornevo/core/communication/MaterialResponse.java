/*
 * Wraps a list of StudyModel entries; getData returns the stored reference itself.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.StudyModel;

import java.util.List;

public class MaterialResponse {

    private List<StudyModel> data;

    public List<StudyModel> getData() {
        return data;
    }
}
