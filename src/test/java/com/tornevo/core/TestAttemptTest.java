/*
 * Robolectric tests that take the free series' first test against the stub server, then check what
 * the server stores, the result screen, the full solutions and how an attempt is resumed or
 * started again. `take` opens the series, taps a button on the test's card and builds the
 * `TestActivity` from the intent that tap records. `answer` taps options and advances the main
 * looper's clock, and that clock is how time per question is counted. `submitted` runs one fixed
 * script and returns the `ResultFragment`. Two tests start from it, and `lists` reads its tabs.
 * The per-test stub server's `data` JSON is the state every check reads.
 */
package com.tornevo.core;

import static com.tornevo.core.Home.row;
import static com.tornevo.core.StubServerRule.waitFor;
import static com.tornevo.core.TestSeriesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.fragment.ResultFragment;
import com.tornevo.core.fragment.TestAttemptListFragment;
import com.tornevo.core.fragment.TestFullSolutionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Taking the free series' first test (two sections: a single- and a multi-answer question of +2 /
 * -0.5, then a multi- and a single-answer one of +1 / -0.333), its result and its solutions.
 */
@RunWith(RobolectricTestRunner.class)
public class TestAttemptTest {

    /**
     * Each test gets a fresh stub server; its `data` JSON holds what the app has posted, and
     * `baseUrl` prefixes expected links.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Attempts (or resumes, or reattempts with the button given) the free series' first test from the launcher. */
    private static ActivityController<TestActivity> take(int button) throws InterruptedException {
        return take(TestSeriesTest.open(2), button);
    }

    private static ActivityController<TestActivity> take(TestSeriesActivity series, int button) throws InterruptedException {
        // Row 0 is the test's card, and the `button` argument decides whether the tap attempts,
        // resumes or reattempts.
        row(TestSeriesTest.tests(series), 0).findViewById(button).performClick();
        // The activity starts only after the app's checks finish, so this polls;
        // `peekNextStartedActivity` leaves the intent queued for the next line to take.
        waitFor(() -> shadowOf(series).peekNextStartedActivity() != null);
        // Robolectric only records started activities, so the test activity is built from that
        // intent, and `setup` drives it to resumed.
        ActivityController<TestActivity> test = Robolectric.buildActivity(TestActivity.class, shadowOf(series).getNextStartedActivity()).setup();
        // The controls show once the questions have loaded, and every helper below needs them on
        // screen.
        waitFor(() -> test.get().findViewById(R.id.test_controls).getVisibility() == View.VISIBLE);
        return test;
    }

    /** Taps the options of the question shown, then spends the seconds on it. */
    private static void answer(TestActivity test, long seconds, int... options) {
        for (int option : options) {
            // Options are counted from 1 here, so option 2 is row 1 of the list.
            row(test.findViewById(R.id.test_options), option - 1).findViewById(R.id.option_layout).performClick();
        }
        // The app times each question by the main looper's clock; idling 20 seconds is what later
        // shows up as 20 in the stored `times`.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean chosen(TestActivity test, int option) {
        // An unchosen option has a plain `ColorDrawable` background, and a chosen one has some
        // other drawable.
        return !(row(test.findViewById(R.id.test_options), option - 1).findViewById(R.id.option_layout).getBackground() instanceof ColorDrawable);
    }

    private static String html(View mathView) {
        // Math views are `WebView`s, and the shadow keeps the HTML last passed to
        // `loadDataWithBaseURL`.
        return shadowOf((WebView) mathView).getLastLoadDataWithBaseURL().data;
    }

    private static String label(View textView) {
        return ((TextView) textView).getText().toString();
    }

