/*
 * Gson target holding only the status that CommentActivity checks for "200".
 */
package com.bravato.schooldemo.pogo;

/**
 * Reply of comments.
 */
public class CreateCommentRasponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
