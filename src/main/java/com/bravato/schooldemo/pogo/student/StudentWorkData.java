/*
 * Gson-filled work entry with getters only; each field is read from the JSON key of the same name.
 */
package com.bravato.schooldemo.pogo.student;

/**
 * One uploaded work; work is the URL of its image and createdAt an ISO date.
 */
public class StudentWorkData {
    /**
     * Named _id so that it matches the JSON key exactly, because Gson maps by field name here.
     */
    private String _id;
    private String code;
    private String name;
    private String subCode;
    private String subName;
    private String chapterName;
    private String remark;
    private String work;
    private String createdAt;

    public String get_id() {
        return _id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubName() {
        return subName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getRemark() {
        return remark;
    }

    public String getWork() {
        return work;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
