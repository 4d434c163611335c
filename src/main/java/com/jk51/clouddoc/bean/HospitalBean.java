/*
 * Holds one response about hospitals: a numeric response code, a message, a total count and a list
 * of per-hospital records. Each record is a mutable holder of strings, ints and longs. Nothing is
 * computed here. Every getter returns the field as stored, and every setter overwrites it, so a
 * caller fills an instance field by field and reads it back later. JcStateBean reuses the nested
 * RecordBean for the hospitals attached to each of its records, so a change to this record's
 * fields or accessors affects both response types.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 * A plain mutable container with no constructor arguments and no validation: any combination of
 * values, including nulls and zeros, can be set in any order.
 */
public class HospitalBean {

    /**
     * rspCode and total are primitive ints, so an instance that was never filled reports 0 for
     * both, and that cannot be told apart from a response that really carried 0.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Nothing ties total to the size of record, so the two can differ. For example, total can be
     * 25 while the list holds 10 entries, so code that needs the overall count reads total instead
     * of counting the list.
     */
    private int total;
    /**
     * Stays null until setRecord is called. The getter then hands back the very list object that
     * was passed in, not a copy, so edits through either reference are seen by both.
     */
    private List<RecordBean> record;

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Static nested class, so it can be created and used without an outer HospitalBean instance,
     * which is how JcStateBean holds a list of these.
     */
    public static class RecordBean {

        /**
         * hosId, hoscode and hosname are separate strings, and nothing here keeps them consistent
         * with each other.
         */
        private String hosId;
        private String hoscode;
        private String hosname;
        private String address;
        private String phone;
        private String headName;
        private String headPhone;
        /**
         * Each int date field here has a String time partner. Unset ints read as 0, while unset
         * Strings read as null, so the two halves of a pair signal "missing" differently.
         */
        private int fhDate;
        private String fhTime;
        /**
         * forcepay and applyState are Strings, so any flag value they carry has to be compared as
         * text, for example with equals, and not as a number or boolean.
         */
        private String forcepay;
        private String applyState;
        private int zjYyDate;
        private String zjYyTime;
        private int zjTyDate;
        private String zjTyTime;
        private int zkYyDate;
        private String zkYyTime;
        private int zkTyDate;
        private String zkTyTime;
        /**
         * showDays is an int and defaults to 0 when never set.
         */
        private int showDays;
        private String timeShare;
        /**
         * signTime and applyTime are longs, unlike the other numeric fields, so they can hold
         * values above int's limit of 2147483647, such as 13-digit numbers, which an int field
         * cannot represent.
         */
        private long signTime;
        private String nature;
        private String hosintro;
        private String depintro;
        private String pharmacy;
        /**
         * signLife and schStopFlag are ints defaulting to 0, so a record built without them cannot
         * be told apart from one that set them to 0.
         */
        private int signLife;
        private long applyTime;
        private int schStopFlag;
        /**
         * The three delivery fields are independent strings, and nothing here enforces that any,
         * all or only one of them is set.
         */
        private String deliveryChest;
        private String deliverySelf;
        private String deliveryExpress;
        /**
         * The create and update audit fields are kept as Strings, so no date parsing happens here.
         * Their format is whatever the setter was given.
         */
        private String createDateTime;
        private String createUserFlow;
        private String updateDateTime;
        private String updateUserFlow;
        private String hostype;
        /**
         * None of the accessors below check anything: setters accept null or any value, and
         * getters return exactly what was last set.
         */
        public String getHosId() {
            return hosId;
        }

        public void setHosId(String hosId) {
            this.hosId = hosId;
        }

