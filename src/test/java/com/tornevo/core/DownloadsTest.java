/*
 * Robolectric tests of the Downloads screen. They cover saving a PDF from the viewer and keeping
 * saved files encrypted except for testers. They also cover rejecting a file that is too small,
 * dropping an entry whose file was deleted, and a video download that waits for Wi-Fi, pauses,
 * resumes and is removed. Helpers lay the window out at 1080×1920 so RecyclerView rows exist,
 * select a pager page and return its list, and read the first row's state text. The saved location
 * is files/downloads/ followed by the hex hashCode of the file's URL and its extension.
 */
package com.tornevo.core;

import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.SearchActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.adapter.CustomPagerAdapter;
import com.tornevo.core.utils.AppUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens a saveable PDF, as a lesson's PDF row opens it, and saves it: Downloads open. */
    private MainActivity savePdf(String file) {
        // save_flag "1" marks the PDF as one that can be saved. Clicking download in the viewer
        // then starts MainActivity on Downloads.
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, new Intent(context, PdfViewerActivity.class)
                .putExtra("url", stub.baseUrl + "files/" + file).putExtra("title", "Syllabus").putExtra("save_flag", "1")).setup().get();
        viewer.findViewById(R.id.download).performClick();
        return Home.next(viewer);
    }

    /** The list of the Downloads page, laid out. */
    private static RecyclerView page(Activity activity, int page) {
        // The first layout gives the pager a size before the page changes. Idling runs the
        // fragment work, and the second layout gives the list its rows.
        lay(activity);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        // requireView throws if the page's fragment has no view yet.
        RecyclerView list = ((CustomPagerAdapter) pager.getAdapter()).getItem(page).requireView().findViewById(R.id.recyclerView);
        lay(activity);
        return list;
    }

    /** Measures and lays out the activity's views, as a frame does. */
    static void lay(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs force the root to the given size, whatever the layout asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The view of the first row. */
    private static View row(Activity activity, RecyclerView list, int id) {
        lay(activity);
        // Only the first row is read; this fails when the list has no children.
        return list.getChildAt(0).findViewById(id);
    }

    private static String state(Activity activity, RecyclerView list) {
        // Returns "" while no row exists, so waitFor can keep polling before the row appears.
        return list.getChildCount() == 0 ? "" : ((TextView) row(activity, list, R.id.state)).getText().toString();
    }

    private File saved(String name) {
        // Integer.toHexString prints the hash as unsigned, so a hashCode of 255 names the file
        // "ff.pdf" and -1 names it "ffffffff.pdf".
        return new File(new File(context.getFilesDir(), "downloads"), Integer.toHexString((stub.baseUrl + "files/" + name).hashCode()) + ".pdf");
    }

    @Test
    public void savedPdfDownloadsEncryptedAndOpens() throws Exception {
        MainActivity main = savePdf("syllabus.pdf");
        RecyclerView pdfs = page(main, 1);
        waitFor(() -> state(main, pdfs).equals(context.getString(R.string.download_done)));
        // A finished row shows full progress and hides its pause/resume action.
        assertEquals(100, ((ProgressBar) row(main, pdfs, R.id.progress)).getProgress());
        assertEquals(View.GONE, row(main, pdfs, R.id.action).getVisibility());
        // Not a tester: the file is kept encrypted, and opens decrypted.
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/files/syllabus.pdf"));
        assertEquals(served.length, saved("syllabus.pdf").length());
        // The file is the same length as the served one but holds different bytes.
        assertFalse(Arrays.equals(served, Files.readAllBytes(saved("syllabus.pdf").toPath())));

        pdfs.getChildAt(0).performClick();
        PdfViewerActivity viewer = Home.next(main);
        RecyclerView pages = viewer.findViewById(R.id.pages);
        // The viewer decrypts the saved file and lists its two pages.
        waitFor(() -> pages.getAdapter().getItemCount() == 2);
        // The viewer opened from Downloads hides its download button.
        assertEquals(View.GONE, viewer.findViewById(R.id.download).getVisibility());

        savePdf("syllabus.pdf");
        assertEquals(context.getString(R.string.already_in_downloads), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testersGetTheirDownloadsUnencrypted() throws Exception {
        // The is_tester preference makes downloads be saved as plain bytes.
        AppUtil.getAppPreferences(context).edit().putBoolean("is_tester", true).apply();
        MainActivity main = savePdf("syllabus.pdf");
        RecyclerView pdfs = page(main, 1);
        waitFor(() -> state(main, pdfs).equals(context.getString(R.string.download_done)));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/syllabus.pdf")), Files.readAllBytes(saved("syllabus.pdf").toPath()));
    }

    @Test
    public void aFileUnder1KbIsAnErrorAndIsRemoved() throws InterruptedException {
        // notes.pdf is the file under 1 KB: it raises the error toast, leaves no entry and no
        // file, and shows the empty layout.
        MainActivity main = savePdf("notes.pdf");
        RecyclerView pdfs = page(main, 1);
        waitFor(() -> context.getString(R.string.error_downloading).equals(ShadowToast.getTextOfLatestToast()));
        lay(main);
        assertEquals(0, pdfs.getAdapter().getItemCount());
        assertFalse(saved("notes.pdf").exists());
        View empty = ((View) pdfs.getParent()).findViewById(R.id.no_item_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aDownloadWhoseFileIsGoneIsDroppedOthersStay() throws InterruptedException {
        MainActivity main = savePdf("syllabus.pdf");
        // page is called on each poll, so the list is laid out again before every state check.
        waitFor(() -> state(main, page(main, 1)).equals(context.getString(R.string.download_done)));

        main.getOnBackPressedDispatcher().onBackPressed();
        Home.tap(main, "Downloads");
        RecyclerView kept = page(main, 1);
        waitFor(() -> kept.getAdapter().getItemCount() == 1);

        // With its file deleted, the entry is gone the next time Downloads opens.
        assertTrue(saved("syllabus.pdf").delete());
        main.getOnBackPressedDispatcher().onBackPressed();
        Home.tap(main, "Downloads");
        RecyclerView dropped = page(main, 1);
        lay(main);
        assertEquals(0, dropped.getAdapter().getItemCount());
        // Gone from the saved list too: the same PDF can be saved again.
        page(savePdf("syllabus.pdf"), 1);
        assertTrue(saved("syllabus.pdf").exists());
    }

    @Test
    public void videoDownloadPausesResumesAndIsRemoved() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Downloads");
        // Wi-Fi only, and the device is on mobile data: downloads wait.
        ((SwitchCompat) ((View) page(main, 0).getParent()).findViewById(R.id.networkSwitch)).setChecked(true);
        main.getOnBackPressedDispatcher().onBackPressed();

        Home.tap(main, "Search");
        SearchActivity search = Home.next(main);
        ((EditText) search.findViewById(R.id.search_text)).setText("units and measures");
        search.findViewById(R.id.search).performClick();
        RecyclerView free = search.findViewById(R.id.free_record_list);
        waitFor(() -> free.getAdapter() != null);
        lay(search);
        free.getChildAt(0).performClick();
        StreamingActivity player = Home.next(search);
        player.findViewById(R.id.download_button).performClick();

        MainActivity downloads = Home.next(player);
        RecyclerView videos = page(downloads, 0);
        // The video waits as queued because only Wi-Fi is allowed.
        waitFor(() -> state(downloads, videos).equals(context.getString(R.string.download_queued)));
        // The action on a queued row pauses it.
        row(downloads, videos, R.id.action).performClick();
        waitFor(() -> state(downloads, videos).equals(context.getString(R.string.download_paused)));

        SwitchCompat wifiOnly = ((View) videos.getParent()).findViewById(R.id.networkSwitch);
        wifiOnly.setChecked(true);
        // Turning Wi-Fi-only on and off again leaves a paused download paused.
        wifiOnly.setChecked(false);
        assertEquals(context.getString(R.string.download_paused), state(downloads, videos));
        // Resumed with no Wi-Fi limit, the download runs to completion.
        row(downloads, videos, R.id.action).performClick();
        waitFor(() -> state(downloads, videos).equals(context.getString(R.string.download_done)));
        // Videos are named like PDFs, with an .mp4 extension.
        File video = new File(new File(context.getFilesDir(), "downloads"), Integer.toHexString((stub.baseUrl + "files/lecture.mp4").hashCode()) + ".mp4");
        assertTrue(video.exists());

        // Remove drops both the entry and the saved file.
        row(downloads, videos, R.id.remove).performClick();
        waitFor(() -> videos.getAdapter().getItemCount() == 0);
        assertFalse(video.exists());
    }
}
