/*
 * Holds one consultation entry as plain String fields behind paired getters and setters, with no
 * checking or conversion. Even age and the read flag arrive as text, so callers must parse them
 * before any numeric or yes/no use.
 */
package com.jk51.clouddoc.bean;

/**
 * Every field starts as null until its setter runs, and no getter supplies a default, so a partly
 * filled bean reads back null for whatever was never set.
 */
public class RestructIndexBean {
    private String patientFlow;//患者Id
    private String consultFlow;//问诊流水号
    private String patientName;//患者姓名
    private String patientIdnum;//患者身份证号
    private String patientMobile;//患者电话
    /**
     * Kept as text, so sorting entries by it compares characters; that matches time order only if
     * every value uses the same zero-padded format.
     */
    private String visitTime;//请求时间
    private String mainSuit;//主要症状
    private String sex;//患者性别
    /**
     * Stored as text, not a number, so comparing ages as strings puts "9" after "10"; parse before
     * sorting or doing arithmetic.
     */
    private String age;//患者年龄
    private String docname;//医生姓名
    private String schcode;//医生Id
    /**
     * A String rather than a boolean, so whatever text is set is stored unchanged and the reader
     * decides which values count as read.
     */
    private String type;//是否阅读

    public String getAge() {
        return age;
    }

    public String getConsultFlow() {
        return consultFlow;
    }

    public String getDocname() {
        return docname;
    }

    public String getMainSuit() {
        return mainSuit;
    }

    public String getPatientFlow() {
        return patientFlow;
    }

    public String getPatientIdnum() {
        return patientIdnum;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSchcode() {
        return schcode;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setConsultFlow(String consultFlow) {
        this.consultFlow = consultFlow;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public void setMainSuit(String mainSuit) {
        this.mainSuit = mainSuit;
    }

    public void setPatientFlow(String patientFlow) {
        this.patientFlow = patientFlow;
    }

    public void setPatientIdnum(String patientIdnum) {
        this.patientIdnum = patientIdnum;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSchcode(String schcode) {
        this.schcode = schcode;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }
}
