package com.bravato.schooldemo.pogo.teacher;

/**
 * Reply of student/login for a Teacher; status "200" carries the profile.
 */
public class TeacherRasponse {
    private String status;
    private TeacherData data;

    public String getStatus() {
        return status;
    }

    public TeacherData getData() {
        return data;
    }
}
