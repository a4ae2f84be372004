/*
 * Gson-filled teacher profile; classList feeds the class rows ClassListAdapter binds, and each
 * field maps to the JSON key of the same name.
 */
package com.bravato.schooldemo.pogo.teacher;

import java.util.List;

/**
 * A teacher's profile with the classes they teach.
 */
public class TeacherData {
    private String name;
    private String mobile;
    private String subject;
    private String teachCode;
    private List<TeacherClassList> classList;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeachCode() {
        return teachCode;
    }

    public List<TeacherClassList> getClassList() {
        return classList;
    }
}
