package com.bravato.schooldemo.pogo;

/**
 * A student's profile.
 */
public class LoginData {
    private String stuName;
    private String stuCode;
    private String classCode;

    public String getStuName() {
        return stuName;
    }

    public String getStuCode() {
        return stuCode;
    }

    public String getClassCode() {
        return classCode;
    }
}