        public String getHoscode() {
            return hoscode;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public String getHosname() {
            return hosname;
        }

        public void setHosname(String hosname) {
            this.hosname = hosname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadName() {
            return headName;
        }

        public void setHeadName(String headName) {
            this.headName = headName;
        }

        public String getHeadPhone() {
            return headPhone;
        }

        public void setHeadPhone(String headPhone) {
            this.headPhone = headPhone;
        }

        public int getFhDate() {
            return fhDate;
        }

        public void setFhDate(int fhDate) {
            this.fhDate = fhDate;
        }

        public String getFhTime() {
            return fhTime;
        }

        public void setFhTime(String fhTime) {
            this.fhTime = fhTime;
        }

        public String getForcepay() {
            return forcepay;
        }

        public void setForcepay(String forcepay) {
            this.forcepay = forcepay;
        }

        public String getApplyState() {
            return applyState;
        }

        public void setApplyState(String applyState) {
            this.applyState = applyState;
        }

        public int getZjYyDate() {
            return zjYyDate;
        }

        public void setZjYyDate(int zjYyDate) {
            this.zjYyDate = zjYyDate;
        }

        public String getZjYyTime() {
            return zjYyTime;
        }

        public void setZjYyTime(String zjYyTime) {
            this.zjYyTime = zjYyTime;
        }

        public int getZjTyDate() {
            return zjTyDate;
        }

        public void setZjTyDate(int zjTyDate) {
            this.zjTyDate = zjTyDate;
        }

        public String getZjTyTime() {
            return zjTyTime;
        }

        public void setZjTyTime(String zjTyTime) {
            this.zjTyTime = zjTyTime;
        }

        public int getZkYyDate() {
            return zkYyDate;
        }

        public void setZkYyDate(int zkYyDate) {
            this.zkYyDate = zkYyDate;
        }

        public String getZkYyTime() {
            return zkYyTime;
        }

        public void setZkYyTime(String zkYyTime) {
            this.zkYyTime = zkYyTime;
        }

        public int getZkTyDate() {
            return zkTyDate;
        }

        public void setZkTyDate(int zkTyDate) {
            this.zkTyDate = zkTyDate;
        }

        public String getZkTyTime() {
            return zkTyTime;
        }

        public void setZkTyTime(String zkTyTime) {
            this.zkTyTime = zkTyTime;
        }

        public int getShowDays() {
            return showDays;
        }

        public void setShowDays(int showDays) {
            this.showDays = showDays;
        }

        public String getTimeShare() {
            return timeShare;
        }

        public void setTimeShare(String timeShare) {
            this.timeShare = timeShare;
        }

        public long getSignTime() {
            return signTime;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getHosintro() {
            return hosintro;
        }

        public void setHosintro(String hosintro) {
            this.hosintro = hosintro;
        }

        public String getDepintro() {
            return depintro;
        }

        public void setDepintro(String depintro) {
            this.depintro = depintro;
        }

        public String getPharmacy() {
            return pharmacy;
        }

        public void setPharmacy(String pharmacy) {
            this.pharmacy = pharmacy;
        }

        public int getSignLife() {
            return signLife;
        }

        public void setSignLife(int signLife) {
            this.signLife = signLife;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public int getSchStopFlag() {
            return schStopFlag;
        }

        public void setSchStopFlag(int schStopFlag) {
            this.schStopFlag = schStopFlag;
        }

        public String getDeliveryChest() {
            return deliveryChest;
        }

        public void setDeliveryChest(String deliveryChest) {
            this.deliveryChest = deliveryChest;
        }

        public String getDeliverySelf() {
            return deliverySelf;
        }

        public void setDeliverySelf(String deliverySelf) {
            this.deliverySelf = deliverySelf;
        }

        public String getDeliveryExpress() {
            return deliveryExpress;
        }

        public void setDeliveryExpress(String deliveryExpress) {
            this.deliveryExpress = deliveryExpress;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public String getUpdateUserFlow() {
            return updateUserFlow;
        }

        public void setUpdateUserFlow(String updateUserFlow) {
            this.updateUserFlow = updateUserFlow;
        }

        public String getHostype() {
            return hostype;
        }

        public void setHostype(String hostype) {
            this.hostype = hostype;
        }

        /**
         * String conversion of a record yields only hosname, with no other field, so anything that
         * prints or concatenates a record shows just the name, and a record whose name was never
         * set gives null.
         */
        @Override
        public String toString() {
            return hosname;
        }
    }
}
