/*
 * Tests the purchase side of the app against the stub server. It covers the My purchases list and
 * its filter, the tabs of a course, and the subject, topic, concept and recorded-class screens
 * opened from it. It also covers free and paid classes in a course that has not been bought, the
 * live tab, and paying to extend validity with a coupon. Helpers build on one another: myPurchases
 * leads to openCourse, and tapSubject, started, tapRow and content walk the screens that follow.
 * Several tests edit stub.server.data before a screen loads, so each screen shows that altered
 * data. Screens started after a server reply are taken with started or startedIntent, which wait
 * for the start to happen.
 */
package com.tornevo.core;

import static com.tornevo.core.Home.row;
import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.MyPurchaseActivity;
import com.tornevo.core.activity.PaidCourseConceptActivity;
import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.activity.PaidCourseTopicActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.fragment.CourseTestSeriesFragment;
import com.tornevo.core.fragment.LiveMyCourseFragment;
import com.tornevo.core.fragment.LiveUpcomingCourseFragment;
import com.tornevo.core.fragment.MyPurchases;
import com.tornevo.core.fragment.NewTestTitleFragment;
import com.tornevo.core.fragment.StudyMyCourseFragment;
import com.tornevo.core.fragment.TelegramFragment;
import com.tornevo.core.fragment.UpcomingSectionOnlineCourseFragment;
import com.tornevo.core.fragment.VideosFragment;
import com.tornevo.core.model.MyPurchaseModel;
import com.tornevo.core.viewmodel.PaymentViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import paymentgateway.PaymentGateway;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Opens My purchases from home and waits for either result, a filled list or the empty
     * container, so it also serves the no-purchase test.
     */
    private MyPurchaseActivity myPurchases() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "My purchases");
        MyPurchaseActivity activity = Home.next(main);
        waitFor(() -> list(activity, R.id.rv_purchases).getAdapter() != null
                || activity.findViewById(R.id.no_purchase_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The tabs of the course that the newest purchase opens. */
    private CourseActivity openCourse() throws InterruptedException {
        // Row 1 is the newest purchase. Its click starts CourseActivity, and the tabs appear only
        // after the course data arrives.
        MyPurchaseActivity purchases = myPurchases();
        row(list(purchases, R.id.rv_purchases), 1).performClick();
        CourseActivity course = Home.next(purchases);
        waitFor(() -> ((TabLayout) course.findViewById(R.id.fragment_tabs)).getTabCount() > 0);
        return course;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Collects the tab titles in order, so tests can compare the whole tab set at once.
     */
    private static List<String> tabs(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The page of this kind among the fragment's pages. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Fragment parent, Class<T> kind) {
        // Searches only the direct children of the parent's child fragment manager; nested pages
        // are reached by calling this twice, as the live-tab tests do.
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        // An absent page fails the test with the kind's name rather than returning null.
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private static Fragment course(CourseActivity activity) {
        // The course screen holds one fragment in fragment_container, and the tab pages are its
        // children.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static RecyclerView filledList(View page) throws InterruptedException {
        // All the pages searched with this helper use eBook_rcv for their list; the adapter is set
        // only after data loads.
        RecyclerView list = page.findViewById(R.id.eBook_rcv);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the row with this name in the activity's list, once the list has come. */
    private static void tapRow(Activity activity, String name) throws InterruptedException {
        // The activity sets its content view only after its data comes, so that view is awaited
        // before it is cast to ListView.
        waitFor(() -> content(activity) != null);
        tapRow((ListView) content(activity), name);
    }

    static void tapRow(ListView list, String name) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared with equals against the name, so the adapter's items must be the
            // row strings themselves. The first match is clicked.
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The activity that from started once the reply it waits for has come. */
    static <T extends Activity> T started(Activity from) throws InterruptedException {
        // Peeking leaves the intent queued so Home.next can take it. The wait is needed because
        // the start follows a server reply.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Home.next(from);
    }

    static Intent startedIntent(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Takes the intent off the queue without building the activity, for screens whose contents
        // are not inspected.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void tapSubject(CourseActivity course, String name) throws InterruptedException {
        RecyclerView subjects = filledList(page(course(course), StudyMyCourseFragment.class).getView());
        for (int i = 0; i < subjects.getAdapter().getItemCount(); i++) {
            // Subjects are matched on textView2, and the click goes to the row's mainlayout child
            // rather than to the row itself.
            if (name.equals(text(row(subjects, i), R.id.textView2))) {
                row(subjects, i).findViewById(R.id.mainlayout).performClick();
                return;
            }
        }
        throw new AssertionError("no subject " + name);
    }

    @Test
    public void myPurchasesListsTheUsersCourses() throws InterruptedException {
        RecyclerView purchases = list(myPurchases(), R.id.rv_purchases);
        // The stub starts with two purchases for this user.
        assertEquals(2, purchases.getAdapter().getItemCount());
        assertEquals("Algebra Foundation", text(row(purchases, 0), R.id.course_name));
        // The first purchase has been extended by the second, so only the second offers it again.
        assertEquals(View.GONE, row(purchases, 0).findViewById(R.id.extend_validity).getVisibility());
        assertEquals(View.VISIBLE, row(purchases, 1).findViewById(R.id.extend_validity).getVisibility());
    }

    @Test
    public void aUserWithoutPurchasesSeesTheEmptyContainer() throws InterruptedException {
        // JsonObject.add replaces the existing purchases member, so the server answers with an
        // empty list when the screen opens.
        stub.server.data.add("purchases", new JsonArray());
        MyPurchaseActivity activity = myPurchases();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_purchase_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_purchases).getVisibility());
    }

    @Test
    public void duplicatePurchasesOfACourseLeaveOnlyTheNewestExtendable() {
        // Type 1 is a course and type 3 a test series, each with an extension price.
        String course = "{'itemid':'101','itemtypeid':'1','course':[{'id':'101','extendedValidityPrice':'199'}]}";
        String testSeries = "{'itemid':'201','itemtypeid':'3','course':[{'id':'201','extendedValidityPrice':'99'}]}";
        List<MyPurchaseModel> purchases = new ArrayList<>();
        for (String purchase : new String[]{course, testSeries, course, testSeries, course}) {
            purchases.add(new Gson().fromJson(purchase, MyPurchaseModel.class));
        }
        List<String> prices = new ArrayList<>();
        // filterPurchases gets course, series, course, series, course in that order. Per the
        // expected list, the two earlier courses become "-1" and only the last keeps 199, while
        // both series keep 99.
        for (MyPurchaseModel purchase : new MyPurchases().filterPurchases(purchases)) {
            prices.add(purchase.getCourse().get(0).getExtendedValidityPrice());
        }
        assertEquals(Arrays.asList("-1", "99", "-1", "99", "199"), prices);
    }

    @Test
    public void aPurchasedCourseOpensItsTabsAndRecordedClasses() throws InterruptedException {
        CourseActivity course = openCourse();
        // A bought course with test series, live and doubt content shows all six tabs in this
        // order.
        assertEquals(Arrays.asList("Live", "Tests", "Recorded", "Doubts", "All Doubts", "My Doubts"),
                tabs(course.findViewById(R.id.fragment_tabs)));
        ListView testSeries = (ListView) page(course(course), CourseTestSeriesFragment.class).getView();
        waitFor(() -> testSeries.getAdapter() != null);
        assertEquals("Algebra practice tests", testSeries.getItemAtPosition(0));
        // The course's series is the user's: no Buy, and its paid test opens.
        JsonObject paidTest = stub.server.data.getAsJsonArray("test_titles").get(2).getAsJsonObject();
        // The third test title is a paid test; giving it series id 201 puts it into the course's
        // series before the list is tapped.
        paidTest.addProperty("test_series_id", "201");
        testSeries.performItemClick(null, 0, 0);
        // TestSeriesTest.shown waits for the started series screen to finish loading before its
        // pages are read.
        TestSeriesActivity series = TestSeriesTest.shown(started(course));
        assertEquals("201", series.getIntent().getStringExtra("id"));
        assertEquals(View.GONE, TestSeriesTest.page(series, NewTestTitleFragment.class).findViewById(R.id.buy_now).getVisibility());
        assertEquals(TestActivity.class, TestSeriesTest.attempt(series, 0).getClass());
        View join = page(course(course), TelegramFragment.class).getView().findViewById(R.id.join_group);
        // The join button becomes enabled only once the group link has loaded, and its click
        // starts an intent whose data is that link.
        waitFor(join::isEnabled);
        join.performClick();
        assertEquals("https://t.me/algebra_foundation_doubts", startedIntent(course).getDataString());


        // The full path is taken here: this subject has several topics, and this topic has several
        // concepts.
        tapSubject(course, "Algebra");
        PaidCourseTopicActivity topics = started(course);
        tapRow(topics, "Linear equations");
        PaidCourseConceptActivity concepts = started(topics);
        tapRow(concepts, "One variable");
        PaidCourseRecordActivity records = started(concepts);
        RecyclerView classes = content(records);
        waitFor(() -> classes.getAdapter() != null);
        // The concept has one recorded class, and tapping it starts a player whose url extra is
        // the local lecture file.
        assertEquals(1, classes.getAdapter().getItemCount());
        row(classes, 0).performClick();
        assertEquals(stub.baseUrl + "files/lecture.mp4", startedIntent(records).getStringExtra("url"));
    }

    /** The one view an activity shows. */
    @SuppressWarnings("unchecked")
    static <T extends View> T content(Activity activity) {
        // The first child of the content frame is the view given to setContentView. The cast is
        // unchecked, so a wrong type fails where the caller uses it.
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void aSubjectWithOneTopicOpensItsRecordedClasses() throws InterruptedException {
        CourseActivity course = openCourse();
        // This subject has a single topic, so the course goes straight to the recorded classes
        // with no topic list.
        tapSubject(course, "Geometry");
        PaidCourseRecordActivity records = started(course);
        RecyclerView classes = content(records);
        waitFor(() -> classes.getAdapter() != null);
        assertEquals("Congruent triangles", text(row(classes, 0), R.id.title));
    }

    @Test
    public void aTopicWithoutSeveralConceptsOpensItsRecordedClasses() throws InterruptedException {
        CourseActivity course = openCourse();
        tapSubject(course, "Algebra");
        PaidCourseTopicActivity topics = started(course);
        // This topic has no several concepts, so the topic list goes straight to the recorded
        // classes.
        tapRow(topics, "Quadratic equations");
        PaidCourseRecordActivity records = started(topics);
        RecyclerView classes = content(records);
        waitFor(() -> classes.getAdapter() != null);
        assertEquals("Roots of a quadratic", text(row(classes, 0), R.id.title));
    }

    @Test
    public void anUnboughtCoursePlaysOnlyItsFreeClasses() throws InterruptedException {
        // Tab 2 of the courses screen lists all courses; row 1 is a course this user has not
        // bought.
        MainActivity main = CoursesTest.courses();
        RecyclerView all = (RecyclerView) CoursesTest.tab(main, 2);
        waitFor(() -> all.getAdapter() != null);
        row(all, 1).findViewById(R.id.view_course).performClick();
        CourseActivity course = Home.next(main);
        waitFor(() -> ((TabLayout) course.findViewById(R.id.fragment_tabs)).getTabCount() > 0);
        tapSubject(course, "Physics");
        PaidCourseRecordActivity records = started(course);
        RecyclerView classes = content(records);
        waitFor(() -> classes.getAdapter() != null);
        // Row 1 is a paid class: the click only shows the toast and starts nothing. Row 0 is free
        // and plays.
        row(classes, 1).performClick();
        assertNull(shadowOf(records).getNextStartedActivity());
        assertEquals("You have to purchase the course to view this video", ShadowToast.getTextOfLatestToast());
        row(classes, 0).performClick();
        assertEquals(stub.baseUrl + "files/lecture.mp4", startedIntent(records).getStringExtra("url"));

        // The combo's Live tab: its paid class is refused, a free one plays.
        stub.server.data.getAsJsonArray("classes").add(new Gson().fromJson("{'id':'55','kind':'live','course_id':'104',"
                + "'freeFlag':'1','title':'Live: Free introduction','live_status':'1','file_link':'https://youtu.be/dQw4w9WgXcQ','ytFlag':1}", JsonObject.class));
        // Row 3 opens the combo course. The free live class added above, with freeFlag 1 and
        // live_status 1, is what the second row of its live list plays.
        row(all, 3).findViewById(R.id.view_course).performClick();
        CourseActivity combo = Home.next(main);
        waitFor(() -> ((TabLayout) combo.findViewById(R.id.fragment_tabs)).getTabCount() > 0);
        RecyclerView live = filledList(page(page(course(combo), LiveUpcomingCourseFragment.class), LiveMyCourseFragment.class).getView());
        // The toast from the paid recorded class is cleared, so the next check sees only the toast
        // from this click.
        ShadowToast.reset();
        row(live, 0).performClick();
        assertEquals("You have to purchase the course to view this video", ShadowToast.getTextOfLatestToast());
        row(live, 1).performClick();
        // A live class opens a dialog to pick a player; player1 starts LivePlayer1Activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.player1).performClick();
        assertEquals(LivePlayer1Activity.class.getName(), startedIntent(combo).getComponent().getClassName());
    }

    @Test
    public void tabsFollowTheTestSeriesThePurchaseAndTheLiveClasses() throws InterruptedException {
        MainActivity main = Home.start();
        // Opens course 102 straight from the main activity, without going through a list.
        main.nextActivity("102", "0", "0");
        CourseActivity course = Home.next(main);
        TabLayout tabs = course.findViewById(R.id.fragment_tabs);
        waitFor(() -> tabs.getTabCount() > 0);
        // No live or upcoming classes put Recorded first; no test series and no purchase leave out the rest.
        assertEquals(Arrays.asList("Recorded", "Live"), tabs(tabs));
    }

    @Test
    public void theLiveTabPlaysLiveClassesAndListsUpcomingClassesAndVideos() throws InterruptedException {
        CourseActivity course = openCourse();
        Fragment live = page(course(course), LiveUpcomingCourseFragment.class);
        // The first live row opens the player dialog, and the started player receives the class's
        // link as its url extra.
        row(filledList(page(live, LiveMyCourseFragment.class).getView()), 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.player1).performClick();
        Intent player = startedIntent(course);
        assertEquals(LivePlayer1Activity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://youtu.be/dQw4w9WgXcQ", player.getStringExtra("url"));

        TabLayout tabs = live.getView().findViewById(R.id.live_tabs);
        // Clicking the tab's own view selects it as a tap does, which loads the upcoming page.
        tabs.getTabAt(1).view.performClick();
        View upcoming = row(filledList(page(live, UpcomingSectionOnlineCourseFragment.class).getView()), 0);
        // An upcoming class shows its start time and a button for its notes, which opens the PDF
        // viewer on the local file.
        assertEquals("Live at 10 Jan 2027, 6:00 PM", text(upcoming, R.id.upcomingtext));
        assertEquals(View.VISIBLE, upcoming.findViewById(R.id.viewpdfbutton).getVisibility());
        upcoming.findViewById(R.id.viewpdfbutton).performClick();
        Intent pdf = startedIntent(course);
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(stub.baseUrl + "files/notes.pdf", pdf.getStringExtra("url"));

        tabs.getTabAt(2).view.performClick();
        RecyclerView videos = filledList(page(live, VideosFragment.class).getView());
        // Tapping a video opens a quality dialog; its second button starts playback on the 360p
        // link.
        assertEquals(4, videos.getAdapter().getItemCount());
        row(videos, 1).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.qualityButtonRecycler), 1).performClick();
        assertEquals(stub.baseUrl + "files/lecture.mp4?quality=360p", startedIntent(course).getStringExtra("url"));
    }

    private static Dialog extendValidity(MyPurchaseActivity purchases) {
        // Row 1 is the purchase that still offers an extension, and its bottom sheet is the latest
        // dialog.
        row(list(purchases, R.id.rv_purchases), 1).findViewById(R.id.extend_validity).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String applyCoupon(Dialog sheet, String code) throws InterruptedException {
        // The coupon field appears only after apply_coupon is tapped. The layout hides once the
        // server's answer is handled, and then the message can be read.
        sheet.findViewById(R.id.apply_coupon).performClick();
        ((EditText) sheet.findViewById(R.id.coupon_text)).setText(code);
        sheet.findViewById(R.id.submit_coupon).performClick();
        waitFor(() -> sheet.findViewById(R.id.coupon_layout).getVisibility() == View.GONE);
        return text(sheet.getWindow().getDecorView(), R.id.coupon_message);
    }

    private void payAndWaitFor(Dialog sheet, int gateway, int message) throws InterruptedException {
        // The gateway reports its outcome as a toast whose text is the given string resource.
        sheet.findViewById(gateway).performClick();
        String expected = RuntimeEnvironment.getApplication().getString(message);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void extendingValidityTakesACouponAndEndsUnpaid() throws InterruptedException {
        MyPurchaseActivity purchases = myPurchases();
        Dialog sheet = extendValidity(purchases);
        // Worked through: a 199 price with the 50-off coupon gives 149.
        assertEquals("Algebra Foundation: ₹199", text(sheet.getWindow().getDecorView(), R.id.payment_title));
        assertEquals("Coupon applied successfully - ₹50 off", applyCoupon(sheet, "SAVE50"));
        assertEquals("Algebra Foundation: ₹149", text(sheet.getWindow().getDecorView(), R.id.payment_title));
        // A wrong coupon after it drops it, and the title shows the full price again.
        assertEquals("Invalid coupon", applyCoupon(sheet, "SAVE500"));
        assertEquals("Algebra Foundation: ₹199", text(sheet.getWindow().getDecorView(), R.id.payment_title));
        // Without answerPaid(true) the gateway ends unpaid, but the order is still recorded at the
        // full 199, because the wrong coupon dropped the discount.
        payAndWaitFor(sheet, R.id.razorpay_layout, R.string.payment_not_completed);
        JsonArray orders = stub.server.data.getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("199", order.get("amount").getAsString());
        // A transaction that the gateway did not answer paid buys nothing, whatever it is called.
        ViewModelProviders.of(purchases).get(PaymentViewModel.class).postPurchase(purchases, "pay_" + order.get("orderId").getAsString());
        // The server refuses the purchase for the unpaid order, so the list stays at its two
        // purchases.
        String refused = purchases.getString(R.string.server_response_failed);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, stub.server.data.getAsJsonArray("purchases").size());
    }

    @Test
    public void aPaidOrderIsRecordedAsAPurchase() throws InterruptedException {
        // The gateway reports success here; the finally block switches it back to unpaid so later
        // tests get the unpaid answer again.
        PaymentGateway.answerPaid(true);
        try {
            payAndWaitFor(extendValidity(myPurchases()), R.id.paytm_layout, R.string.payment_successful);
        } finally {
            PaymentGateway.answerPaid(false);
        }
        JsonArray purchases = stub.server.data.getAsJsonArray("purchases");
        // The paid extension adds a third purchase for item 101 at the full 199.
        assertEquals(3, purchases.size());
        assertEquals("101", purchases.get(2).getAsJsonObject().get("itemid").getAsString());
        assertEquals("199", purchases.get(2).getAsJsonObject().get("amount").getAsString());
    }
}
