package com.tornevo.core.listener;

import com.tornevo.core.model.StudyModel;

import java.util.List;

/**
 * Hears the study material of a type: its list, or that none could be had.
 */
public interface StudyMaterialListener {

    void setData(List<StudyModel> materials);

    /**
     * Called in place of setData when nothing could be had.
     */
    void noData();
}
