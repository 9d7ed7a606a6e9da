/*
 * Drives the live-class screens opened from the home list: paging the live list, the timetable,
 * special classes and exam specials. It checks which player or dialog each watch button opens and
 * the extras it passes. Unbought courses get a timed preview in a fragment over the list, and the
 * seconds left are stored in the stub server's data, so a later preview resumes from the
 * remainder. Time passes by advancing the main looper's clock rather than by waiting. A helper
 * waits for a list to fill, another for the fragment in frameContainer, and timeLeft reads the
 * server's record for course 104.
 */
package com.tornevo.core;

import static com.tornevo.core.Home.row;
import static com.tornevo.core.PurchasesTest.started;
import static com.tornevo.core.PurchasesTest.startedIntent;
import static com.tornevo.core.PurchasesTest.text;
import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.tornevo.core.activity.EPSpecialWatchActivity;
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.adapter.SpecialClassAdapter;
import com.tornevo.core.adapter.TimeTableAdapter;
import com.tornevo.core.fragment.FragmentLiveClassYoutubeUnpaid;
import com.tornevo.core.model.ExamSpecialModel;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.TimeTableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveClassesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The link the stub data gives these classes; its video id is what the preview's HTML is
     * checked for.
     */
    private static final String YOUTUBE = "https://youtu.be/dQw4w9WgXcQ";

    /** The list of the screen the home row opens, once it has come. */
    private static RecyclerView list(MainActivity main, String row, int id) throws InterruptedException {
        Home.tap(main, row);
        RecyclerView list = main.findViewById(id);
        // Waits for at least one row rather than just an adapter, so the first page of the reply
        // has arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static void watch(RecyclerView classes, int position) {
        // Home.row lays the list out first, so the holder at this position exists before its watch
        // button is clicked.
        row(classes, position).findViewById(R.id.video_layout_button_watch).performClick();
    }

    /** What shows over the list in frameContainer, once it has come. */
    private static Fragment over(MainActivity main) throws InterruptedException {
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameContainer) != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    private static void back(MainActivity main) {
        // popBackStack is asynchronous; idling the main looper makes the pop happen before the
        // next step.
        main.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void spend(int seconds) {
        // idleFor moves the main looper's clock forward and runs every task due in that span. A
        // 60-second timer therefore fires on spend(59) followed by spend(1), with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The seconds of course 104's preview that the server keeps for the student. */
    private String timeLeft() {
        // Returns the "time" string of the first entry whose courseid is "104", or null if there
        // is none. Tests wait on it because the server updates it only after the app reports.
        for (JsonElement left : stub.server.data.getAsJsonArray("live_class_time_left")) {
            if (left.getAsJsonObject().get("courseid").getAsString().equals("104")) {
                return left.getAsJsonObject().get("time").getAsString();
            }
        }
        return null;
    }

    private static WebView player(Fragment shown) {
        return shown.requireView().findViewById(R.id.youtube_player_view);
    }

    private static boolean stopped(Fragment preview) {
        // A preview counts as stopped when its player is hidden and its message view is shown.
        return player(preview).getVisibility() == View.GONE
                && preview.requireView().findViewById(R.id.message).getVisibility() == View.VISIBLE;
    }

    @Test
    public void liveClassesPageInOnScrollAndPlay() throws InterruptedException {
        MainActivity main = Home.start();
        RecyclerView classes = list(main, "Live classes", R.id.live_class_list);
        // The first page holds 10 rows.
        assertEquals(10, classes.getAdapter().getItemCount());
        // A fling to the end of the page asks for the next page, which keeps the place in the list.
        classes.scrollToPosition(9);
        // A count of 12 means the second page added 2 rows.
        waitFor(() -> classes.getAdapter().getItemCount() == 12);
        // Idling settles the layout after the new rows are added, so the first visible position
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // A first visible position above 0 shows the list kept its place instead of jumping back
        // to the top.
        assertTrue(((LinearLayoutManager) classes.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        classes.scrollToPosition(11);
        // Position 11 is bound only after scrolling and layout, so the test waits for its holder.
        waitFor(() -> classes.findViewHolderForAdapterPosition(11) != null);
        classes.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.video_layout_button_watch).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePlayer1Activity.class.getName(), player.getComponent().getClassName());
        assertEquals(YOUTUBE, player.getStringExtra("url"));
        assertEquals("Time and work | SSC CGL", player.getStringExtra("title"));

        // Made again, as on rotation, the screen shows its heading and classes again.
        MainActivity again = Home.recreate(main);
        RecyclerView shown = again.findViewById(R.id.live_class_list);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0);
        assertEquals("Live classes", text(again.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void aBoughtCoursesLiveClassPlaysAndAnotherIsPreviewedUntilItsTimeIsUsed() throws InterruptedException {
        MainActivity main = Home.start();
        RecyclerView classes = list(main, "Course live classes", R.id.eBook_rcv);
        assertEquals(3, classes.getAdapter().getItemCount());
        // Row 0's course is bought, so its watch button starts the player directly with no
        // preview.
        watch(classes, 0);
        Intent player = startedIntent(main);
        assertEquals(LivePlayer1Activity.class.getName(), player.getComponent().getClassName());
        assertEquals(YOUTUBE, player.getStringExtra("url"));

        // Course 104 is not bought: its class plays for the 60 seconds of the course's preview.
        watch(classes, 2);
        Fragment preview = over(main);
        assertTrue(preview instanceof FragmentLiveClassYoutubeUnpaid);
        // The preview loads the player as HTML through loadDataWithBaseURL, and that HTML names
        // the video id.
        assertTrue(shadowOf(player(preview)).getLastLoadDataWithBaseURL().data.contains("videoId:'dQw4w9WgXcQ'"));
        spend(59);
        // At 59 seconds the preview still plays; the 60th second stops it.
        assertFalse(stopped(preview));
        spend(1);
        assertTrue(stopped(preview));
        // Stopping also loads about:blank into the WebView, which ends the video.
        assertEquals("about:blank", shadowOf(player(preview)).getLastLoadedUrl());
        // The server's record reaches "0" once the used time is reported.
        waitFor(() -> "0".equals(timeLeft()));
    }

    @Test
    public void aClassThatCantOpenSaysWhyAndStopsLoading() throws InterruptedException {
        MainActivity main = Home.start();
        RecyclerView classes = list(main, "Course live classes", R.id.eBook_rcv);
        SwipeRefreshLayout loading = main.findViewById(R.id.ebookRefresh);
        // Course 104 is withdrawn after its class was listed.
        stub.server.data.getAsJsonArray("courses").remove(3);
        watch(classes, 2);
        // The loading indicator is cleared after each failed attempt before its toast is checked.
        waitFor(() -> !loading.isRefreshing());
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the same tap fails with the server-error toast.
        stub.server.stop();
        watch(classes, 2);
        waitFor(() -> !loading.isRefreshing());
        assertEquals("Server error, try again later", ShadowToast.getTextOfLatestToast());

        // No active network. The following tap checks that no request starts: the indicator is off
        // without any wait and no fragment is shown.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        watch(classes, 2);
        assertFalse(loading.isRefreshing());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer));
    }

    @Test
    public void aPreviewLeftEarlyKeepsWhatIsLeftAndWithNoneLeftPlaysNothing() throws InterruptedException {
        MainActivity main = Home.start();
        RecyclerView classes = list(main, "Course live classes", R.id.eBook_rcv);
        watch(classes, 2);
        WebView left = player(over(main));
        // Twenty of the sixty preview seconds are used before the pause and resume.
        spend(20);
        // Left for another app and back, the preview plays on.
        resume(main);
        // On resume the fragment tells the player to play again through JavaScript.
        assertEquals("player.playVideo();", shadowOf(left).getLastEvaluatedJavascript());
        back(main);
        // Leaving the preview pauses the player.
        assertEquals("player.pauseVideo();", shadowOf(left).getLastEvaluatedJavascript());
        // 60 minus the 20 seconds used leaves 40 in the server's record.
        waitFor(() -> "40".equals(timeLeft()));

        watch(classes, 2);
        Fragment preview = over(main);
        // The second preview gets only the 40 seconds left, so it stops on the 40th.
        spend(39);
        assertFalse(stopped(preview));
        spend(1);
        assertTrue(stopped(preview));
        back(main);

        watch(classes, 2);
        preview = over(main);
        // With 0 seconds left the preview is stopped at once and no player HTML is ever loaded.
        assertTrue(stopped(preview));
        assertNull(shadowOf(player(preview)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void timetablePlaysLiveClassesAndTellsWhenUpcomingOnesGoLive() throws InterruptedException {
        MainActivity main = Home.start();
        RecyclerView classes = list(main, "Timetable", R.id.eBook_rcv);
        assertEquals(3, classes.getAdapter().getItemCount());
        // A YouTube class asks which player to use.
        row(classes, 0).findViewById(R.id.youtubevideobutton).performClick();
        // The dialog's player1 choice starts LivePlayer1Activity with the class's link.
        ShadowDialog.getLatestDialog().findViewById(R.id.player1).performClick();
        Intent player = startedIntent(main);
        assertEquals(LivePlayer1Activity.class.getName(), player.getComponent().getClassName());
        assertEquals(YOUTUBE, player.getStringExtra("url"));
        row(classes, 0).findViewById(R.id.viewpdfbutton).performClick();
        Intent pdf = startedIntent(main);
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        // The notes link is built on the stub server's base URL.
        assertEquals(stub.baseUrl + "files/notes.pdf", pdf.getStringExtra("url"));

        View upcoming = row(classes, 1);
        // Row 1 is upcoming: it shows its start time, and its watch button only shows a toast.
        assertEquals("Live at 10 Jan 2027, 6:00 PM", text(upcoming, R.id.upcomingtext));
        upcoming.findViewById(R.id.youtubevideobutton).performClick();
        assertEquals("This video is not live now", ShadowToast.getTextOfLatestToast());

        // A class with streams asks for a quality.
        row(classes, 2).findViewById(R.id.youtubevideobutton).performClick();
        // Choosing the second quality, index 1, starts ExoLiveActivity at 360p.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.qualityButtonRecycler), 1).performClick();
        Intent stream = startedIntent(main);
        assertEquals(ExoLiveActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals(stub.baseUrl + "files/lecture.mp4?quality=360p", stream.getStringExtra("url"));
    }

    @Test
    public void specialClassesListLiveUpcomingAndRecordedOnesThatPlayAndOfferTheirQuiz() throws InterruptedException {
        MainActivity main = Home.start();
        RecyclerView recorded = list(main, "Special classes", R.id.specialClassRecordRecycler);
        RecyclerView liveAndUpcoming = main.findViewById(R.id.specialClassRecycler);
        assertEquals(3, liveAndUpcoming.getAdapter().getItemCount());
        // The first live-and-upcoming row is an upcoming one, showing its start time.
        assertEquals("Live at 12 Jan 2027, 7:00 PM", text(row(liveAndUpcoming, 0), R.id.upcomingtext));
        assertEquals(3, recorded.getAdapter().getItemCount());

        View revision = row(recorded, 0);
        revision.findViewById(R.id.youtubevideobutton).performClick();
        // For a recorded class, the first quality, 720p, opens StreamingActivity.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.qualityButtonRecycler), 0).performClick();
        Intent video = startedIntent(main);
        assertEquals(StreamingActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(stub.baseUrl + "files/lecture.mp4?quality=720p", video.getStringExtra("url"));

        revision.findViewById(R.id.attemptQuiz).performClick();
        VideoQuizAttemptActivity quiz = started(main);
        // The quiz screen loads its title through its own request, so the test waits for it.
        waitFor(() -> "SSC CGL Mock 11".equals(text(quiz.getWindow().getDecorView(), R.id.quiz_title)));

        // Resumed once with no recorded classes and then with them again, the screen shows them.
        JsonArray classes = stub.server.data.getAsJsonArray("classes").deepCopy();
        // Indices are removed from highest to lowest, so removing 15 does not shift 14 or 13.
        stub.server.data.getAsJsonArray("classes").remove(15);
        stub.server.data.getAsJsonArray("classes").remove(14);
        stub.server.data.getAsJsonArray("classes").remove(13);
        resume(main);
        // After the resume, the recorded list is hidden because the server now returns none.
        waitFor(() -> recorded.getVisibility() == View.GONE);
        // JsonObject.add replaces the existing "classes" member with the saved copy.
        stub.server.data.add("classes", classes);
        resume(main);
        waitFor(() -> recorded.getAdapter().getItemCount() == 3 && recorded.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.recordedTitle).getVisibility());
    }

    /** Leaves main for another app and comes back to it. */
    private static void resume(MainActivity main) {
        // callActivityOnResume does not run onPostResume, and that method is protected, so it is
        // called by reflection to complete the resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ReflectionHelpers.callInstanceMethod(main, "onPostResume");
    }

    @Test
    public void classesWithQualitiesAskForOneAndOthersPlayAtOnce() throws InterruptedException {
        MainActivity main = Home.start();
        RecyclerView recorded = list(main, "Special classes", R.id.specialClassRecordRecycler);
        RecyclerView liveAndUpcoming = main.findViewById(R.id.specialClassRecycler);
        row(liveAndUpcoming, 1).findViewById(R.id.youtubevideobutton).performClick();
        // Picking index 1 yields 360p, and the intent then carries qualitySelectionEnabled false.
        // The default of true makes the assert fail if the extra is missing.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.qualityButtonRecycler), 1).performClick();
        Intent chosen = startedIntent(main);
        assertEquals(stub.baseUrl + "files/lecture.mp4?quality=360p", chosen.getStringExtra("url"));
        assertFalse(chosen.getBooleanExtra("qualitySelectionEnabled", true));

        // Keeps the quality dialog, to show later that the next taps open no new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 2 has no qualities, so ExoLiveActivity starts at once with the class's own link and
        // its spinner hidden.
        row(liveAndUpcoming, 2).findViewById(R.id.youtubevideobutton).performClick();
        ExoLiveActivity live = started(main);
        assertEquals(stub.baseUrl + "files/lecture.mp4?tips", live.getIntent().getStringExtra("url"));
        assertEquals(View.GONE, live.findViewById(R.id.spinner).getVisibility());
        row(recorded, 1).findViewById(R.id.youtubevideobutton).performClick();
        Intent video = startedIntent(main);
        assertEquals(StreamingActivity.class.getName(), video.getComponent().getClassName());
        // The recorded row plays at once, with its low-quality link in the "url2" extra.
        assertEquals(stub.baseUrl + "files/lecture.mp4?quality=low", video.getStringExtra("url2"));
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        // The latest dialog is still the earlier one and it is closed, so neither direct play
        // showed a quality dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void liveStatusPicksLiveRecordedOrUpcomingRows() {
        MainActivity main = Home.start();
        List<LiveMyCourseModel> classes = new ArrayList<>();
        List<TimeTableModel> timetable = new ArrayList<>();
        // Each model is built from JSON holding only live_status, so the view type depends on that
        // field alone.
        for (String status : new String[]{"1", "3", "0", "2"}) {
            classes.add(new Gson().fromJson("{'live_status':'" + status + "'}", LiveMyCourseModel.class));
            timetable.add(new Gson().fromJson("{'live_status':'" + status + "'}", TimeTableModel.class));
        }
        SpecialClassAdapter special = new SpecialClassAdapter(main, classes, new Dialog(main));
        TimeTableAdapter times = new TimeTableAdapter(main, timetable, new Dialog(main));
        // For special classes, status 1 is a live video, 3 a recorded one, and 0 and 2 upcoming.
        int[] specialRows = {SpecialClassAdapter.ITEM_TYPE_VIDEO, SpecialClassAdapter.ITEM_TYPE_RECORDED,
                SpecialClassAdapter.ITEM_UPCOMINGVIDEO, SpecialClassAdapter.ITEM_UPCOMINGVIDEO};
        // The timetable shows status 1 as a live video and every other status as upcoming.
        int[] timetableRows = {TimeTableAdapter.ITEM_TYPE_VIDEO, TimeTableAdapter.ITEM_UPCOMINGVIDEO,
                TimeTableAdapter.ITEM_UPCOMINGVIDEO, TimeTableAdapter.ITEM_UPCOMINGVIDEO};
        for (int i = 0; i < classes.size(); i++) {
            assertEquals(specialRows[i], special.getItemViewType(i));
            assertEquals(timetableRows[i], times.getItemViewType(i));
        }
    }

    @Test
    public void examSpecialsListThoseHeldAndOnePlays() throws InterruptedException {
        MainActivity main = Home.start();
        RecyclerView specials = list(main, "Exam specials", R.id.rv_previous);
        assertEquals(2, specials.getAdapter().getItemCount());
        assertEquals("RBI policy special", text(row(specials, 1), R.id.video_layout_title));
        watch(specials, 1);
        EPSpecialWatchActivity watch = Home.next(main);
        // The class reaches the watch screen as a serializable model, and its video link is read
        // back from it.
        assertEquals(stub.baseUrl + "files/lecture.mp4?rbi", ((ExamSpecialModel) watch.getIntent().getSerializableExtra("data")).getVideoUrl());

        // Left before its list comes, the screen takes the server's error answer without harm.
        Runnable answer = stub.hold("get/examspecialv2", StubServer.result(500, "Server busy"));
        main.getOnBackPressedDispatcher().onBackPressed();
        Home.tap(main, "Exam specials");
        main.getOnBackPressedDispatcher().onBackPressed();
        answer.run();
    }
}
