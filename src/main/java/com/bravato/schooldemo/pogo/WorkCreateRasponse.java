/*
 * Gson target holding the status WorkUploadActivity treats as success when "200".
 */
package com.bravato.schooldemo.pogo;

/**
 * Reply of work/saveMedia.
 */
public class WorkCreateRasponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
