package com.tornevo.core.fragment;

import com.tornevo.core.model.StudyModel;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;

import java.util.List;

/**
 * The e-books tab of the study material: the e-books as the study row stored them; a tap opens
 * one.
 */
public class EBookFragment extends ClassNotesFragment {

    @Override
    protected List<StudyModel> materials(StudyMaterialViewModel viewModel) {
        // Same list and adapter as the notes tab; only the source of the material differs.
        return viewModel.getEBooks();
    }
}
