/*
 * Wraps a list of job notices under data, each one a JobNotification.
 */
package com.tornevo.core.model;

import java.util.List;

public class JobNotificationResponseModel {

    private List<JobNotification> data;

    public List<JobNotification> getData() {
        return data;
    }

    /**
     * Holds one notice; its date stays a plain String and is never parsed here.
     */
    public static class JobNotification {
        private String title;
        private String date;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }
    }
}
