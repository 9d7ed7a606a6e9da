package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/**
 * The tab of an exam's live and upcoming free classes, which no screen shows: the free classes show only their
 * recorded tab.
 */
public class FreeClassLiveLiveAndUpcomingFragment extends Fragment {
}
