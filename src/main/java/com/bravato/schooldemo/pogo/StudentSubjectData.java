package com.bravato.schooldemo.pogo;

import java.util.List;

/**
 * A class's subjects, each with its teacher.
 */
public class StudentSubjectData {
    private List<SubjectList> techList;

    public List<SubjectList> getTechList() {
        return techList;
    }
}
