/*
 * Gson-filled class entry; ClassListAdapter shows className and saves classCode to preferences on
 * tap.
 */
package com.bravato.schooldemo.pogo.teacher;

/**
 * One class a teacher teaches.
 */
public class TeacherClassList {
    private String classCode;
    private String className;

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }
}
