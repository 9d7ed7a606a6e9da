package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/**
 * The tab of an exam's upcoming free classes, which no screen shows: the free classes show only their
 * recorded tab.
 */
public class YoutubeClassUpcomingFragment extends Fragment {
}
