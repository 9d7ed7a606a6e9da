package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;

/**
 * A course's doubts, all or the user's own; the server serves none, so the page says so.
 */
public class DoubtFragment extends Fragment {

    private final boolean isMyDoubt;

    public DoubtFragment(boolean isMyDoubt, String courseId) {
        this.isMyDoubt = isMyDoubt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(requireContext());
        empty.setGravity(Gravity.CENTER);
        // The text depends only on isMyDoubt, and no request is made.
        empty.setText(isMyDoubt ? R.string.no_doubts_of_yours : R.string.no_doubts);
        return empty;
    }
}
