/*
 * Carries a list of RecordBean rows together with a total, a numeric response code and a message,
 * each behind a plain getter and setter. Nothing is computed or checked, so total is not tied to
 * the size of the list. A new instance holds a null list, a null message and zero for both ints.
 * The nested RecordBean keeps seventeen String fields per row, timestamps and marks included,
 * exactly as they are set, with no parsing or conversion.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class DepBean {
    /**
     * The setter keeps the caller's List itself and the getter returns that same object, so adding
     * to or clearing the list from either side changes what this bean holds. It stays null until
     * setRecord is called.
     */
    private List<RecordBean> record;
    /**
     * Set separately from record, so it need not match record.size(); for example, total can read
     * 50 while the list holds 10 rows, and nothing here notices.
     */
    private int total;
    /**
     * A primitive int, so a code that was never set reads as 0 and cannot be told apart from a
     * code explicitly set to 0.
     */
    private int rspCode;
    private String rspMsg;

    public List<RecordBean> getRecord() {
        return record;
    }

    public int getTotal() {
        return total;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    /**
     * Static, so rows can be created without a DepBean instance. Other beans in this package
     * declare their own RecordBean, so code that uses more than one must qualify the name, as in
     * DepBean.RecordBean.
     */
    public static class RecordBean {
        private String hoscode;
        private String depcode;
        private String depname;
        private String depid;
        private String subcode;
        private String depintro;
        private String deleteMark;
        private String useMark;
        private String createUserFlow;
        /**
         * The create and update timestamps are plain Strings with no format enforced, so sorting
         * or comparing them needs parsing by the caller.
         */
        private String createDateTime;
        private String updateUserFlow;
        private String updateDateTime;
        /**
         * limitAge and limitGender are text, so any value is accepted and none is range-checked,
         * parsed or compared with other fields.
         */
        private String limitAge;
        private String limitGender;
        private String stdDepid;
        private String stdDepname;
        private String hosDistrictCode;

        public String getHoscode() {
            return hoscode;
        }

        public String getDepcode() {
            return depcode;
        }

        public String getDepname() {
            return depname;
        }

        public String getDepid() {
            return depid;
        }

        public String getSubcode() {
            return subcode;
        }

        public String getDepintro() {
            return depintro;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getUseMark() {
            return useMark;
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

        public String getLimitAge() {
            return limitAge;
        }

        public String getLimitGender() {
            return limitGender;
        }

        public String getStdDepid() {
            return stdDepid;
        }

        public String getStdDepname() {
            return stdDepname;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setDepcode(String depcode) {
            this.depcode = depcode;
        }

        public void setDepname(String depname) {
            this.depname = depname;
        }

        public void setDepid(String depid) {
            this.depid = depid;
        }

        public void setSubcode(String subcode) {
            this.subcode = subcode;
        }

        public void setDepintro(String depintro) {
            this.depintro = depintro;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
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

        public void setLimitAge(String limitAge) {
            this.limitAge = limitAge;
        }

        public void setLimitGender(String limitGender) {
            this.limitGender = limitGender;
        }

        public void setStdDepid(String stdDepid) {
            this.stdDepid = stdDepid;
        }

        public void setStdDepname(String stdDepname) {
            this.stdDepname = stdDepname;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }
    }
}
