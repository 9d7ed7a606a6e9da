package com.tornevo.core.adapter;

import android.app.Activity;

import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDFs of a test series as PdfAdapter rows, filled a page at a time; NewTestPDFFragment hands
 * it only the PDFs the user may open.
 */
public class TestPdfAdapter extends PdfAdapter {

    private final List<StudyModel> pdfs;

    /**
     * The listener, series and purchase flag are not kept; the adapter starts with an empty list.
     */
    public TestPdfAdapter(Activity activity, TestTitleFragmentListener testTitleFragmentListener, TestSeriesModel testSeriesModel, String isPurchased) {
        this(activity, new ArrayList<>());
    }

    private TestPdfAdapter(Activity activity, List<StudyModel> pdfs) {
        super(activity, pdfs);
        // The same list backs PdfAdapter, so clearing or adding here changes the rows shown.
        this.pdfs = pdfs;
    }

    public void clearData() {
        pdfs.clear();
        notifyDataSetChanged();
    }

    public void updateData(List<TestPdfModel> testPdfs) {
        pdfs.clear();
        appendData(testPdfs);
    }

    public void appendData(List<TestPdfModel> testPdfs) {
        pdfs.addAll(testPdfs);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }
}
