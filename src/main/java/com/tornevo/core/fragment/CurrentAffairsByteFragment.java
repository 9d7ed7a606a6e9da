package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/**
 * The page of current-affairs bytes in CurrentAffairsFragment, whose pager never adds it.
 */
public class CurrentAffairsByteFragment extends Fragment {
}
