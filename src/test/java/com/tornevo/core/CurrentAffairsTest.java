/*
 * Robolectric tests of the Current affairs screens, run against the stub server. In the daily
 * list, a PDF item opens in PdfViewerActivity and a page item opens in WebViewActivity, each with
 * its file's URL from the stub. The PDF list opens its items and shows the empty layout when the
 * stub has no study materials. It hides that layout again after a pull to refresh, and it takes an
 * error answer that arrives after the screen has been left.
 */
package com.tornevo.core;

import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CurrentAffairsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void dailyItemsOpenTheirPdfOrPage() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Current affairs");
        assertEquals(View.VISIBLE, main.findViewById(R.id.textCurrentAffairs).getVisibility());
        // The heading shows and the tabs are hidden, because the pager holds a single page.
        assertEquals(View.GONE, main.findViewById(R.id.ca_tabs).getVisibility());
        ViewPager pager = main.findViewById(R.id.ca_tabs_viewPager);
        waitFor(() -> pager.getChildCount() == 1);
        ListView daily = (ListView) pager.getChildAt(0);
        waitFor(() -> daily.getAdapter() != null);
        // Each daily item reads as its title, a newline, then its date.
        assertEquals("Union budget highlights\n2024-02-01", daily.getItemAtPosition(1));

        // Row 1 is a PDF item and row 0 is a page item, so each click starts a different viewer.
        daily.performItemClick(null, 1, 1);
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(stub.baseUrl + "files/notes.pdf", pdf.getStringExtra("url"));
        daily.performItemClick(null, 0, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(stub.baseUrl + "files/current-affairs.html", page.getStringExtra("url"));
    }

    @Test
    public void pdfsListAndOpenOrShowTheEmptyLayout() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Current affairs PDFs");
        RecyclerView pdfs = main.findViewById(R.id.eBook_rcv);
        waitFor(() -> pdfs.getAdapter() != null && pdfs.getChildCount() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.no_item_layout).getVisibility());
        pdfs.getChildAt(1).performClick();
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("Current affairs: February", pdf.getStringExtra("title"));
        assertEquals(stub.baseUrl + "files/notes.pdf", pdf.getStringExtra("url"));

        // A deep copy is kept so the PDFs can be restored later. Removing index 1 before index 0
        // empties the two-item array, because index 0 still exists after the first removal.
        JsonArray materials = stub.server.data.getAsJsonArray("study_materials").deepCopy();
        stub.server.data.getAsJsonArray("study_materials").remove(1);
        stub.server.data.getAsJsonArray("study_materials").remove(0);
        // Reopening the row fetches the list again, this time with no items.
        main.getOnBackPressedDispatcher().onBackPressed();
        Home.tap(main, "Current affairs PDFs");
        RecyclerView none = main.findViewById(R.id.eBook_rcv);
        waitFor(() -> none.getAdapter() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_item_layout).getVisibility());
        // Pulled to refresh once the PDFs are back, the list shows them without the empty layout.
        stub.server.data.add("study_materials", materials);
        StudyTest.refresh(main.findViewById(R.id.ebookRefresh));
        waitFor(() -> none.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.no_item_layout).getVisibility());
        // Left while a refresh waits, the screen takes the server's error answer without harm.
        Runnable answer = stub.hold("get/studymaterialbytype", StubServer.result(500, "Server busy"));
        StudyTest.refresh(main.findViewById(R.id.ebookRefresh));
        main.getOnBackPressedDispatcher().onBackPressed();
        answer.run();
    }
}
