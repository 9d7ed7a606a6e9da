/*
 * Runs the app's media screens under Robolectric and checks what each one loads and plays. The
 * screens covered are the PDF viewer, the recorded-video screen with its quality spinner and chat,
 * the live player, the web-page video players and a plain web page. Each test builds an activity
 * through start, passing an intent with only the extras that screen reads. It then inspects the
 * views, the ExoPlayer inside a PlayerView, or the shadow of a WebView. Media and PDF links are
 * built from the stub server's base URL, and results that depend on a network reply are awaited
 * with waitFor instead of being asserted right after setup.
 */
package com.tornevo.core;

import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tornevo.core.activity.EPSpecialWatchActivity;
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.activity.LivePlayer2Activity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.activity.YoutubePlayerActivity;
import com.tornevo.core.adapter.OverlayLiveChatAdapter;
import com.tornevo.core.model.ExamSpecialModel;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.LiveUserModel;
import com.tornevo.core.model.TimeTableModel;
import com.tornevo.core.youtube.YTubePlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import chatservice.ChatService;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Gives each test a fresh stub server; its baseUrl is the prefix of every local file link used
     * below.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The Robolectric application is the context for setting intent components and reading string
     * resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the component on the caller's intent, so callers supply only extras. setup runs create,
     * start and resume, so the views exist and players have been prepared by the time the activity
     * is returned.
     */
    private <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent.setClass(context, activity)).setup().get();
    }

    /**
     * Finds the player behind the PlayerView with this id and requires that it is set to play as
     * soon as it is ready. It returns the URI of the current media item, so tests compare it with
     * the exact URL they passed in.
     */
    private static String playing(Activity activity, int playerView) {
        Player player = ((PlayerView) activity.findViewById(playerView)).getPlayer();
        assertTrue(player.getPlayWhenReady());
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** Picks the item at this place of the spinner's drop-down list, as a tap does. */
    private static void choose(MaterialSpinner spinner, int listPosition) {
        // The list position is passed as both position and id. In
        // recordedVideoPlaysAndSwitchesQuality, position 0 picks the low-quality URL while the
        // high one is playing.
        spinner.getListView().performItemClick(null, listPosition, listPosition);
    }

    @Test
    public void pdfPagesShow() throws InterruptedException {
        // save_flag is a string extra here; the stub serves a two-page document at this path, so
        // the page list must reach two items.
        PdfViewerActivity activity = start(PdfViewerActivity.class, new Intent()
                .putExtra("url", stub.baseUrl + "files/notes.pdf").putExtra("title", "Notes").putExtra("save_flag", "0"));
        RecyclerView pages = activity.findViewById(R.id.pages);
        // The pages arrive after a download, so the count is awaited before the title and the
        // hidden message view are checked.
        waitFor(() -> pages.getAdapter().getItemCount() == 2);
        assertEquals("Notes", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.message).getVisibility());
    }

    @Test
    public void brokenPdfShowsAnError() throws InterruptedException {
        // The stub has nothing at this path, so the screen has to show the error text and stay
        // open rather than finish.
        PdfViewerActivity activity = start(PdfViewerActivity.class, new Intent()
                .putExtra("url", stub.baseUrl + "files/missing.pdf").putExtra("title", "Notes"));
        TextView message = activity.findViewById(R.id.message);
        waitFor(() -> message.getText().toString().equals(context.getString(R.string.pdf_could_not_be_opened)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recordedVideoPlaysAndSwitchesQuality() {
        String high = stub.baseUrl + "files/lecture.mp4";
        String low = stub.baseUrl + "files/lecture.mp4?quality=low";
        // url and video are the high-quality link and url2 the low one; with two links and
        // showQualities not given, the spinner is shown.
        StreamingActivity activity = start(StreamingActivity.class, new Intent()
                .putExtra("url", high).putExtra("url2", low).putExtra("video", high).putExtra("title", "Algebra"));
        assertEquals(high, playing(activity, R.id.video_view));
        assertEquals("Algebra", ((TextView) activity.findViewById(R.id.name)).getText().toString());

        MaterialSpinner qualities = activity.findViewById(R.id.quality_selection);
        assertEquals(View.VISIBLE, qualities.getVisibility());
        // Picking the first drop-down entry must move the player to the low URL, which shows that
        // the choice reloads the player.
        choose(qualities, 0);
        assertEquals(low, playing(activity, R.id.video_view));
    }

    @Test
    public void qualitiesAreOfferedOnlyWhenThereAreTwoAndAllowed() {
        String url = stub.baseUrl + "files/lecture.mp4";
        // An empty url2 counts as having no second quality, so the spinner stays hidden.
        StreamingActivity single = start(StreamingActivity.class, new Intent().putExtra("url", url).putExtra("url2", ""));
        assertEquals(View.GONE, single.findViewById(R.id.quality_selection).getVisibility());
        // Two links with showQualities set to false also hide the spinner, so both conditions are
        // needed for it to show.
        StreamingActivity chosen = start(StreamingActivity.class, new Intent()
                .putExtra("url", url).putExtra("url2", url + "?quality=low").putExtra("showQualities", false));
        assertEquals(View.GONE, chosen.findViewById(R.id.quality_selection).getVisibility());
    }

    @Test
    public void sentChatMessagesListInTimeOrder() {
        String video = stub.baseUrl + "files/lecture.mp4?chat";
        // chat_status "1" is what makes chat_layout visible further down.
        Intent intent = new Intent().putExtra("url", video).putExtra("video", video).putExtra("chat_status", "1");
        // The messages below are posted under the same string passed as video, which is how this
        // screen's chat receives them.
        StreamingActivity activity = start(StreamingActivity.class, intent);
        // The messages arrive out of time order: midnight first, then one with an empty time, then
        // one minute before midnight. The list must still put 12:00 AM before 11:59 PM.
        ChatService.post(video, new LiveUserModel("8", "Meena", "First of the day", "12:00 AM", null));
        ChatService.post(video, new LiveUserModel("9", "Arun", "Of no readable time", "", null));
        ChatService.post(video, new LiveUserModel("7", "Ravi", "Last of the day", "11:59 PM", null));

        EditText comment = activity.findViewById(R.id.comment_box);
        comment.setText("Is this on the test?");
        // Sending must empty the box, and it adds a fourth message to the three posted ones.
        activity.findViewById(R.id.send).performClick();
        assertEquals("", comment.getText().toString());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_layout).getVisibility());
        assertChatOrder(activity.findViewById(R.id.chat_list));

        // In landscape the same messages list in the overlay form.
        RuntimeEnvironment.setQualifiers("+land");
        // A second activity with the same intent must show the same four messages through the
        // overlay adapter.
        RecyclerView overlay = start(StreamingActivity.class, intent).findViewById(R.id.chat_list);
        assertTrue(overlay.getAdapter() instanceof OverlayLiveChatAdapter);
        assertChatOrder(overlay);
    }

    /** Messages list by time of day, whatever order they came in. */
    private static void assertChatOrder(RecyclerView chat) {
        // Measuring and laying out the list in a 1000 by 2000 box makes it bind view holders.
        // Without this, findViewHolderForAdapterPosition returns null and the loop fails.
        chat.measure(0, 0);
        chat.layout(0, 0, 1000, 2000);
        List<String> comments = new ArrayList<>();
        for (int i = 0; i < chat.getAdapter().getItemCount(); i++) {
            comments.add(((TextView) chat.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.comment)).getText().toString());
        }
        // Four means the three posted messages plus the sent one. The message with the empty time
        // is checked only for presence, not for its place.
        assertEquals(4, comments.size());
        assertTrue(comments.contains("Is this on the test?"));
        assertTrue(comments.indexOf("First of the day") < comments.indexOf("Last of the day"));
    }

    @Test
    public void liveStreamSwitchesToTheChosenQuality() {
        String hd = stub.baseUrl + "files/lecture.mp4?quality=720p";
        String sd = stub.baseUrl + "files/lecture.mp4?quality=360p";
        // Gson reads this single-quoted JSON leniently; the two entries give the quality labels
        // and paths the screen switches between.
        String streams = "{'livestreamLinks':[{'quality':'720p','path':'" + hd + "'},{'quality':'360p','path':'" + sd + "'}]}";
        // The same stream list is parsed into both model types that are passed as mainModel, so
        // each lookup path is exercised.
        for (Serializable mainModel : new Serializable[]{new Gson().fromJson(streams, LiveMyCourseModel.class),
                new Gson().fromJson(streams, TimeTableModel.class)}) {
            ExoLiveActivity activity = start(ExoLiveActivity.class, new Intent()
                    .putExtra("url", hd).putExtra("qualitySelectionEnabled", true).putExtra("mainModel", mainModel));
            TextView resolution = activity.findViewById(R.id.resolution_textView);
            // The screen starts on the url extra, and the resolution label shows the quality whose
            // path matches it.
            assertEquals(hd, playing(activity, R.id.player_view));
            assertEquals("720p", resolution.getText().toString());

            // With 720p playing, the first drop-down entry is 360p; choosing it must change both
            // the media item and the label.
            choose(activity.findViewById(R.id.spinner), 0);
            assertEquals(sd, playing(activity, R.id.player_view));
            assertEquals("360p", resolution.getText().toString());
        }
    }

    /**
     * Returns the HTML last given to loadDataWithBaseURL, which is how these players put their
     * embed page into the WebView.
     */
    private static String loadedPage(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void youtubePlayersLoadTheLinkedVideo() {
        // A short link; both activities must pull the video id out of it and write it into the
        // embedded page as videoId.
        Intent intent = new Intent().putExtra("url", "https://youtu.be/dQw4w9WgXcQ").putExtra("title", "Live: Physics");
        LivePlayer1Activity player1 = start(LivePlayer1Activity.class, intent);
        assertTrue(loadedPage(player1.findViewById(R.id.youtube_player_view)).contains("videoId:'dQw4w9WgXcQ'"));
        YoutubePlayerActivity youtube = start(YoutubePlayerActivity.class, intent);
        // This activity uses the WebView itself as its content view, so it is the first child of
        // the content frame.
        assertTrue(loadedPage((WebView) ((android.view.ViewGroup) youtube.findViewById(android.R.id.content)).getChildAt(0))
                .contains("videoId:'dQw4w9WgXcQ'"));
    }

    @Test
    public void livePlayer2ControlsDriveThePlayer() {
        LivePlayer2Activity activity = start(LivePlayer2Activity.class,
                new Intent().putExtra("url", "https://www.youtube.com/watch?v=dQw4w9WgXcQ"));
        // The player is the second child of the player_view container.
        YTubePlayerView player = (YTubePlayerView) ((android.view.ViewGroup) activity.findViewById(R.id.player_view)).getChildAt(1);
        assertTrue(loadedPage(player).contains("videoId:'dQw4w9WgXcQ'"));

        // Each control becomes a JavaScript call on the page's player object, and the shadow keeps
        // only the last script evaluated. Pausing must also reveal the play button.
        activity.findViewById(R.id.pause).performClick();
        assertEquals("player.pauseVideo();", shadowOf(player).getLastEvaluatedJavascript());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());
        activity.findViewById(R.id.play).performClick();
        assertEquals("player.playVideo();", shadowOf(player).getLastEvaluatedJavascript());
        activity.findViewById(R.id.seek_fwd).performClick();
        // From the start position, a forward seek asks for 10.0 with the second argument true.
        assertEquals("player.seekTo(10.0,true);", shadowOf(player).getLastEvaluatedJavascript());

        // Fullscreen must request sensor landscape and hide the bottom controls.
        activity.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void examSpecialPlaysAndWebLinkOpens() {
        String video = stub.baseUrl + "files/lecture.mp4";
        // The model travels as the "data" extra, and its videoUrl is what the watch screen plays.
        ExamSpecialModel special = new Gson().fromJson("{'title':'Budget special','videoUrl':'" + video + "'}", ExamSpecialModel.class);
        EPSpecialWatchActivity watch = start(EPSpecialWatchActivity.class, new Intent().putExtra("data", special));
        assertEquals(video, playing(watch, R.id.video_view));

        // Unlike the players, this screen loads its URL with loadUrl. The rotate extra makes it
        // request landscape.
        WebViewActivity web = start(WebViewActivity.class, new Intent().putExtra("url", stub.baseUrl + "files/notes.pdf").putExtra("rotate", true));
        WebView page = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(stub.baseUrl + "files/notes.pdf", shadowOf(page).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, web.getRequestedOrientation());
    }
}
