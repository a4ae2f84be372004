/*
 * Plain data holder pairing a teacher name with a subject name and code, read back through
 * getters.
 */
package com.bravato.schooldemo.pogo;

public class SubjectList {
    private String teachCode;
    private String teachName;
    private  String subName;
    private  String subCode;

    public String getTeachName() {
        return teachName;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubCode() {
        return subCode;
    }
}
