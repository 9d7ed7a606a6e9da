/*
 * On a fresh start, adds HomeFragment under its TAG. When the intent carries a download tab, it
 * puts NewDownloadFragment on that tab in its place on the back stack, so back returns to the home
 * list. openDownloads is how other screens reach this: it starts MainActivity with the tab extra
 * and clears the activities above an existing one.
 */
package com.tornevo.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tornevo.core.R;
import com.tornevo.core.fragment.HomeFragment;
import com.tornevo.core.fragment.NewDownloadFragment;

/**
 * Hosts the home list and the screens it opens in R.id.content.
 */
public class MainActivity extends CustomAppCompatActivity {

    private static final String DOWNLOAD_TAB = "download_tab";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreated activity keeps its fragments, so adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new HomeFragment(), HomeFragment.TAG)
                    .commit();
            if (getIntent().hasExtra(DOWNLOAD_TAB)) {
                // Replace plus addToBackStack leaves HomeFragment restorable; tab 0 is used if the
                // extra holds no int.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, new NewDownloadFragment(getIntent().getIntExtra(DOWNLOAD_TAB, 0)))
                        .addToBackStack(null)
                        .commit();
            }
        }
    }

    /** Opens Downloads on this tab over the home list, closing the screens opened above it. */
    public static void openDownloads(Activity from, int tab) {
        // With CLEAR_TOP alone, a standard-mode MainActivity already in the task is finished and
        // recreated, so onCreate sees the new tab extra.
        from.startActivity(new Intent(from, MainActivity.class).putExtra(DOWNLOAD_TAB, tab).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
