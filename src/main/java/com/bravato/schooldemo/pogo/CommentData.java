package com.bravato.schooldemo.pogo;

/**
 * One comment on a work; createdAt is an ISO date.
 */
public class CommentData {
    private String senderName;
    private String message;
    private String createdAt;

    public String getSenderName() {
        return senderName;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
