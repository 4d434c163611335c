/*
 * Holds a response made of a numeric code, a message, a count and a list of records. Each record
 * carries dozens of string fields plus two optional nested objects. Every class here only stores
 * and returns values through getters and setters: no method validates, parses, copies or derives
 * anything, so later reads see exactly what a caller or mapper set. Objects nest one way, from the
 * outer object through record into RecordBean and then into ConditionReportBean and
 * HistoryResBean. All four classes implement Serializable, so the whole tree can pass through Java
 * serialization together.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serial version is declared here or in the nested classes, so the runtime computes one from
 * each class's structure; adding, removing or retyping a field changes it, and older serialized
 * forms then fail to deserialize with InvalidClassException.
 */
public class NoVisitModule implements Serializable {

    /**
     * Primitive, so a response that never sets it reads as 0 rather than null, and a caller cannot
     * tell an absent code from an explicit 0.
     */
    private int rspCode;
    /**
     * Set independently of record and never checked against record.size(), so total may be 25
     * while record holds 10 entries; callers must decide which of the two they rely on.
     */
    private int total;
    private String rspMsg;
    /**
     * Java serialization of this object succeeds only if the concrete list assigned here is itself
     * serializable, as ArrayList is; the List interface alone does not guarantee it. Stays null
     * until setRecord is called.
     */
    private List<RecordBean> record;

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list change
     * this object; null when never set.
     */
    public List<RecordBean> getRecord() {
        return record;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here; passing null
     * clears the records.
     */
    public void setRecord(List<RecordBean> record) {
        this.record = record;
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
     * Static nested type, so instances exist without an enclosing NoVisitModule and can be built
     * through the implicit no-argument constructor. It is a different type from
     * PatientInfoByMobileBean.RecordBean despite the shared simple name, so code importing both
     * must qualify one of them.
     */
    public static class RecordBean implements Serializable {

        /**
         * Every scalar field in this class is a String defaulting to null, including times, fees,
         * scores and flags; none is parsed or checked on the way in or out.
         */
        private String docId;
        private String reservecode;
        private String state;
        private String name;
        private String idnum;
        private String depId;
        private String stdDepId;
        private String stdDepName;
        private String schId;
        /**
         * Kept as text, so arithmetic needs parsing first, and comparing fees as strings misorders
         * them: "10" sorts before "9" because '1' precedes '9'.
         */
        private String registerFee;
        private String visitState;
        private String amPmFlag;
        /**
         * Date and time fields here are plain strings; comparing them as text matches
         * chronological order only when every value uses the same fixed-width format, and nothing
         * here enforces one.
         */
        private String reservedDate;
        private String reservedTime;
        private String endTime;
        private String hoscode;
        private String startTime;
        private String depName;
        private String mobile;
        private String hosDistrictCode;
        private String verifyCode;
        private String docName;
        private String clinicTime;
        private String hosName;
        private String hosNo;
        private String evaluationScore;
        private String docIdCard;
        /**
         * Stays null until set, so a chained read such as getConditionReport().getTelephone()
         * throws NullPointerException when no report was supplied.
         */
        private ConditionReportBean conditionReport;
        private String payState;
        private String isEvaluation;
        private String adviseTime;
        private String latestTakeTime;
        private String hosDistrictName;
        /**
         * Also null until set, so the same null check applies before reading any of its fields.
         */
        private HistoryResBean historyRes;
        private String currentVisitNo;
        private String frontResOrd;
        private String orderId;
        private String orderStreamNo;

        public String getAdviseTime() {
            return adviseTime;
        }

        public String getAmPmFlag() {
            return amPmFlag;
        }

        public String getClinicTime() {
            return clinicTime;
        }

        public ConditionReportBean getConditionReport() {
            return conditionReport;
        }

        public String getCurrentVisitNo() {
            return currentVisitNo;
        }

        public String getDepId() {
            return depId;
        }

        public String getDepName() {
            return depName;
        }

        public String getDocId() {
            return docId;
        }

        public String getDocIdCard() {
            return docIdCard;
        }

        public String getDocName() {
            return docName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEvaluationScore() {
            return evaluationScore;
        }

        public String getFrontResOrd() {
            return frontResOrd;
        }

        public HistoryResBean getHistoryRes() {
            return historyRes;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public String getHosDistrictName() {
            return hosDistrictName;
        }

        public String getHosName() {
            return hosName;
        }

        public String getHosNo() {
            return hosNo;
        }

        public String getHoscode() {
            return hoscode;
        }

        public String getIdnum() {
            return idnum;
        }

        public String getIsEvaluation() {
            return isEvaluation;
        }

        public String getLatestTakeTime() {
            return latestTakeTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStreamNo() {
            return orderStreamNo;
        }

        public String getPayState() {
            return payState;
        }

        public String getRegisterFee() {
            return registerFee;
        }

        public String getReservecode() {
            return reservecode;
        }

        public String getReservedDate() {
            return reservedDate;
        }

        public String getReservedTime() {
            return reservedTime;
        }

        public String getSchId() {
            return schId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getState() {
            return state;
        }

        public String getStdDepId() {
            return stdDepId;
        }

        public String getStdDepName() {
            return stdDepName;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public String getVisitState() {
            return visitState;
        }

        public void setAdviseTime(String adviseTime) {
            this.adviseTime = adviseTime;
        }

        public void setAmPmFlag(String amPmFlag) {
            this.amPmFlag = amPmFlag;
        }

        public void setClinicTime(String clinicTime) {
            this.clinicTime = clinicTime;
        }

        public void setConditionReport(ConditionReportBean conditionReport) {
            this.conditionReport = conditionReport;
        }

        public void setCurrentVisitNo(String currentVisitNo) {
            this.currentVisitNo = currentVisitNo;
        }

        public void setDepId(String depId) {
            this.depId = depId;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public void setDocIdCard(String docIdCard) {
            this.docIdCard = docIdCard;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEvaluationScore(String evaluationScore) {
            this.evaluationScore = evaluationScore;
        }

        public void setFrontResOrd(String frontResOrd) {
            this.frontResOrd = frontResOrd;
        }

        public void setHistoryRes(HistoryResBean historyRes) {
            this.historyRes = historyRes;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }

        public void setHosDistrictName(String hosDistrictName) {
            this.hosDistrictName = hosDistrictName;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public void setHosNo(String hosNo) {
            this.hosNo = hosNo;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setIdnum(String idnum) {
            this.idnum = idnum;
        }

        public void setIsEvaluation(String isEvaluation) {
            this.isEvaluation = isEvaluation;
        }

        public void setLatestTakeTime(String latestTakeTime) {
            this.latestTakeTime = latestTakeTime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStreamNo(String orderStreamNo) {
            this.orderStreamNo = orderStreamNo;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public void setRegisterFee(String registerFee) {
            this.registerFee = registerFee;
        }

        public void setReservecode(String reservecode) {
            this.reservecode = reservecode;
        }

        public void setReservedDate(String reservedDate) {
            this.reservedDate = reservedDate;
        }

        public void setReservedTime(String reservedTime) {
            this.reservedTime = reservedTime;
        }

        public void setSchId(String schId) {
            this.schId = schId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStdDepId(String stdDepId) {
            this.stdDepId = stdDepId;
        }

        public void setStdDepName(String stdDepName) {
            this.stdDepName = stdDepName;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public void setVisitState(String visitState) {
            this.visitState = visitState;
        }

        /**
         * Static and Serializable like its enclosing class, so it can be created without a
         * RecordBean instance and is serialized as part of the record that references it.
         */
        public static class ConditionReportBean implements Serializable {

            private String complaintsFlow;
            private String illnessImagesUrl;
            private String illnessDetails;
            private String updateDateTime;
            private String createDateTime;
            /**
             * Stored separately from RecordBean.reservecode; no code here keeps the two equal, so
             * a report can carry a different value from the record that holds it.
             */
            private String reservecode;
            private String telephone;

            public String getComplaintsFlow() {
                return complaintsFlow;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public String getIllnessDetails() {
                return illnessDetails;
            }

            public String getIllnessImagesUrl() {
                return illnessImagesUrl;
            }

            public String getReservecode() {
                return reservecode;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getUpdateDateTime() {
                return updateDateTime;
            }

            public void setComplaintsFlow(String complaintsFlow) {
                this.complaintsFlow = complaintsFlow;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setIllnessDetails(String illnessDetails) {
                this.illnessDetails = illnessDetails;
            }

            public void setIllnessImagesUrl(String illnessImagesUrl) {
                this.illnessImagesUrl = illnessImagesUrl;
            }

            public void setReservecode(String reservecode) {
                this.reservecode = reservecode;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setUpdateDateTime(String updateDateTime) {
                this.updateDateTime = updateDateTime;
            }
        }

        /**
         * Also static and Serializable, holding a second group of string-only fields attached to a
         * record through historyRes.
         */
        public static class HistoryResBean implements Serializable {

            private String resRelationFlow;
            /**
             * Independent of RecordBean.docName; setting one never updates the other.
             */
            private String docName;
            private String relationType;
            private String visitTime;
            private String district;
            /**
             * Spelled differently from reservecode in the enclosing classes, so any mapper that
             * matches by property name treats it as the distinct property patienReservcode and
             * will not fill it from a reservecode value.
             */
            private String patienReservcode;

            public String getDistrict() {
                return district;
            }

            public String getDocName() {
                return docName;
            }

            public String getPatienReservcode() {
                return patienReservcode;
            }

            public String getRelationType() {
                return relationType;
            }

            public String getResRelationFlow() {
                return resRelationFlow;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setDocName(String docName) {
                this.docName = docName;
            }

            public void setPatienReservcode(String patienReservcode) {
                this.patienReservcode = patienReservcode;
            }

            public void setRelationType(String relationType) {
                this.relationType = relationType;
            }

            public void setResRelationFlow(String resRelationFlow) {
                this.resRelationFlow = resRelationFlow;
            }

            /**
             * Like every setter here, stores the value as given, including null or an empty
             * string.
             */
            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }
        }
    }
}
