/*
 * Holds a list of current-affairs items, each with a title, date, PDF link and page URL, read
 * through getters only.
 */
package com.tornevo.core.communication;

import java.util.List;

public class CaResponse {

    /**
     * No constructor or setter assigns data, so getData returns null until it is filled by other
     * means.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    /** A current-affairs item: its PDF, or else its web page. */
    public static class Item {
        private String title;
        private String date;
        private String pdfLink;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getPdfLink() {
            return pdfLink;
        }

        public String getUrl() {
            return url;
        }
    }
}