    /** Answers the first two questions right, the third wrong and leaves the fourth, then submits. */
    private static ResultFragment submitted() throws InterruptedException {
        TestActivity test = take(R.id.attempt).get();
        assertEquals("Reasoning", text(test.getWindow().getDecorView(), R.id.test_section_title));
        assertEquals("<p>Which number comes next: 2, 4, 8, 16, ?</p>", html(test.findViewById(R.id.test_question)));
        // Switching twice shows the Hindi text and then returns to English before any answer is
        // given.
        test.findViewById(R.id.switch_language).performClick();
        assertEquals("<p>अगली संख्या कौन सी है: 2, 4, 8, 16, ?</p>", html(test.findViewById(R.id.test_question)));
        test.findViewById(R.id.switch_language).performClick();
        // Option 1 and then option 2 are tapped on a single-answer question; the next assertion
        // shows that only 2 stays chosen.
        answer(test, 20, 1, 2);
        assertTrue(chosen(test, 2) && !chosen(test, 1));
        test.findViewById(R.id.next).performClick();
        // On the multi-answer question both taps stay chosen.
        answer(test, 30, 1, 3);
        assertTrue(chosen(test, 1) && chosen(test, 3));
        test.findViewById(R.id.next).performClick();
        // The third question opens the second section.
        assertEquals("English", text(test.getWindow().getDecorView(), R.id.test_section_title));
        answer(test, 10, 1);
        test.findViewById(R.id.next).performClick();
        // The fourth question gets no tap but still spends 5 seconds, which is later counted as
        // unattempted time.
        answer(test, 5);
        test.findViewById(R.id.submit).performClick();
        // Submitting goes through the server, so the result fragment arrives later.
        waitFor(() -> test.getSupportFragmentManager().findFragmentByTag(ResultFragment.TAG) != null);
        // Idling lets the fragment's tabs create their views before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return (ResultFragment) test.getSupportFragmentManager().findFragmentByTag(ResultFragment.TAG);
    }

    /** The question lists of the tabs Correct, Incorrect and Unattempted. */
    private static List<ViewGroup> lists(ResultFragment result) {
        List<ViewGroup> lists = new ArrayList<>();
        // The tabs come back in the order the parent manager holds them, and the tests assume that
        // order is Correct, Incorrect, Unattempted.
        for (Fragment page : result.getParentFragmentManager().getFragments()) {
            if (page instanceof TestAttemptListFragment) {
                lists.add(page.requireView().findViewById(R.id.attempt_sections));
            }
        }
        return lists;
    }

    @Test
    public void singleAnswersReplaceEachOtherMultipleOnesAddUpAndTheAnswersAreHandedIn() throws InterruptedException {
        submitted();
        // The stub starts with two attempts (the resume test counts three after one start), so
        // this one is at index 2.
        JsonObject attempt = stub.server.data.getAsJsonArray("test_attempts").get(2).getAsJsonObject();
        // Answers are keyed by question id: a single answer as one number, several comma-joined,
        // none as an empty string.
        assertEquals("{\"2101\":\"2\",\"2102\":\"1,3\",\"2103\":\"1\",\"2104\":\"\"}", attempt.get("answers").toString());
        // The times equal the seconds idled in `submitted`: 20, 30, 10 and 5.
        assertEquals("{\"2101\":20,\"2102\":30,\"2103\":10,\"2104\":5}", attempt.get("times").toString());
    }

