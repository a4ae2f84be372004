/*
 * Gson target pairing a status with the class data whose techList holds the subject rows.
 */
package com.bravato.schooldemo.pogo;

/**
 * Reply of schoolclass/findClass.
 */
public class StudentSubjectRasponse {
    private String status;
    private StudentSubjectData data;

    public String getStatus() {
        return status;
    }

    public StudentSubjectData getData() {
        return data;
    }
}
