/*
 * Robolectric tests of the Courses screens, run against the stub server that StubServerRule
 * provides. They cover the tab titles and lists, sub-category lists, each card action, a course's
 * details, its teacher and a demo request, and buying a course or a test series up to an unpaid
 * payment. Helpers open the Courses row from home, find a tab's page view through the pager's
 * fragment tag, and read card names once an adapter is set. Another helper reads the last order
 * the stub recorded. The expected names, prices and ids all come from the stub server's data.
 */
package com.tornevo.core;

import static com.tornevo.core.Home.row;
import static com.tornevo.core.PurchasesTest.text;
import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SliderTestSeriesActivity;
import com.tornevo.core.activity.UpTeacherDetailsActivity;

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

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    /**
     * The stub server whose data the tests read and change through stub.server.data.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Home, then the Courses row, once its tabs show. */
    static MainActivity courses() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Courses");
        // The tabs appear only after the tap has been handled, so the helper waits for them.
        waitFor(() -> main.findViewById(R.id.course_tabs) != null);
        return main;
    }

    /** The view of the course tab at this position. */
    static View tab(FragmentActivity activity, int position) {
        // The Courses fragment sits in R.id.content, and its pages are in that fragment's child
        // manager. Each page is tagged "android:switcher:<pager id>:<position>", so position 2
        // looks up "android:switcher:" + pager id + ":2".
        return activity.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.course_tabs_viewPager + ":" + position).getView();
    }

    /** The names on the course cards of the list, once they come. */
    private static List<String> courseNames(RecyclerView list) throws InterruptedException {
        // The adapter is set only once the server's answer arrives, so the helper waits for it
        // before counting cards.
        waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.name));
        }
        return names;
    }

    private static List<String> tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.course_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /**
     * Each call takes the next started intent from the shadow's queue, so two calls return two
     * different launches.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The activity the sub-category row of the Mathematics tab opens. */
    private static CategorizedCourseActivity subCategory(MainActivity main, String name) throws InterruptedException {
        // Position 3 is Mathematics in the tab order asserted below. Its page is a ListView of
        // sub-category names.
        ListView subCategories = (ListView) tab(main, 3);
        waitFor(() -> subCategories.getAdapter() != null);
        for (int i = 0; i < subCategories.getCount(); i++) {
            if (name.equals(subCategories.getItemAtPosition(i))) {
                // Clicks with a null view and uses the row index as both position and id.
                subCategories.performItemClick(null, i, i);
                return Home.next(main);
            }
        }
        // Reached only when no row's item equals the name.
        throw new AssertionError("no sub-category " + name);
    }

    /** The details of the All Courses tab's second course, Physics Crash Course, from its card. */
    private static SliderCourseActivity physicsDetails() throws InterruptedException {
        MainActivity main = courses();
        // Tab 2 is All Courses, and row 1 is its second card.
        row((RecyclerView) tab(main, 2), 1).performClick();
        SliderCourseActivity details = Home.next(main);
        // The details are filled in after they load, so the helper waits for the course name.
        waitFor(() -> "Physics Crash Course".equals(text(details.getWindow().getDecorView(), R.id.name)));
        return details;
    }

    private static void payAndWaitUnpaid(Dialog sheet, int gateway) throws InterruptedException {
        sheet.findViewById(gateway).performClick();
        String unpaid = RuntimeEnvironment.getApplication().getString(R.string.payment_not_completed);
        // Choosing a gateway here ends in the payment_not_completed toast, and the helper waits
        // for that text.
        waitFor(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject lastOrder() {
        JsonArray orders = stub.server.data.getAsJsonArray("orders");
        // The newest order is the last element of the stub's orders array.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void theCoursesRowShowsTheTabsAndHomeSwitchesToACategory() throws InterruptedException {
        MainActivity main = courses();
        assertEquals(Arrays.asList("Home", "Combo", "All Courses", "Mathematics", "Science"), tabs(main));
        assertEquals(Arrays.asList("Algebra and Physics combo"), courseNames((RecyclerView) tab(main, 1)));
        assertEquals(4, courseNames((RecyclerView) tab(main, 2)).size());
        RecyclerView categories = main.findViewById(R.id.home_recycler);
        row(categories, 1).performClick();
        // Row 1 of the home categories moves the pager to position 4, the Science tab.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.course_tabs_viewPager)).getCurrentItem());
        // Opened again from home, the tabs show their pages anew.
        main.getOnBackPressedDispatcher().onBackPressed();
        Home.tap(main, "Courses");
        waitFor(() -> main.findViewById(R.id.course_tabs) != null);
        // After reopening, all five pages are laid out again as child views of the pager.
        assertEquals(5, ((ViewPager) main.findViewById(R.id.course_tabs_viewPager)).getChildCount());

        main.startActivity(new Intent(main, CourseActivity.class));
        CourseActivity courseList = Home.next(main);
        waitFor(() -> courseList.findViewById(R.id.course_tabs) != null);
        // The CourseActivity started on its own shows the same tab titles as the Courses row.
        assertEquals(tabs(main), tabs(courseList));
    }

    @Test
    public void aSubCategoryListsItsCoursesOfTheCategoryAndAllListsThemAll() throws InterruptedException {
        MainActivity main = courses();
        ListView science = (ListView) tab(main, 4);
        waitFor(() -> science.getAdapter() != null);
        // The Science tab lists one sub-category.
        assertEquals(1, science.getCount());
        assertEquals(Arrays.asList("Algebra Foundation"),
                courseNames(subCategory(main, "Algebra").findViewById(R.id.recycler)));
        CategorizedCourseActivity all = subCategory(main, "All");
        RecyclerView courses = all.findViewById(R.id.recycler);
        // "All" lists every Mathematics course, the combo included, in the stub's order.
        assertEquals(Arrays.asList("Algebra Foundation", "Geometry Basics", "Algebra and Physics combo"), courseNames(courses));

        // Its cards act as the course tabs' do; a free course's details offer to open it, not to buy it.
        row(courses, 1).performClick();
        SliderCourseActivity free = Home.next(all);
        waitFor(() -> "Geometry Basics".equals(text(free.getWindow().getDecorView(), R.id.name)));
        // A free course hides Buy and shows View.
        assertEquals(View.GONE, free.findViewById(R.id.buy_course).getVisibility());
        assertEquals(View.VISIBLE, free.findViewById(R.id.view_course).getVisibility());
        row(courses, 2).findViewById(R.id.course_button).performClick();
        // The payment sheet titles the item as "name: ₹price".
        assertEquals("Algebra and Physics combo: ₹1099", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.payment_title));
    }

    @Test
    public void eachCardActionReachesItsHostMethod() throws InterruptedException {
        MainActivity main = courses();
        RecyclerView all = (RecyclerView) tab(main, 2);
        courseNames(all);
        // A bought course opens as bought; an unbought one shows its details, or opens as a demo.
        row(all, 0).performClick();
        // Row 0 is a bought course, so its click starts a screen with isPurchased "1".
        assertEquals("1", started(main).getStringExtra("isPurchased"));
        row(all, 1).findViewById(R.id.view_details).performClick();
        // The second card's details are opened with the course id 102.
        assertEquals("102", started(main).getStringExtra("id"));
        row(all, 1).findViewById(R.id.view_course).performClick();
        CourseActivity demo = Home.next(main);
        waitFor(() -> ((TabLayout) demo.findViewById(R.id.fragment_tabs)).getTabCount() > 0);
        // Buy asks about the e-book of a course that has one, or else opens the payment sheet.
        row(all, 1).findViewById(R.id.course_button).performClick();
        // Physics Crash Course has an e-book, so Buy shows an AlertDialog before the payment
        // sheet.
        assertEquals(AlertDialog.class, ShadowDialog.getLatestDialog().getClass());
        row(all, 3).findViewById(R.id.course_button).performClick();
        assertEquals("Algebra and Physics combo: ₹1099", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.payment_title));
        // Row 2 shows no Buy button.
        assertEquals(View.GONE, row(all, 2).findViewById(R.id.course_button).getVisibility());
    }

    @Test
    public void buyingACourseAsksAboutTheEBookAndEndsUnpaid() throws InterruptedException {
        SliderCourseActivity details = physicsDetails();
        assertEquals("₹799", text(details.getWindow().getDecorView(), R.id.price));
        details.findViewById(R.id.buy_course).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's posted work so the payment sheet shows before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Physics Crash Course: ₹799", text(sheet.getWindow().getDecorView(), R.id.payment_title));
        payAndWaitUnpaid(sheet, R.id.razorpay_layout);
        // The order placed for Physics Crash Course records item id 102, and the stub still lists
        // two purchases.
        assertEquals("102", lastOrder().get("itemid").getAsString());
        assertEquals(2, stub.server.data.getAsJsonArray("purchases").size());
    }

    @Test
    public void aCoursesTeacherListsTheirCoursesAndADemoCanBeRequested() throws InterruptedException {
        SliderCourseActivity details = physicsDetails();
        details.findViewById(R.id.request_demo).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast names the course and the signed-in user's phone number.
        assertEquals("Demo of Physics Crash Course requested; we will call you at 9000000001", ShadowToast.getTextOfLatestToast());
        RecyclerView teachers = details.findViewById(R.id.instructor_recycler);
        waitFor(() -> teachers.getAdapter() != null);
        row(teachers, 0).performClick();
        UpTeacherDetailsActivity teacher = Home.next(details);
        assertEquals("Anita Rao", teacher.getTitle().toString());
        assertEquals(Arrays.asList("Algebra Foundation", "Physics Crash Course"),
                courseNames((RecyclerView) ((android.view.ViewGroup) teacher.findViewById(android.R.id.content)).getChildAt(0)));
    }

    @Test
    public void aTestSeriesShowsItsDetailsAndEndsUnpaid() throws InterruptedException {
        MainActivity main = Home.start();
        // Opened directly with a test series id and type, as the screen expects them in its
        // extras.
        main.startActivity(new Intent(main, SliderTestSeriesActivity.class).putExtra("id", "202").putExtra("type", "2"));
        SliderTestSeriesActivity testSeries = Home.next(main);
        View screen = testSeries.getWindow().getDecorView();
        waitFor(() -> "Physics crash tests".equals(text(screen, R.id.name)));
        assertEquals("249", text(screen, R.id.price));
        testSeries.findViewById(R.id.buy_course).performClick();
        payAndWaitUnpaid(ShadowDialog.getLatestDialog(), R.id.paytm_layout);
        // The order records the test series' item type id and the price shown on its details.
        assertEquals("3", lastOrder().get("itemtypeid").getAsString());
        assertEquals("249", lastOrder().get("amount").getAsString());
    }
}