    @Test
    public void theResultScoresEachSectionAndListsEachKind() throws InterruptedException {
        ResultFragment result = submitted();
        View overview = result.requireView();
        // 2 + 2 - 0.333, cut to two decimals.
        assertEquals("Score: 3.66 / 6", text(overview, R.id.test_score));
        assertEquals("Correct 2, incorrect 1, unattempted 1", text(overview, R.id.test_counts));
        // Time: 20 + 30 = 50 s correct, 10 incorrect, 5 unattempted, and 65 s in total, shown as
        // 01:05.
        assertEquals("Time 01:05: 00:50 on correct, 00:10 on incorrect, 00:05 on unattempted", text(overview, R.id.test_time));
        ViewGroup sections = overview.findViewById(R.id.test_sections);
        // Children 4 and 5 are the two section lines; English's time is 10 + 5 = 15 s.
        assertEquals("Reasoning: 4 marks; correct 2, incorrect 0, unattempted 0; time 00:50", label(sections.getChildAt(4)));
        assertEquals("English: 2 marks; correct 0, incorrect 1, unattempted 1; time 00:15", label(sections.getChildAt(5)));
        // The rank comes in a request of its own, after the rest of the result.
        waitFor(() -> !text(overview, R.id.test_rank).isEmpty());
        assertEquals("Rank 2 of 2", text(overview, R.id.test_rank));

        // One row per tab, with each section's count of that kind out of its 2 questions.
        String[][] listed = {{"Reasoning: 2 of 2 questions", "English: 0 of 2 questions"},
                {"Reasoning: 0 of 2 questions", "English: 1 of 2 questions"},
                {"Reasoning: 0 of 2 questions", "English: 1 of 2 questions"}};
        List<ViewGroup> lists = lists(result);
        for (int kind = 0; kind < 3; kind++) {
            // In each tab's list, child 0 heads the first section and child 2 the second, so child
            // 1 and child 3 hold their question lists.
            assertEquals(listed[kind][0], label(lists.get(kind).getChildAt(0)));
            assertEquals(listed[kind][1], label(lists.get(kind).getChildAt(2)));
        }
        // First row of the Incorrect tab's English list, which holds the one wrong question.
        View wrong = row((RecyclerView) lists.get(1).getChildAt(3), 0);
        // Questions are numbered across the whole test, so English's first question is 3.
        assertEquals("3", text(wrong, R.id.attempt_question_number));
        assertEquals("<p>Which words mean the same as rapid?</p>", html(wrong.findViewById(R.id.question_solution)));
        // The third question's solution, the third of the list, is found by its question's id.
        wrong.findViewById(R.id.full_solution).performClick();
        // Idling commits the fragment transaction that the tap started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("<p>Quick and swift both mean fast.</p>", html(result.requireActivity().getSupportFragmentManager()
                .findFragmentByTag(TestFullSolutionFragment.TAG).requireView().findViewById(R.id.solution_text)));
    }

    @Test
    public void aFullSolutionMarksTheRightOptionsAndPlaysItsVideoInEitherLanguage() throws InterruptedException {
        ResultFragment result = submitted();
        TestActivity test = (TestActivity) result.requireActivity();
        // Child 1 of the Correct tab is Reasoning's list, and its row 1 is the second question,
        // answered 1 and 3.
        RecyclerView correct = (RecyclerView) lists(result).get(0).getChildAt(1);
        row(correct, 1).findViewById(R.id.full_solution).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View solution = test.getSupportFragmentManager().findFragmentByTag(TestFullSolutionFragment.TAG).requireView();
        assertEquals("<p>Which of these are prime numbers?</p>", html(solution.findViewById(R.id.question_text)));
        assertEquals("<p>7 and 11 have no divisors but 1 and themselves; 9 = 3 × 3 and 15 = 3 × 5.</p>", html(solution.findViewById(R.id.solution_text)));
        RecyclerView options = solution.findViewById(R.id.test_option_list);
        int green = ContextCompat.getColor(test, R.color.green_500);
        // Only options 1 and 3 (rows 0 and 2) are green, the right ones for this question.
        for (int option = 0; option < 4; option++) {
            int color = ((ColorDrawable) row(options, option).findViewById(R.id.option_layout).getBackground()).getColor();
            assertEquals(option == 0 || option == 2, color == green);
        }
        assertEquals(View.VISIBLE, solution.findViewById(R.id.solutionImage1).getVisibility());
        Player player = ((PlayerView) solution.findViewById(R.id.video_view)).getPlayer();
        // The solution video starts as soon as the solution opens.
        assertTrue(player.getPlayWhenReady());
        assertEquals(stub.baseUrl + "files/lecture.mp4", player.getCurrentMediaItem().playbackProperties.uri.toString());
        // Left for another app and back, the video is ready to play again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(test);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(test);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(test);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(test);
        // `onPostResume` is protected, so it is called by reflection to finish the resume that
        // Instrumentation started.
        ReflectionHelpers.callInstanceMethod(test, "onPostResume");
        // Buffering shows that the player was prepared again after the stop.
        assertEquals(Player.STATE_BUFFERING, ((PlayerView) solution.findViewById(R.id.video_view)).getPlayer().getPlaybackState());

        // Back removes the full solution and leaves the result on screen.
        test.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        result.requireView().findViewById(R.id.change_language).performClick();
        assertEquals("Solution language switched", ShadowToast.getTextOfLatestToast());
        // The rows are fetched again, because the switch redraws the lists.
        correct = (RecyclerView) lists(result).get(0).getChildAt(1);
        assertEquals("<p>इनमें से अभाज्य संख्याएँ कौन सी हैं?</p>", html(row(correct, 1).findViewById(R.id.question_solution)));
        row(correct, 1).findViewById(R.id.full_solution).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        solution = test.getSupportFragmentManager().findFragmentByTag(TestFullSolutionFragment.TAG).requireView();
        assertEquals("<p>7 और 11 के भाजक केवल 1 और वे स्वयं हैं; 9 = 3 × 3 और 15 = 3 × 5।</p>", html(solution.findViewById(R.id.solution_text)));
    }

    @Test
    public void aTestLeftMidwayResumesAndAFinishedOneIsReattemptedAfresh() throws InterruptedException {
        TestSeriesActivity series = TestSeriesTest.open(2);
        // The series activity is kept so that its card can be checked and tapped again after the
        // test closes.
        ActivityController<TestActivity> test = take(series, R.id.attempt);
        // Only the first question is answered, with option 2.
        answer(test.get(), 20, 2);
        // Made again, as on rotation, the screen goes on with the same attempt.
        test.recreate();
        assertTrue(chosen(test.get(), 2));
        // Still three entries: recreating the screen did not start a new attempt.
        assertEquals(3, stub.server.data.getAsJsonArray("test_attempts").size());
        // Finishing the screen sends the answers given so far, and the server gets them some time
        // later.
        test.pause().stop().destroy();
        waitFor(() -> stub.server.data.getAsJsonArray("test_attempts").get(2).getAsJsonObject().has("answers"));
        assertEquals("2", stub.server.data.getAsJsonArray("test_attempts").get(2).getAsJsonObject()
                .getAsJsonObject("answers").get("2101").getAsString());

        // Back on the series, paused under the test, the test's card offers to resume it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(series);
        // Resuming the series makes it load again, so the card reflects the unfinished attempt.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(series);
        ReflectionHelpers.callInstanceMethod(series, "onPostResume");
        assertEquals("Resume test", text(row(TestSeriesTest.tests(series), 0), R.id.attempt_text));
        // The same attempt button now resumes the unfinished attempt.
        TestActivity resumed = take(series, R.id.attempt).get();
        assertTrue(chosen(resumed, 2) && !chosen(resumed, 1));
        resumed.findViewById(R.id.submit).performClick();
        waitFor(() -> resumed.getSupportFragmentManager().findFragmentByTag(ResultFragment.TAG) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first question was answered right, for +2 of the 6 marks.
        assertEquals("Score: 2 / 6", text(resumed.getWindow().getDecorView(), R.id.test_score));

        // The series is opened again from the launcher so that the card shows the finished
        // attempt.
        View card = row(TestSeriesTest.tests(TestSeriesTest.open(2)), 0);
        assertEquals("View results", text(card, R.id.attempt_text));
        // Reattempt opens another fresh series activity through `take(int)`.
        TestActivity again = take(R.id.reattempt).get();
        assertTrue(!chosen(again, 1) && !chosen(again, 2));
        // The reattempt adds a new entry, a fourth, rather than reusing the finished one.
        assertEquals(4, stub.server.data.getAsJsonArray("test_attempts").size());
    }
}
