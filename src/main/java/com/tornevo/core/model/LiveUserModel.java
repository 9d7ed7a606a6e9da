package com.tornevo.core.model;

/**
 * One live-chat message. postedAt is the epoch time in milliseconds; messages from before it
 * was kept carry only userTime ("hh:mm aa").
 */
public class LiveUserModel {

    private String userId;
    private String userName;
    private String userComment;
    private String userTime;
    /**
     * A Long, not a long, so null marks a message without postedAt; unboxing it then throws
     * NullPointerException.
     */
    private Long postedAt;

    public LiveUserModel(String userId, String userName, String userComment, String userTime, Long postedAt) {
        this.userId = userId;
        this.userName = userName;
        this.userComment = userComment;
        this.userTime = userTime;
        this.postedAt = postedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserComment() {
        return userComment;
    }

    public String getUserTime() {
        return userTime;
    }

    public Long getPostedAt() {
        return postedAt;
    }

    @Override
    public String toString() {
        // Falls back to userTime when postedAt is null, e.g. "user: hello (09:15 PM)".
        return userName + ": " + userComment + " (" + (postedAt != null ? postedAt : userTime) + ")";
    }
}
