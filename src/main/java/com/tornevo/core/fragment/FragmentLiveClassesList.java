package com.tornevo.core.fragment;

/**
 * The live classes of the courses, the twin of LiveClassesFragment that
 * RecyclerViewAdapterLiveClasses names for its progress bar.
 */
public class FragmentLiveClassesList extends LiveClassesFragment {
}
