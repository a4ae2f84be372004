/*
 * Gson target for the comment-list reply: a status string, "200" on success, and the comments.
 */
package com.bravato.schooldemo.pogo;

import java.util.List;

/**
 * Reply of comments/findAll, oldest first.
 */
public class CommentsRasponse {
    private String status;
    private List<CommentData> data;

    public String getStatus() {
        return status;
    }

    public List<CommentData> getData() {
        return data;
    }
}
