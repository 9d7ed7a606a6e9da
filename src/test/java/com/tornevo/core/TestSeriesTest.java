/*
 * Robolectric tests of the test-series screens against the stub server: the list of series, locked
 * and bought content, paying with a coupon, sections, the attempt limit, start and end times,
 * paging of PDFs and sharing. Helpers open Home's series list, tap a series and wait until its
 * pager has an adapter and its fragments have views. `page` then finds a tab's view by fragment
 * class, and `tests`, `pdfs` and `text` read from it. Several helpers are package-visible and
 * shared with `TestAttemptTest`. Some tests edit `stub.server.data` before opening a screen, so
 * that the screen loads the changed data.
 */
package com.tornevo.core;

import static com.tornevo.core.Home.row;
import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.activity.TestSectionActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.fragment.NewTestPDFFragment;
import com.tornevo.core.fragment.NewTestTitleFragment;
import com.tornevo.core.fragment.ResultFragment;
import com.tornevo.core.viewmodel.TestSeriesViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TestSeriesTest {

    /**
     * The stub server is fresh per test, so any edits to its data last only for that test.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The series list from home, filled. */
    private static RecyclerView seriesList() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Test series");
        RecyclerView series = Home.next(main).findViewById(R.id.quiz_test_series_recycler);
        // The list fills from a request, so the helper polls until it has items.
        waitFor(() -> series.getAdapter().getItemCount() > 0);
        return series;
    }

    /** The series at this place in the list, opened on its tests and PDFs. */
    static TestSeriesActivity open(int position) throws InterruptedException {
        RecyclerView list = seriesList();
        row(list, position).performClick();
        // The row's tap starts the series activity from the list's own activity, and `Home.next`
        // takes it from there.
        return shown(Home.next((Activity) list.getContext()));
    }

    /** The series once its tests and PDFs have come. */
    static TestSeriesActivity shown(TestSeriesActivity series) throws InterruptedException {
        // The pager gets its adapter only once the series' tests and PDFs have arrived.
        waitFor(() -> ((ViewPager) series.findViewById(R.id.test_series_pager)).getAdapter() != null);
        // Idling creates the tab fragments' views, which `page` reads with `requireView`.
        shadowOf(Looper.getMainLooper()).idle();
        return series;
    }

    static RecyclerView tests(TestSeriesActivity series) {
        return page(series, NewTestTitleFragment.class).findViewById(R.id.test_title_list);
    }

    private static RecyclerView pdfs(TestSeriesActivity series) {
        return page(series, NewTestPDFFragment.class).findViewById(R.id.test_pdf_list);
    }

    static View page(TestSeriesActivity series, Class<? extends Fragment> kind) {
        // The first fragment of the given class wins; if none is attached, the test fails with the
        // class named.
        for (Fragment fragment : series.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The activity the test's attempt button starts once its checks are done. */
    static <T extends Activity> T attempt(TestSeriesActivity series, int position) throws InterruptedException {
        // The tap may start a section picker or the test itself, so callers choose the type `T`.
        row(tests(series), position).findViewById(R.id.attempt).performClick();
        waitFor(() -> shadowOf(series).peekNextStartedActivity() != null);
        return Home.next(series);
    }

    private static int testMode() {
        // A new view model on the application reads the test mode; the tests expect 1 after a
        // plain start and 3 after opening a result.
        return new TestSeriesViewModel(RuntimeEnvironment.getApplication()).getTestMode();
    }

    @Test
    public void aSeriesListsItsTestsAndFreePdfsAndALockedTestAsksToBuy() throws InterruptedException {
        RecyclerView list = seriesList();
        // The stub holds four series, and row 1 is the paid one with three tests.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("SSC CGL Mock Tests", text(row(list, 1), R.id.name));
        assertEquals("3 tests", text(row(list, 1), R.id.tests));

        TestSeriesActivity series = open(1);
        assertEquals("SSC CGL Mock Tests", series.getTitle().toString());
        assertEquals(3, tests(series).getAdapter().getItemCount());
        // The third test is paid, so its row shows the lock.
        View locked = row(tests(series), 2);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock).getVisibility());
        locked.findViewById(R.id.attempt).performClick();
        assertEquals("You have to purchase the course to view this TestSeries", ShadowToast.getTextOfLatestToast());

        // The series is not bought: only its free PDF is listed.
        assertEquals(1, pdfs(series).getAdapter().getItemCount());
        row(pdfs(series), 0).performClick();
        Intent pdf = shadowOf(series).getNextStartedActivity();
        // The PDF screen gets the file's address as the `url` extra, under the stub's base URL.
        assertEquals(stub.baseUrl + "files/syllabus.pdf", pdf.getStringExtra("url"));
    }

    @Test
    public void aBoughtSeriesShowsEveryPdfUnlockedAndMyPurchasesStillListsCourses() throws InterruptedException {
        JsonObject purchase = new JsonObject();
        // Item 1 of item type 3 is this series, so the purchase unlocks it.
        purchase.addProperty("user_id", Home.USER_ID);
        purchase.addProperty("itemid", "1");
        purchase.addProperty("itemtypeid", "3");
        stub.server.data.getAsJsonArray("purchases").add(purchase);
        TestSeriesActivity series = open(1);
        // Once bought, the paid PDF is listed beside the free one.
        assertEquals(2, pdfs(series).getAdapter().getItemCount());
        assertEquals(View.GONE, row(tests(series), 2).findViewById(R.id.lock).getVisibility());
        assertEquals(View.GONE, page(series, NewTestTitleFragment.class).findViewById(R.id.buy_now).getVisibility());

        MainActivity main = Home.start();
        Home.tap(main, "My purchases");
        RecyclerView purchases = Home.next(main).findViewById(R.id.rv_purchases);
        waitFor(() -> purchases.getAdapter() != null);
        assertEquals(2, purchases.getAdapter().getItemCount());
    }

    @Test
    public void buyingASeriesTakesACouponAndEndsUnpaid() throws InterruptedException {
        TestSeriesActivity series = open(1);
        page(series, NewTestTitleFragment.class).findViewById(R.id.buy_now).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("SSC CGL Mock Tests: ₹499", text(sheet.getWindow().getDecorView(), R.id.payment_title));
        // The coupon field shows only after this tap.
        sheet.findViewById(R.id.apply_coupon).performClick();
        ((EditText) sheet.findViewById(R.id.coupon_text)).setText("SAVE50");
        sheet.findViewById(R.id.submit_coupon).performClick();
        // The message appears once the server has accepted the coupon.
        waitFor(() -> sheet.findViewById(R.id.coupon_message_layout).getVisibility() == View.VISIBLE);
        sheet.findViewById(R.id.paytm_layout).performClick();
        String unpaid = series.getString(R.string.payment_not_completed);
        waitFor(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        JsonArray orders = stub.server.data.getAsJsonArray("orders");
        // The coupon takes 50 off the price of 499: 499 − 50 = 449.
        assertEquals("449", orders.get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("3", orders.get(0).getAsJsonObject().get("itemtypeid").getAsString());
        // The stub starts with two purchases; an unpaid order adds no third.
        assertEquals(2, stub.server.data.getAsJsonArray("purchases").size());
    }

    @Test
    public void aFreeTestWithSectionsOpensTheChosenSectionThenTheTest() throws InterruptedException {
        // The series' first test is free and has sections, so the tap opens the section picker.
        TestSectionActivity sections = attempt(open(1), 0);
        assertEquals(1, testMode());
        // Starting an attempt also posts a lead for the series.
        JsonObject lead = stub.server.data.getAsJsonArray("leads").get(0).getAsJsonObject();
        assertEquals("3", lead.get("itemtype").getAsString());
        assertEquals("Attempted", lead.get("remarks").getAsString());
        // The picker's list is the first child of the activity's content view.
        ListView list = (ListView) ((ViewGroup) sections.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Reasoning", list.getItemAtPosition(0));
        // Picking position 1 passes that section's id on to the test.
        list.performItemClick(null, 1, 1);
        TestActivity test = Home.next(sections);
        assertEquals("112", test.getIntent().getStringExtra("sectionids"));
        assertEquals("SSC CGL Mock 1", test.getTitle().toString());
    }

    @Test
    public void aTestAtItsMaximumAttemptsOffersItsResult() throws InterruptedException {
        TestSeriesActivity series = open(1);
        row(tests(series), 1).findViewById(R.id.attempt).performClick();
        // The dialog is built after a server reply, and the button is polled for with it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.view_result) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_result).performClick();
        waitFor(() -> shadowOf(series).peekNextStartedActivity() != null);
        TestActivity test = Home.next(series);
        assertEquals("SSC CGL Mock 2", test.getTitle().toString());
        assertEquals(3, testMode());
        // The result of the attempt the server keeps.
        assertEquals("Score: 2 / 2", text(test.getSupportFragmentManager().findFragmentByTag(ResultFragment.TAG).requireView(), R.id.test_score));
    }

    @Test
    public void aTestOpensOnlyInsideItsWindow() throws InterruptedException {
        // An open test that goes live later is not offered before then.
        JsonArray titles = stub.server.data.getAsJsonArray("test_titles");
        // A copy of the fourth stored test under a new id and a far-future start is appended, so
        // it shows as row 3.
        JsonObject upcoming = titles.get(3).getAsJsonObject().deepCopy();
        upcoming.addProperty("id", "24");
        upcoming.addProperty("upcomingDateTime", "2099-01-01 18:00:00");
        titles.add(upcoming);
        RecyclerView tests = tests(open(2));
        assertEquals(View.VISIBLE, row(tests, 0).findViewById(R.id.attempt).getVisibility());
        assertEquals(View.GONE, row(tests, 0).findViewById(R.id.test_status).getVisibility());
        assertEquals("Test hasn't started yet", text(row(tests, 1), R.id.test_status));
        assertEquals(View.GONE, row(tests, 1).findViewById(R.id.attempt).getVisibility());
        assertEquals("Test has ended", text(row(tests, 2), R.id.test_status));
        assertEquals(View.GONE, row(tests, 2).findViewById(R.id.attempt).getVisibility());
        View later = row(tests, 3);
        assertEquals(View.GONE, later.findViewById(R.id.attempt).getVisibility());
        assertEquals(View.VISIBLE, later.findViewById(R.id.upcoming_layout).getVisibility());
        // Its row shown again for a test with no such time shows no label.
        tests.getAdapter().bindViewHolder(tests.getChildViewHolder(later), 0);
        // Binding resets the label and the button, so a recycled row does not keep the previous
        // test's state.
        assertEquals(View.GONE, later.findViewById(R.id.upcoming_layout).getVisibility());
        assertEquals(View.VISIBLE, later.findViewById(R.id.attempt).getVisibility());
    }

    @Test
    public void pdfsShowTenThenFifteenMoreAtTheBottom() throws InterruptedException {
        JsonArray stored = stub.server.data.getAsJsonArray("test_pdfs");
        // Twenty-six copies of the third stored PDF, each with its own title.
        for (int i = 1; i <= 26; i++) {
            JsonObject pdf = stored.get(2).getAsJsonObject().deepCopy();
            pdf.addProperty("title", "Paper " + i);
            stored.add(pdf);
        }
        TestSeriesActivity series = open(2);
        ((ViewPager) series.findViewById(R.id.test_series_pager)).setCurrentItem(1);
        NestedScrollView scroll = page(series, NewTestPDFFragment.class).findViewById(R.id.nested_scroll);
        // The list shows 10 at first, 10 + 15 = 25 after one scroll to the bottom, then all 27.
        for (int shown : new int[]{10, 25, 27}) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown, pdfs(series).getAdapter().getItemCount());
            // Scrolls so that the content's bottom edge meets the view's bottom.
            scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
            // The window tells scroll listeners of the change when it draws, which Robolectric does not.
            ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        }
    }

    @Test
    public void sharingASeriesOffersItsLink() throws InterruptedException {
        RecyclerView list = seriesList();
        row(list, 1).findViewById(R.id.share).performClick();
        // The share tap starts a chooser, and the shared intent is inside it as `EXTRA_INTENT`.
        Intent share = shadowOf((Activity) list.getContext()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text quotes the series' name and links to it by id under the stub's base URL.
        assertEquals("Get \"SSC CGL Mock Tests\" on Tornevo\n" + stub.baseUrl + "link/testseries/1", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
