/*
 * Gson fills these fields from the profile JSON by field name, since none carries a different
 * serialized name. Renaming a field therefore breaks its mapping to the JSON key. The class offers
 * getters only.
 */
package com.bravato.schooldemo.pogo;

/**
 * A student's profile.
 */
public class LoginData {
    private String stuName;
    private String stuCode;
    private String classCode;
    private String className;
    private String mobile;
    private String fatherName;
    private String motherName;
    private String address;
    private String aadharNumber;

    public String getStuName() {
        return stuName;
    }

    public String getStuCode() {
        return stuCode;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getAddress() {
        return address;
    }

    public String getAadharNumber() {
        return aadharNumber;
    }
}
