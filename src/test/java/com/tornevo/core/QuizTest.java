/*
 * Robolectric tests that drive the quiz screens of the main activity against the stub server the
 * rule starts for each test. Helpers find a tab's list once its first page has arrived, read row
 * text, scroll to the end to trigger the next page, rebuild a pager page's view, and run one
 * scripted attempt. The tests chain these helpers to check list order, paging, score, review,
 * rank, the posted lead, offers, solutions and the ways back out. Replies come in asynchronously,
 * so each step that depends on one goes through waitFor, which idles the main looper until a
 * condition holds or ten seconds pass.
 */
package com.tornevo.core;

import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SliderTestSeriesActivity;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.communication.AttemptType;
import com.tornevo.core.fragment.HomeFragment;
import com.tornevo.core.fragment.QuizCategory;
import com.tornevo.core.fragment.QuizOverviewFragment;
import com.tornevo.core.fragment.QuizSolutionsFragment;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.utils.AppUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Each test gets a fresh stub server, and tests read or change its replies through
     * stub.server.data.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The quiz list of the tab at this place, once it shows its first page. */
    private static RecyclerView quizzes(MainActivity main, int tab) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.quiz_tabs);
        // The tabs are built from a network reply, so this waits until the wanted index exists
        // before selecting it.
        waitFor(() -> tabs.getTabCount() > tab);
        tabs.getTabAt(tab).select();
        QuizCategory category = (QuizCategory) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The tag has the form FragmentPagerAdapter gives its pages. The page exists only after
        // its tab is selected, so the lookup waits for it.
        waitFor(() -> category.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.quiz_pager + ":" + tab) != null);
        RecyclerView list = category.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.quiz_pager + ":" + tab)
                .requireView().findViewById(R.id.quiz_list_recycler);
        // Both counts must be above zero. The adapter can hold rows before the RecyclerView has
        // laid out any children, and callers then read bound view holders.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static String text(RecyclerView list, int position, int view) {
        // Scrolling and then idling lets the layout pass bind this row. Without it,
        // findViewHolderForAdapterPosition can return null for a row that is off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(view)).getText().toString();
    }

    /** Makes the tab's page view again, as the pager does with a page far from the one shown. */
    private static void remake(MainActivity main, int tab) {
        FragmentManager pages = ((QuizCategory) main.getSupportFragmentManager().findFragmentById(R.id.content)).getChildFragmentManager();
        Fragment page = pages.findFragmentByTag("android:switcher:" + R.id.quiz_pager + ":" + tab);
        // Detaching and then attaching destroys and recreates the page's view while keeping the
        // same fragment. Each commitNow applies its step at once, so the next line sees the
        // result.
        pages.beginTransaction().detach(page).commitNow();
        pages.beginTransaction().attach(page).commitNow();
    }

    /** Scrolls to the last row, then waits while a next page loads. */
    private static int scrollToEnd(RecyclerView list) throws InterruptedException {
        // Bringing the last row into view is what makes the list ask for its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The wait holds while the last row's view type is not 0, as it is while a next page is
        // loading. When no page comes, the count is returned unchanged.
        waitFor(() -> list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 0);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void quizTabsListNewestFirstAndPageByExamToTheEnd() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Quiz");
        TabLayout tabs = main.findViewById(R.id.quiz_tabs);
        // The list is fetched before the tab count is checked, because the tabs themselves come
        // from a reply.
        RecyclerView latest = quizzes(main, 0);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Latest", tabs.getTabAt(0).getText());
        assertEquals("SSC CGL", tabs.getTabAt(1).getText());

        // The first page holds 10 quizzes. One further page brings the total to 14.
        assertEquals(10, latest.getAdapter().getItemCount());
        assertEquals("SSC CGL Mock 12", text(latest, 0, R.id.title));
        // Newest first: the top quiz has an opening time still ahead, and its dates row says so.
        assertEquals("Not open yet: opens 2099-01-01 10:00:00", text(latest, 0, R.id.dates));
        assertEquals("Current affairs: February", text(latest, 1, R.id.title));
        assertEquals(14, scrollToEnd(latest));
        // The next page is empty: the end of the list, after which scrolling asks for no more.
        assertEquals(14, scrollToEnd(latest));
        // Showing the last row once more after the empty page must neither add rows nor leave a
        // loading row.
        latest.scrollToPosition(13);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, latest.getAdapter().getItemCount());

        // The exam tab pages on its own: 10 rows first, then 12.
        RecyclerView exam = quizzes(main, 1);
        assertEquals(10, exam.getAdapter().getItemCount());
        assertEquals(12, scrollToEnd(exam));
        // A page made again starts again from the first page.
        remake(main, 1);
        // The remade page has a new view, so its list has to be looked up again.
        exam = quizzes(main, 1);
        assertEquals(10, exam.getAdapter().getItemCount());
        assertEquals(12, scrollToEnd(exam));
        assertEquals(12, scrollToEnd(exam));
        // The last row is the exam's oldest quiz, which fits newest-first order.
        assertEquals("SSC CGL Mock 1", text(exam, 11, R.id.title));

        // Made again, as on rotation, the tabs list their quizzes again.
        assertEquals(10, quizzes(Home.recreate(main), 0).getAdapter().getItemCount());
    }

    /**
     * Opens the February current-affairs quiz from the latest list, answers the first question
     * rightly and the second wrongly, leaves the third and submits.
     */
    private QuizOverviewFragment attempt(MainActivity main) throws InterruptedException {
        RecyclerView latest = quizzes(main, 0);
        // The text is read only to scroll row 1 into view, so that it has a view holder to click.
        text(latest, 1, R.id.title);
        latest.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Button next = main.findViewById(R.id.next);
        // The questions come from the server, and the next button shows only once they have
        // arrived.
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        RadioGroup options = main.findViewById(R.id.options);
        // RadioGroup.check takes a view id. By this method's comment, id 2 is the right option for
        // the first question and id 1 is a wrong one for the second.
        options.check(2);
        next.performClick();
        options.check(1);
        next.performClick();
        // The third question gets no new check, and its button now reads Submit.
        assertEquals("Submit", next.getText().toString());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result replaces the quiz screen and is found by its tag.
        return (QuizOverviewFragment) main.getSupportFragmentManager().findFragmentByTag(QuizOverviewFragment.TAG);
    }

    /** The offer pop-up, once it shows (other dialogs, such as the rank's, come and go). */
    private static Dialog offer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The offer is told apart from other shown dialogs by having an R.id.layout view.
            if (dialog.isShowing() && dialog.findViewById(R.id.layout) != null) {
                return dialog;
            }
        }
        // The method returns null while no offer shows, so callers can both wait for one and prove
        // that none came.
        return null;
    }

    @Test
    public void attemptShowsScoreReviewRankAndAnOffer() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Quiz");
        QuizOverviewFragment overview = attempt(main);
        // The result sits in the main content container, not in the solutions container.
        assertEquals(R.id.content, overview.getId());
        View result = overview.requireView();
        assertEquals("1/3", ((TextView) result.findViewById(R.id.score)).getText().toString());
        // One right out of three is not above half, so the bad review shows.
        assertEquals(main.getString(R.string.bad_score_overview), ((TextView) result.findViewById(R.id.review)).getText().toString());
        TextView rank = result.findViewById(R.id.rank);
        // Rahul's 3 is above the student's 1, Anita's 1 is level with it.
        waitFor(() -> rank.getText().toString().equals("2/3"));
        // Submitting posts exactly one lead, and its JSON body is compared as a whole.
        waitFor(() -> stub.server.data.getAsJsonArray("leads").size() == 1);
        assertEquals("{\"userid\":\"1\",\"itemid\":\"14\",\"itemtype\":\"5\",\"remarks\":\"Attempted\"}",
                stub.server.data.getAsJsonArray("leads").get(0).toString());
        // The attempted quiz is kept in preferences as Gson JSON under CURRENT_QUIZ_MODEL.
        assertEquals("14", new Gson().fromJson(AppUtil.getAppPreferences(main).getString("CURRENT_QUIZ_MODEL", null), QuizTitleModel.class).getId());

        waitFor(() -> offer() != null);
        Dialog offer = offer();
        // Which offer shows can vary, so the expected target follows from its title. A course
        // offer opens the course screen with id 1, and any other offer opens the test-series
        // screen with id 2.
        boolean course = ((TextView) offer.findViewById(R.id.title)).getText().toString().startsWith("Full SSC CGL course");
        offer.findViewById(R.id.layout).performClick();
        Intent target = shadowOf(main).getNextStartedActivity();
        assertEquals((course ? SliderCourseActivity.class : SliderTestSeriesActivity.class).getName(), target.getComponent().getClassName());
        assertEquals(course ? "1" : "2", target.getStringExtra("id"));

        // Shared without the storage permission, which Android 13 and later never grant.
        result.findViewById(R.id.share_layout).performClick();
        // Sharing starts a chooser, and the share intent itself is carried as its EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("1/3 in the quiz \"Current Affairs\""));
    }

    @Test
    public void solutionsThenAnotherQuizThenBackToHome() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Quiz");
        // The pop-up reply is held until offers.run, so it can only arrive after the result screen
        // has been left.
        JsonObject popUps = new JsonObject();
        popUps.add("popUpModelArrayList", stub.server.data.getAsJsonArray("popups"));
        Runnable offers = stub.hold("get/popupslider", popUps);
        attempt(main).requireView().findViewById(R.id.view_solutions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Solutions open in their own container, over the result.
        Fragment solutions = main.getSupportFragmentManager().findFragmentById(R.id.dq_fragment_container);
        assertTrue(solutions instanceof QuizSolutionsFragment);
        LinearLayout rows = solutions.requireView().findViewById(R.id.solutions);
        // There is one row per question: right, wrong and unanswered, matching how attempt
        // answered them.
        String[][] expected = {{"Your answer: RBI", "Right answer: RBI"}, {"Your answer: Tokyo", "Right answer: Paris"},
                {"Not answered", "Right answer: The Moon"}};
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], ((TextView) rows.getChildAt(i).findViewById(R.id.chosen)).getText().toString());
            assertEquals(expected[i][1], ((TextView) rows.getChildAt(i).findViewById(R.id.answer)).getText().toString());
        }

        // Back closes the solutions and shows the result again.
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        QuizOverviewFragment overview = (QuizOverviewFragment) main.getSupportFragmentManager().findFragmentByTag(QuizOverviewFragment.TAG);
        overview.requireView().findViewById(R.id.attempt_another_quiz).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Attempting another quiz removes the result and brings back the quiz tabs.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(QuizOverviewFragment.TAG));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof QuizCategory);
        // The offers, coming once the result is left, show nothing.
        offers.run();
        assertNull(offer());

        // A second attempt takes the place of the first among the stored attempts.
        overview = attempt(main);
        TextView rank = overview.requireView().findViewById(R.id.rank);
        // The rank is again 2/3, so the counts behind it did not grow with the second attempt.
        waitFor(() -> rank.getText().toString().equals("2/3"));
        overview.requireView().findViewById(R.id.back_to_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back to home also empties the solutions container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertFalse(overview.isAdded());
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.dq_fragment_container));
        // Quiz opens again from home after the result has been left that way.
        Home.tap(main, "Quiz");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof QuizCategory);
    }

    /** The review is good only with more than half the answers right. */
    @Test
    public void reviewIsGoodOnlyAboveHalfTheQuestions() {
        MainActivity main = Home.start();
        QuizTitleModel quiz = new Gson().fromJson("{'id':'14','exam':'Current Affairs'}", QuizTitleModel.class);
        // Two of four is exactly half and gets the bad review, while three of four is above half
        // and gets the good one.
        for (int correct = 2; correct <= 3; correct++) {
            HashMap<AttemptType, List<QuizQuestionsModel>> attempted = new HashMap<>();
            // Only the count of correct answers matters here, so one empty model is repeated.
            // nCopies gives a read-only list, hence the ArrayList copy.
            attempted.put(AttemptType.correct, new ArrayList<>(Collections.nCopies(correct, new QuizQuestionsModel())));
            QuizOverviewFragment overview = new QuizOverviewFragment(quiz, 4, false, R.id.dq_fragment_container, attempted);
            // commitNow makes the fragment's view exist before the review is read.
            main.getSupportFragmentManager().beginTransaction().replace(R.id.content, overview).commitNow();
            assertEquals(main.getString(correct == 2 ? R.string.bad_score_overview : R.string.good_score_overview),
                    ((TextView) overview.requireView().findViewById(R.id.review)).getText().toString());
        }
    }

    @Test
    public void videoQuizResultClosesTheScreen() throws InterruptedException {
        // The eleventh stub quiz is passed to the activity as the quizTitleModel extra.
        QuizTitleModel quiz = new Gson().fromJson(stub.server.data.getAsJsonArray("quizzes").get(10), QuizTitleModel.class);
        VideoQuizAttemptActivity activity = Robolectric.buildActivity(VideoQuizAttemptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoQuizAttemptActivity.class).putExtra("quizTitleModel", quiz)).setup().get();
        Button next = activity.findViewById(R.id.next);
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        ((RadioGroup) activity.findViewById(R.id.options)).check(2);
        next.performClick();
        ((RadioGroup) activity.findViewById(R.id.options)).check(2);
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result shows inside this activity itself.
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        assertEquals(activity.getString(R.string.good_score_overview), ((TextView) activity.findViewById(R.id.review)).getText().toString());
        activity.findViewById(R.id.attempt_another_quiz).performClick();
        // Here, attempting another quiz finishes the activity instead of swapping fragments.
        assertTrue(activity.isFinishing());
    }
}
