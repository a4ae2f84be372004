package com.bravato.schooldemo.pogo;

/**
 * Reply of student/login for a Student; status "200" carries the profile.
 */
public class LoginRasponse {
    private String status;
    private LoginData data;

    public String getStatus() {
        return status;
    }

    public LoginData getData() {
        return data;
    }
}
