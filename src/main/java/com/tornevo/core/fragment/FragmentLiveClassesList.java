package com.tornevo.core.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.adapter.RecyclerViewAdapterLiveClasses;
import com.tornevo.core.model.ModelLiveClassesData;

import java.util.ArrayList;

/**
 * The live classes of the courses, as RecyclerViewAdapterLiveClasses lists them: a class of a
 * bought course plays over the list too (FragmentLiveClassYoutubePaid).
 */
public class FragmentLiveClassesList extends LiveClassesFragment {

    @Override
    protected RecyclerView.Adapter<?> adapter(ArrayList<ModelLiveClassesData> classes) {
        return new RecyclerViewAdapterLiveClasses(classes, getActivity(), this);
    }
}
