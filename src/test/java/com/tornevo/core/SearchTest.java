/*
 * Robolectric tests of search, opened from home against the stub server. A word is typed into the
 * search screen, and either each result list's single row and the screen its tap opens are
 * checked, or the no-data layout is checked when nothing matches. The helper waits until either
 * the no-data layout shows or the course list has an adapter, so one helper serves both outcomes.
 */
package com.tornevo.core;

import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.SearchActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SliderTestSeriesActivity;
import com.tornevo.core.activity.StreamingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private static SearchActivity search(String word) throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Search");
        SearchActivity search = Home.next(main);
        ((EditText) search.findViewById(R.id.search_text)).setText(word);
        search.findViewById(R.id.search).performClick();
        // Either the empty layout or a filled course list ends the wait, since results come back
        // from the server.
        waitFor(() -> search.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE
                || ((RecyclerView) search.findViewById(R.id.course_list)).getAdapter() != null);
        DownloadsTest.lay(search);
        return search;
    }

    /** Taps the only result of the list: the intent it starts. */
    private static Intent open(SearchActivity search, int list) {
        RecyclerView results = search.findViewById(list);
        // For the searched word, each list is expected to hold exactly one match.
        assertEquals(1, results.getAdapter().getItemCount());
        // The first laid-out child is that one row.
        results.getChildAt(0).performClick();
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void matchingCoursesSeriesAndClassesListAndOpen() throws InterruptedException {
        SearchActivity search = search("crash");
        assertEquals(View.GONE, search.findViewById(R.id.no_data_layout).getVisibility());

        Intent course = open(search, R.id.course_list);
        assertEquals(SliderCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("102", course.getStringExtra("id"));
        Intent series = open(search, R.id.test_series_list);
        assertEquals(SliderTestSeriesActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("202", series.getStringExtra("id"));
        Intent free = open(search, R.id.free_record_list);
        assertEquals(StreamingActivity.class.getName(), free.getComponent().getClassName());
        // A free class streams straight from its file URL under the base URL.
        assertEquals(stub.baseUrl + "files/lecture.mp4", free.getStringExtra("url"));
        // A paid class opens its course, to be bought there.
        Intent paid = open(search, R.id.paid_record_list);
        assertEquals(SliderCourseActivity.class.getName(), paid.getComponent().getClassName());
        // The paid class opens the same course that the course list shows.
        assertEquals("102", paid.getStringExtra("id"));
        assertEquals("Crash course: motion in a line", ((TextView) ((RecyclerView) search.findViewById(R.id.paid_record_list)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aWordMatchingNothingShowsNoData() throws InterruptedException {
        SearchActivity search = search("geography");
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_data_layout).getVisibility());
        // When nothing matches, every results section is hidden.
        for (int section : new int[]{R.id.course_layout, R.id.test_series_layout, R.id.free_record_list, R.id.paid_record_list}) {
            assertEquals(View.GONE, search.findViewById(section).getVisibility());
        }
    }
}
