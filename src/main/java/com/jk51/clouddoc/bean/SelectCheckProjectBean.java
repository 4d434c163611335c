/*
 * Holds the result of a check-project query: a code, a message, a total and a list of RecordBean
 * items, each describing one project with a float price and text fields for type, place and
 * markers. Besides the received data, each RecordBean carries a boolean select flag that starts
 * false and changes only through setSelect. Both types are Serializable, and every accessor pair
 * stores and returns its value unchanged.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 *检查项目
 */

public class SelectCheckProjectBean implements Serializable{

    /**
     * Defaults to 0 when never set, with no check on the value stored.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Not derived from record: a list of 5 items stored beside a total of 30 stays exactly so,
     * because neither setter touches the other field.
     */
    private int total;
    /**
     * Null until setRecord runs; callers must treat null and an empty list as separate cases.
     */
    private List<RecordBean> record;



    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public int getTotal() {
        return total;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so toggling select on an item obtained
     * elsewhere also shows through getRecord().
     */
    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Static nested type, serializable so the outer bean can be serialized with its list. It
     * shares the simple name RecordBean with the other beans in this package, so use
     * SelectCheckProjectBean.RecordBean when names could clash.
     */
    public static class RecordBean implements Serializable{

        private String checkTypeFlow;
        private String projectFlow;
        private String projectCode;
        private String projectName;
        private String description;
        /**
         * Held as a binary float with about seven significant digits, so a price of 0.1 is stored
         * as 0.100000001490116. Display formatting and sums of several prices carry that rounding.
         */
        private float price;
        private String checkTypeCode;
        private String checkTypeName;
        private String hosName;
        /**
         * isSpecialCheck, isPerCheck, useMark, deleteMark, isRes and isOpen are Strings, not
         * booleans. Under JavaBeans naming, getIsSpecialCheck exposes a property called
         * isSpecialCheck, whereas the boolean select, read through isSelect, is exposed as select.
         */
        private String isSpecialCheck;
        private String parts;
        private String bodilySign;
        private String isPerCheck;
        private String medicalHistory;
        private String createUserFlow;
        private String createDateTime;
        private String deleteMark;
        private String useMark;
        private String hosCode;
        private String hosDistrictCode;
        private String hosDistrictName;
        private String depName;
        private String checkTarget;
        private String isRes;
        private String isOpen;
        /**
         * Has no counterpart among the received data fields and defaults to false. It is not
         * transient, so serializing a record keeps whatever value it currently holds.
         */
        private boolean select;// 是否选中

        public String getCheckTypeFlow() {
            return checkTypeFlow;
        }

        public String getProjectFlow() {
            return projectFlow;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns 0.0f when never set, which cannot be told apart from a stored price of zero.
         */
        public float getPrice() {
            return price;
        }

        public String getCheckTypeCode() {
            return checkTypeCode;
        }

        public String getCheckTypeName() {
            return checkTypeName;
        }

        public String getHosName() {
            return hosName;
        }

        public String getIsSpecialCheck() {
            return isSpecialCheck;
        }

        public String getParts() {
            return parts;
        }

        public String getBodilySign() {
            return bodilySign;
        }

        public String getIsPerCheck() {
            return isPerCheck;
        }

        public String getMedicalHistory() {
            return medicalHistory;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getUseMark() {
            return useMark;
        }

        public String getHosCode() {
            return hosCode;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public String getHosDistrictName() {
            return hosDistrictName;
        }

        public String getDepName() {
            return depName;
        }

        public String getCheckTarget() {
            return checkTarget;
        }

        public String getIsRes() {
            return isRes;
        }

        public String getIsOpen() {
            return isOpen;
        }

        /**
         * Because this is a boolean getter with the is prefix, JavaBeans tooling sees a property
         * named select, not isSelect.
         */
        public boolean isSelect() {
            return select;
        }

        public void setCheckTypeFlow(String checkTypeFlow) {
            this.checkTypeFlow = checkTypeFlow;
        }

        public void setProjectFlow(String projectFlow) {
            this.projectFlow = projectFlow;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setCheckTypeCode(String checkTypeCode) {
            this.checkTypeCode = checkTypeCode;
        }

        public void setCheckTypeName(String checkTypeName) {
            this.checkTypeName = checkTypeName;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public void setIsSpecialCheck(String isSpecialCheck) {
            this.isSpecialCheck = isSpecialCheck;
        }

        public void setParts(String parts) {
            this.parts = parts;
        }

        public void setBodilySign(String bodilySign) {
            this.bodilySign = bodilySign;
        }

        public void setIsPerCheck(String isPerCheck) {
            this.isPerCheck = isPerCheck;
        }

        public void setMedicalHistory(String medicalHistory) {
            this.medicalHistory = medicalHistory;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }

        public void setHosCode(String hosCode) {
            this.hosCode = hosCode;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }

        public void setHosDistrictName(String hosDistrictName) {
            this.hosDistrictName = hosDistrictName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setCheckTarget(String checkTarget) {
            this.checkTarget = checkTarget;
        }

        public void setIsRes(String isRes) {
            this.isRes = isRes;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        /**
         * Changes only this record. Selecting one item never clears the flag on others, so a
         * caller that allows a single choice must reset the rest itself.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
