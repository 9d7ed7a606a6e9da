package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page that the app never shows.
 */
public class FeedFragment extends Fragment {
}
