/*
 * Puts MyPurchases straight into the window's content view, tagged MyPurchases.TAG, with no layout
 * of its own; the payment sheet it leads to comes from the base class.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.core.fragment.MyPurchases;

/**
 * The user's purchases; extending a course's validity opens the payment sheet.
 */
public class MyPurchaseActivity extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, because a recreated activity restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MyPurchases(), MyPurchases.TAG)
                    .commit();
        }
    }
}
