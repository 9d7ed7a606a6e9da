package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.adapter.PdfAdapter;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;

import java.util.List;

/**
 * The notes tab of the study material: the notes as the study row stored them; a tap opens one.
 */
public class ClassNotesFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The view model is scoped to this fragment and read once per view, so later changes to it
        // do not show.
        list.setAdapter(new PdfAdapter(requireActivity(), materials(ViewModelProviders.of(this).get(StudyMaterialViewModel.class))));
        return list;
    }

    /** The study material this tab lists. */
    protected List<StudyModel> materials(StudyMaterialViewModel viewModel) {
        // Subclasses override this to list other material from the same view model.
        return viewModel.getNotes();
    }
}
