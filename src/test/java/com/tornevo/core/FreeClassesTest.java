/*
 * Tests the free-classes path from the home list: an exam's subjects grid in the main activity,
 * then its topic list, concept list and class list, each screen built by Home.next from the intent
 * the one before started. The last tap must start the YouTube player with the class's link. A
 * second test edits the stub server's data so that an exam has no subjects, and checks that both
 * the grid and the class list report "No data available".
 */
package com.tornevo.core;

import static com.tornevo.core.PurchasesTest.content;
import static com.tornevo.core.Home.row;
import static com.tornevo.core.PurchasesTest.started;
import static com.tornevo.core.PurchasesTest.tapRow;
import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.AllConceptYoutubeClassActivity;
import com.tornevo.core.activity.FreeClassListActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.YoutubePlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeClassesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The subjects grid of the exam, opened from the home list. */
    private static RecyclerView subjects(MainActivity main, String exam) throws InterruptedException {
        Home.tap(main, "Free classes");
        // The exam list is the root view of the fragment in R.id.content once the home row has
        // been tapped, and tapRow picks the row by its text.
        tapRow((ListView) main.getSupportFragmentManager().findFragmentById(R.id.content).requireView(), exam);
        // The wait ends on either outcome, the no-data view shown or the grid given an adapter.
        // The null check comes first because the view does not exist until the screen is inflated.
        waitFor(() -> main.findViewById(R.id.ebookNoData) != null
                && (main.findViewById(R.id.ebookNoData).getVisibility() == View.VISIBLE
                || ((RecyclerView) main.findViewById(R.id.eBook_rcv)).getAdapter() != null));
        // When there is no data this grid has no adapter, so callers that expect subjects must
        // check its count themselves.
        return main.findViewById(R.id.eBook_rcv);
    }

    /** The list an opened list activity shows once its reply has come. */
    private static ListView list(Activity activity) throws InterruptedException {
        // Waits until the activity's content is a ListView, so the cast made on the returned value
        // holds.
        waitFor(() -> content(activity) instanceof ListView);
        return content(activity);
    }

    @Test
    public void anExamsClassGoesFromSubjectToTopicToConceptAndPlays() throws InterruptedException {
        MainActivity main = Home.start();
        RecyclerView subjects = subjects(main, "SSC CGL");
        // The grid's heading, set on the main activity once the exam is chosen.
        assertEquals("Recorded", ((TextView) main.findViewById(R.id.youTubeTitle)).getText().toString());
        assertEquals(2, subjects.getAdapter().getItemCount());
        // Home.row lays the grid out at 1000 by 2000 first, so a view holder exists for row 1.
        assertEquals("English", ((TextView) row(subjects, 1).findViewById(R.id.textView2)).getText().toString());
        // The click starts a FreeClassListActivity, and Home.next builds that activity from the
        // started intent.
        row(subjects, 0).findViewById(R.id.mainlayout).performClick();

        FreeClassListActivity topics = Home.next(main);
        tapRow(list(topics), "Percentages");
        AllConceptYoutubeClassActivity concepts = Home.next(topics);
        RecyclerView conceptList = concepts.findViewById(R.id.eBook_rcv);
        // The concept list fills after its reply arrives; asserting the count before this wait
        // would see no adapter.
        waitFor(() -> conceptList.getAdapter() != null);
        assertEquals(2, conceptList.getAdapter().getItemCount());
        // Here the whole row view takes the click, unlike the subject grid, where the click goes
        // to its mainlayout child.
        row(conceptList, 0).performClick();
        FreeClassListActivity classes = Home.next(concepts);
        tapRow(list(classes), "Percentage change in ten minutes");
        Intent player = PurchasesTest.startedIntent(classes);
        assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The class's link reaches the player as the "url" extra.
        assertEquals("https://youtu.be/dQw4w9WgXcQ", player.getStringExtra("url"));
    }

    /** The toast that the list activity with these extras shows. */
    private static String toastOf(Intent extras) throws InterruptedException {
        // setup() runs the activity through to resumed, so the request built from the extras is
        // sent at once.
        Robolectric.buildActivity(FreeClassListActivity.class, extras).setup();
        // The wait ends on the first toast shown after the activity starts, which here is the
        // reply's message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyAnswersSayThereIsNoData() throws InterruptedException {
        // Removes the third entry of exam_subjects from the stub's data. The asserts that follow
        // expect Banking PO then to have no subjects.
        stub.server.data.getAsJsonArray("exam_subjects").remove(2);
        MainActivity main = Home.start();
        subjects(main, "Banking PO");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ebookNoData).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.eBook_rcv).getVisibility());
        assertEquals("No data available", ((TextView) main.findViewById(R.id.ebookNoData)).getText().toString());

        // Both ids go as strings, exam 1 and subject 72, which is the pair the list activity is
        // asked to load.
        Intent english = new Intent().putExtra("examid", "1").putExtra("subjectid", "72");
        assertEquals("No data available", toastOf(english));
    }
}
