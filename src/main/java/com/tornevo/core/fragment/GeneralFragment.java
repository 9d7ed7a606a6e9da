/*
 * Shows the signed-in user's name, phone and email as LoginManager holds them, read once each time
 * the view is made; the edit button swaps in ProfileFragment.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.utils.LoginManager;

/**
 * The user's profile: name, phone and email; edit opens ProfileFragment in the same container.
 */
public class GeneralFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general, container, false);
        LoginManager loginManager = new LoginManager(requireContext());
        ((TextView) view.findViewById(R.id.general_user_name)).setText(loginManager.getName());
        ((TextView) view.findViewById(R.id.general_user_phone)).setText(loginManager.getNumber());
        ((TextView) view.findViewById(R.id.general_user_email)).setText(loginManager.getEmailId());
        // Edit replaces this page in setting_fragment_container and adds the step to the back
        // stack, so back returns here and the view, with the fields read afresh, is made again.
        view.findViewById(R.id.edit_profile).setOnClickListener(edit -> getParentFragmentManager().beginTransaction()
                .replace(R.id.setting_fragment_container, new ProfileFragment()).addToBackStack(null).commit());
        return view;
    }
}
