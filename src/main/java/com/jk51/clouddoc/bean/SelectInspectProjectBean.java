/*
 * Holds the result of an inspect-project query: a code, a message, a total and a list of
 * RecordBean items, each describing one assay project with a float price, department and place
 * fields, and string markers. Each RecordBean also holds a boolean select that starts false and
 * changes only through setSelect. Both types are Serializable, and their accessors store and
 * return values unchanged, with no validation.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Any field
 * added or removed here changes it, and earlier serialized instances no longer deserialize.
 */
public class SelectInspectProjectBean implements Serializable{

    private int rspCode;
    private String rspMsg;
    /**
     * Stored independently of record, so a total of 12 beside a list of 3 entries is kept as
     * given, and callers cannot use one to check the other.
     */
    private int total;
    /**
     * Null until set, so iterating getRecord() on a fresh instance throws NullPointerException.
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
     * Stores the reference passed in, not a copy, so later additions to that list appear here too.
     */
    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Static, serializable element type of record. Serializing the outer bean fails with
     * NotSerializableException if a non-serializable field type is added here. Its simple name
     * matches other RecordBean types in this package.
     */
    public static class RecordBean implements Serializable{

        /**
         * The assay fields are plain Strings, with no check tying assayTypeCode to assayTypeName;
         * each is set and read on its own.
         */
        private String assayObject;
        private String assayTarget;
        private String assayTypeCode;
        private String assayTypeName;
        private String hosCode;

        private String projectFlow;
        private String projectCode;
        private String projectName;
        private String description;
        /**
         * A binary float, so 0.3 is stored as 0.300000011920929. Printing or adding prices shows
         * that rounding unless it is formatted.
         */
        private float price;
        private String createUserFlow;
        private String createDateTime;
        private String updateUserFlow;
        private String updateDateTime;
        private String deleteMark;
        private String useMark;
        private String hosName;
        private String hosDistrictCode;
        private String hosDistrictName;
        private String depFlow;
        private String depName;
        /**
         * isSpecialAssay, isPerAssay, useMark, deleteMark, isRes and isOpen are Strings, so they
         * are compared as text, and a never-set value reads as null rather than false.
         */
        private String isSpecialAssay;
        private String isPerAssay;
        private String isRes;
        private String isOpen;
        /**
         * The explicit false matches Java's default for boolean fields, so the flag behaves the
         * same as if left uninitialised. It changes only through setSelect and is serialized with
         * the record.
         */
        private boolean select=false;

        public String getAssayObject() {
            return assayObject;
        }

        public String getAssayTarget() {
            return assayTarget;
        }

        public String getAssayTypeCode() {
            return assayTypeCode;
        }

        public String getAssayTypeName() {
            return assayTypeName;
        }

        public String getHosCode() {
            return hosCode;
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
         * Returns 0.0f when never set, the same as a stored zero price.
         */
        public float getPrice() {
            return price;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getUpdateUserFlow() {
            return updateUserFlow;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getUseMark() {
            return useMark;
        }

        public String getHosName() {
            return hosName;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public String getHosDistrictName() {
            return hosDistrictName;
        }

        public String getDepFlow() {
            return depFlow;
        }

        public String getDepName() {
            return depName;
        }

        public String getIsSpecialAssay() {
            return isSpecialAssay;
        }

        public String getIsPerAssay() {
            return isPerAssay;
        }

        public String getIsRes() {
            return isRes;
        }

        public String getIsOpen() {
            return isOpen;
        }

        /**
         * The is prefix on this boolean getter makes JavaBeans tooling see a property named
         * select.
         */
        public boolean isSelect() {
            return select;
        }

        public void setAssayObject(String assayObject) {
            this.assayObject = assayObject;
        }

        public void setAssayTarget(String assayTarget) {
            this.assayTarget = assayTarget;
        }

        public void setAssayTypeCode(String assayTypeCode) {
            this.assayTypeCode = assayTypeCode;
        }

        public void setAssayTypeName(String assayTypeName) {
            this.assayTypeName = assayTypeName;
        }

        public void setHosCode(String hosCode) {
            this.hosCode = hosCode;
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

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setUpdateUserFlow(String updateUserFlow) {
            this.updateUserFlow = updateUserFlow;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }

        public void setHosDistrictName(String hosDistrictName) {
            this.hosDistrictName = hosDistrictName;
        }

        public void setDepFlow(String depFlow) {
            this.depFlow = depFlow;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setIsSpecialAssay(String isSpecialAssay) {
            this.isSpecialAssay = isSpecialAssay;
        }

        public void setIsPerAssay(String isPerAssay) {
            this.isPerAssay = isPerAssay;
        }

        public void setIsRes(String isRes) {
            this.isRes = isRes;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        /**
         * Affects only this record. Other records keep their own flags, so any one-choice rule
         * must be applied by the caller across the list.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
