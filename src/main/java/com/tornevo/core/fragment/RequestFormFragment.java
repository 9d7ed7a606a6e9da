package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page that the app never shows: the course's request-form button stays hidden.
 */
public class RequestFormFragment extends Fragment {

    /**
     * The class's simple name, used as this fragment's tag.
     */
    public static final String TAG = "RequestFormFragment";
}
