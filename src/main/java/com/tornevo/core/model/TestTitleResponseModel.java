package com.tornevo.core.model;

import java.util.List;

/**
 * A test series' tests and its PDFs.
 */
public class TestTitleResponseModel {

    private List<TestTitleModel> data;
    /**
     * PDFs come beside the tests, in their own list; free ones have freeFlag "1".
     */
    private List<TestPdfModel> pdfs;

    public List<TestTitleModel> getData() {
        return data;
    }

    public List<TestPdfModel> getPdfs() {
        return pdfs;
    }
}
