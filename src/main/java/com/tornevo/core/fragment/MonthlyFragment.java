package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/**
 * The page of monthly current affairs in CurrentAffairsFragment, whose pager never adds it.
 */
public class MonthlyFragment extends Fragment {
}
