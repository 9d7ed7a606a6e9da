package com.tornevo.core.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment transactions on the fragment manager of the activity that context is.
 */
public class FragmentHelper {

    /** Shows fragment over what the container holds; back removes it. */
    public static void addFragment(Context context, int container, Fragment fragment, String tag) {
        // commit() throws IllegalStateException once the activity has saved its state.
        manager(context).beginTransaction().add(container, fragment, tag).addToBackStack(tag).commit();
    }

    /** Puts fragment in the container in place of what it holds. */
    public static void replaceFragment(Context context, int container, Fragment fragment, String tag) {
        // Not added to the back stack, so back does not bring the old fragment back.
        manager(context).beginTransaction().replace(container, fragment, tag).commit();
    }

    public static void popBackStack(Context context) {
        manager(context).popBackStack();
    }

    private static FragmentManager manager(Context context) {
        // context must be a FragmentActivity, else this cast throws ClassCastException.
        return ((FragmentActivity) context).getSupportFragmentManager();
    }
}
