package com.tornevo.core.model;

import java.util.List;

/**
 * What matches a search: courses, test series, and free and paid recorded classes.
 */
public class SearchResponseModel {

    /**
     * May be null, and so may each of the four lists inside it; check each one before looping.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Result> courses;
        private List<Result> testSeries;
        private List<Result> freeRecords;
        private List<Result> paidRecords;

        public List<Result> getCourses() {
            return courses;
        }

        public List<Result> getTestSeries() {
            return testSeries;
        }

        public List<Result> getFreeRecords() {
            return freeRecords;
        }

        public List<Result> getPaidRecords() {
            return paidRecords;
        }
    }

    /** A course, a series or a class: a class names its course, a free one its video. */
    public static class Result {
        /**
         * Only classes carry courseId, and only free classes carry downloadLink; expect null in
         * the other results.
         */
        private String id;
        private String title;
        private String courseId;
        private String downloadLink;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getDownloadLink() {
            return downloadLink;
        }
    }
}
