/*
 * A title and PDF link, readable only; TestPdfModel extends it with freeFlag.
 */
package com.tornevo.core.model;

public class StudyModel {

    private String title;
    private String pdfLink;

    public String getTitle() {
        return title;
    }

    public String getPdfLink() {
        return pdfLink;
    }
}
