/*
 * Checks the job-alerts screen opened from the home list. It has three tabs, and each pager page
 * lists the titles of its category's notifications as they arrive from the stub server. The
 * screen's view is then destroyed and rebuilt, to show that the tabs are not added a second time.
 */
package com.tornevo.core;

import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CustomPagerAdapter;
import com.tornevo.core.fragment.JobNotificationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JobAlertsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void eachTabListsItsCategorysNotifications() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Job alerts");
        DownloadsTest.lay(main);
        TabLayout tabs = main.findViewById(R.id.jobs_tabs);
        assertEquals(3, tabs.getTabCount());
        // Each inner list holds the tab title first, then the titles its page must list in order;
        // Vacancy, for example, expects two rows.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("Vacancy", "SSC CGL 2026: 8,000 posts", "IBPS Clerk recruitment"),
                Arrays.asList("Results", "SSC CHSL Tier 1 result"),
                Arrays.asList("Admit Card", "RRB NTPC admit card"));
        ViewPager pager = main.findViewById(R.id.jobs_pager);
        for (int i = 0; i < 3; i++) {
            assertEquals(expected.get(i).get(0), tabs.getTabAt(i).getText().toString());
            // Takes the pager's page fragment at position i from the adapter, so that its list can
            // be read directly.
            JobNotificationFragment page = (JobNotificationFragment) ((CustomPagerAdapter) pager.getAdapter()).getItem(i);
            // Each page's rows arrive asynchronously, so the test waits until its list adapter is
            // set before counting.
            waitFor(() -> page.getListAdapter() != null);
            ListAdapter rows = page.getListAdapter();
            // One less than the inner list's size, since entry 0 is the tab title: Results has 2
            // entries, so it expects 1 row.
            assertEquals(expected.get(i).size() - 1, rows.getCount());
            for (int row = 0; row < rows.getCount(); row++) {
                // Each row is a map whose "title" key holds the notification's title.
                assertEquals(expected.get(i).get(row + 1), ((Map<?, ?>) rows.getItem(row)).get("title"));
            }
        }
        // The screen's view made again, as on coming back to it, has its three tabs once.
        Fragment jobs = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // commitNow runs each transaction at once. Detach destroys the fragment's view and attach
        // inflates it again, just as coming back to the screen does.
        main.getSupportFragmentManager().beginTransaction().detach(jobs).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(jobs).commitNow();
        // The count is 3, not 6, so rebuilding the view does not append tabs to those already
        // there.
        assertEquals(3, ((TabLayout) main.findViewById(R.id.jobs_tabs)).getTabCount());
    }
}
