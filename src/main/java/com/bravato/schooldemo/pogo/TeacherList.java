package com.bravato.schooldemo.pogo;

/**
 * Pairs one teacher's code and name with one subject's code and name.
 */
public class TeacherList {
    private String teachCode;
    private String teachName;
    private  String subName;
    private  String subCode;
}
