/*
 * Robolectric tests of the study material, syllabus and book store screens reached from the home
 * list, run against the stub server, whose data the tests edit to shape its replies. Helpers read
 * the study tab titles, wait for a list to get its adapter, read a text view, drop study materials
 * of a given type, and fire a refresh listener directly. The tests check which tabs show for
 * present or missing content, and that rows open the PDF viewer with a title and URL. They also
 * check the empty layout and its recovery on refresh, a held error reply that arrives after the
 * screen is left, and sharing plus an unpaid buy in the book store.
 */
package com.tornevo.core;

import static com.tornevo.core.PurchasesTest.page;
import static com.tornevo.core.Home.row;
import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.fragment.ClassNotesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The tabs that the study row opens, from the home list. */
    private static List<String> studyTabs(MainActivity main) throws InterruptedException {
        Home.tap(main, "Study material");
        // The tabs layout appears only once the data has arrived, so it is awaited before any
        // titles are read.
        waitFor(() -> main.findViewById(R.id.study_tabs) != null);
        TabLayout tabs = main.findViewById(R.id.study_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The list with this id once its rows have come. */
    private static RecyclerView filled(MainActivity main, int id) throws InterruptedException {
        // The view must exist and have its adapter set, which happens once its rows arrive.
        waitFor(() -> main.findViewById(id) != null && ((RecyclerView) main.findViewById(id)).getAdapter() != null);
        return main.findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Removes the study materials of this type from the server's data. */
    private void removeMaterials(String type) {
        JsonArray materials = stub.server.data.getAsJsonArray("study_materials");
        // The loop walks backwards so that removing an entry does not shift the indexes still to
        // be checked.
        for (int i = materials.size() - 1; i >= 0; i--) {
            // Types are compared as strings, and entries of any other type stay.
            if (type.equals(materials.get(i).getAsJsonObject().get("type").getAsString())) {
                materials.remove(i);
            }
        }
    }

    @Test
    public void studyMaterialListsNotesAndEBooksAndANoteOpens() throws InterruptedException {
        MainActivity main = Home.start();
        // The stub's default data has both notes and e-books.
        assertEquals(Arrays.asList("Notes", "E-Books"), studyTabs(main));
        // The notes page's root view is itself the RecyclerView.
        RecyclerView notes = (RecyclerView) page(main.getSupportFragmentManager().findFragmentById(R.id.content),
                ClassNotesFragment.class).requireView();
        assertEquals(2, notes.getAdapter().getItemCount());
        row(notes, 0).performClick();
        // Tapping a note opens the PDF viewer with the note's title and file URL.
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("Percentage formulas", pdf.getStringExtra("title"));
        assertEquals(stub.baseUrl + "files/notes.pdf", pdf.getStringExtra("url"));
    }

    @Test
    public void studyTabsLeaveOutWhatIsEmpty() throws InterruptedException {
        MainActivity main = Home.start();
        // The notes are kept so they can be put back later in the test.
        JsonArray notes = stub.server.data.getAsJsonArray("notes");
        // With no notes, only the E-Books tab shows.
        stub.server.data.add("notes", new JsonArray());
        assertEquals(Collections.singletonList("E-Books"), studyTabs(main));
        // Going back to home lets the next tap open the screen again and fetch anew.
        main.getOnBackPressedDispatcher().onBackPressed();
        stub.server.data.add("notes", notes);
        // With the notes back and the materials of type "1" removed, only Notes is left.
        removeMaterials("1");
        assertEquals(Collections.singletonList("Notes"), studyTabs(main));
        main.getOnBackPressedDispatcher().onBackPressed();
        // With the notes empty as well, no tab shows at all.
        stub.server.data.add("notes", new JsonArray());
        assertEquals(Collections.emptyList(), studyTabs(main));
    }

    @Test
    public void syllabusListsItsPdfsOrTheEmptyLayout() throws InterruptedException {
        MainActivity main = Home.start();
        // A deep copy is kept because removeMaterials changes the live array that the server
        // replies from.
        JsonArray materials = stub.server.data.getAsJsonArray("study_materials").deepCopy();
        Home.tap(main, "Syllabus");
        RecyclerView pdfs = filled(main, R.id.eBook_rcv);
        assertEquals(2, pdfs.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.no_item_layout).getVisibility());
        // The second row opens the PDF viewer with its own title and URL.
        row(pdfs, 1).performClick();
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("Banking PO syllabus", pdf.getStringExtra("title"));
        assertEquals(stub.baseUrl + "files/syllabus.pdf", pdf.getStringExtra("url"));

        // Removing type "11" leaves the syllabus with nothing to list.
        removeMaterials("11");
        main.getOnBackPressedDispatcher().onBackPressed();
        Home.tap(main, "Syllabus");
        // The list still gets its adapter, just with no rows, and the empty layout shows.
        filled(main, R.id.eBook_rcv);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_item_layout).getVisibility());
        // Pulled to refresh once the PDFs are back, the list shows them without the empty layout.
        stub.server.data.add("study_materials", materials);
        refresh(main.findViewById(R.id.ebookRefresh));
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.eBook_rcv)).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.no_item_layout).getVisibility());
        // Left while a refresh waits, the screen takes the server's error answer without harm.
        Runnable answer = stub.hold("get/studymaterialbytype", StubServer.result(500, "Server busy"));
        // This refresh now waits on the held reply with status 500.
        refresh(main.findViewById(R.id.ebookRefresh));
        main.getOnBackPressedDispatcher().onBackPressed();
        // Running the task releases the reply and idles the looper. The test passes if handling it
        // after leaving throws nothing.
        answer.run();
    }

    /** Does what a pull on this refresh layout does. */
    static void refresh(SwipeRefreshLayout layout) {
        // SwipeRefreshLayout's private mListener is read by reflection and onRefresh is called on
        // it, as a pull would, with no touch events.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    @Test
    public void theBookStoreListsSharesAndBuysUnpaid() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Book store");
        RecyclerView books = filled(main, R.id.storeRecycler);
        assertEquals(2, books.getAdapter().getItemCount());
        View book = row(books, 0);
        assertEquals("SSC CGL Maths Guide", text(book, R.id.name));
        // The price is shown with the rupee sign and no decimals.
        assertEquals("₹349", text(book, R.id.price));

        // The share is started from the application context, so the started activity is read from
        // the application's shadow.
        Application application = RuntimeEnvironment.getApplication();
        book.findViewById(R.id.share).performClick();
        Intent share = shadowOf(application).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text names the book and links to it by its id under the base URL.
        assertEquals("Get \"SSC CGL Maths Guide\" on Tornevo\n" + stub.baseUrl + "link/book/301", share.getStringExtra(Intent.EXTRA_TEXT));

        book.findViewById(R.id.buy).performClick();
        // Buy opens a payment sheet, which is the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("SSC CGL Maths Guide: ₹349", text(sheet.getWindow().getDecorView(), R.id.payment_title));
        // No payment completes in the test, so choosing this option ends with the unpaid toast.
        sheet.findViewById(R.id.razorpay_layout).performClick();
        String unpaid = main.getString(R.string.payment_not_completed);
        waitFor(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        // An order is still posted, with the book's id and amount.
        JsonArray orders = stub.server.data.getAsJsonArray("orders");
        assertEquals("{\"orderId\":\"order_1\",\"user_id\":\"1\",\"itemid\":\"301\",\"itemtypeid\":\"4\",\"amount\":\"349\"}",
                orders.get(0).toString());
        // The purchases count stays at 2, so nothing was added by the unpaid attempt.
        assertEquals(2, stub.server.data.getAsJsonArray("purchases").size());
    }
}
