package com.bravato.schooldemo.pogo.student;

import java.util.List;

/**
 * Reply of work/findWork; a status other than "200" means no work.
 */
public class StudentworkRasponse {
    private String status;
    private List<StudentWorkData> data;

    public String getStatus() {
        return status;
    }

    public List<StudentWorkData> getData() {
        return data;
    }
}
