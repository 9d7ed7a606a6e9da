package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/**
 * The page of exam-special videos in CurrentAffairsFragment, whose pager never adds it.
 */
public class ExamSpecialVideoFragment extends Fragment {
}
