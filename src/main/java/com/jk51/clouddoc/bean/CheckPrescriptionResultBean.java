/*
 * Models a list-style result: a response code and message, a total count and a list of records.
 * Each record describes one recipe entry with audit details and embeds a patient object and a
 * reservation object. All three levels are plain mutable holders whose setters store values as
 * given and whose getters return them unchanged, with no validation, copying or derived values.
 * The nested types are static, so a record, patient or reservation can be created on its own
 * without an enclosing result.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class CheckPrescriptionResultBean {
    /**
     * Starts null and stays null until setRecord is called, so callers iterating getRecord() on a
     * fresh or partly filled instance must check for null first. The list is kept by reference,
     * not copied.
     */
    private List<RecordBean> record;
    /**
     * An int that reads 0 until set. The class gives no meaning to particular codes, so
     * interpreting it together with rspMsg is left to callers.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Stored independently of record: nothing here keeps total equal to record.size(), so a total
     * of 25 alongside a list of 10 entries is accepted as is.
     */
    private int total;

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
     * Per-entry data for the record list. Because it is static and nested, other code names it
     * CheckPrescriptionResultBean.RecordBean, which keeps it apart from the unrelated RecordBean
     * nested in CheckProjectBean.
     */
    public static class RecordBean {

        /**
         * The audit fields are all Strings, including auditTime, so no parsing or time ordering
         * happens in this class.
         */
        private String auditState;
        /**
         * The record carries its own patientFlow, and the nested patient and reservation objects
         * each carry another; no code here keeps the three values equal.
         */
        private String patientFlow;
        private String recipeName;
        private String recipeCode;
        /**
         * detailsNumber is an int and reads 0 when never set, while drugNumber below is a String
         * and reads null, so the two differ in both type and default.
         */
        private int detailsNumber;
        private String auditMessage;
        /**
         * deleteMark is an ordinary String; this class does not filter or hide records based on
         * its value.
         */
        private String deleteMark;
        private String recipeFlow;
        private String auditTime;
        /**
         * Both nested objects start null, and getPatient() and getReservation() return null until
         * set, so chained calls such as getPatient().getName() need a null check first.
         */
        private PatientBean patient;
        private ReservationBean reservation;
        private String createUserFlow;
        /**
         * createDateTime is a String here, while ReservationBean keeps createTime as a long; the
         * two are separate fields and nothing converts between them.
         */
        private String createDateTime;
        private String drugNumber;
        private String diagnosisName;
        private String recipeContent;
        /**
         * The price is kept as a String, so no numeric parsing or rounding happens in this class;
         * any arithmetic is up to the caller.
         */
        private String recipePrice;
        private String recipeMainFlow;
        /**
         * This state belongs to the record itself and is separate from ReservationBean.state;
         * setting one does not change the other.
         */
        private String state;

        public String getRecipeMainFlow() {
            return recipeMainFlow;
        }

        public String getState() {
            return state;
        }

        public void setRecipeMainFlow(String recipeMainFlow) {
            this.recipeMainFlow = recipeMainFlow;
        }

        public void setState(String state) {
            this.state = state;
        }


        public String getRecipePrice() {
            return recipePrice;
        }

        public void setRecipePrice(String recipePrice) {
            this.recipePrice = recipePrice;
        }

        public String getRecipeContent() {
            return recipeContent;
        }

        public void setRecipeContent(String recipeContent) {
            this.recipeContent = recipeContent;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public String getDrugNumber() {
            return drugNumber;
        }

        public void setDrugNumber(String drugNumber) {
            this.drugNumber = drugNumber;
        }

        /**
         * An int defaulting to 0. ReservationBean has its own visitTimes, and the two fields are
         * independent.
         */
        private int visitTimes;


        public int getVisitTimes() {
            return visitTimes;
        }

        public void setVisitTimes(int visitTimes) {
            this.visitTimes = visitTimes;
        }


        /**
         * reservcode and the hoscode below are duplicated in ReservationBean; this class copies
         * nothing between the record-level and reservation-level values.
         */
        private String reservcode;


        public String getReservcode() {
            return reservcode;
        }

        public void setReservcode(String reservcode) {
            this.reservcode = reservcode;
        }

        private String hoscode;

        public String getHoscode() {
            return hoscode;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public String getAuditState() {
            return auditState;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public String getRecipeName() {
            return recipeName;
        }

        public String getRecipeCode() {
            return recipeCode;
        }

        public int getDetailsNumber() {
            return detailsNumber;
        }

        public String getAuditMessage() {
            return auditMessage;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getRecipeFlow() {
            return recipeFlow;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public PatientBean getPatient() {
            return patient;
        }

        public ReservationBean getReservation() {
            return reservation;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public void setRecipeName(String recipeName) {
            this.recipeName = recipeName;
        }

        public void setRecipeCode(String recipeCode) {
            this.recipeCode = recipeCode;
        }

        public void setDetailsNumber(int detailsNumber) {
            this.detailsNumber = detailsNumber;
        }

        public void setAuditMessage(String auditMessage) {
            this.auditMessage = auditMessage;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setRecipeFlow(String recipeFlow) {
            this.recipeFlow = recipeFlow;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public void setPatient(PatientBean patient) {
            this.patient = patient;
        }

        public void setReservation(ReservationBean reservation) {
            this.reservation = reservation;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        /**
         * Patient summary embedded in each record. Every field is a String, including age, unlike
         * the int age in ReservationBean, so reading either one performs no conversion.
         */
        public static class PatientBean {

            private String patientFlow;
            private String name;
            private String sex;
            private String age;
            /**
             * idnum is held as a String, so its exact characters, such as leading zeros or
             * letters, are kept unchanged.
             */
            private String idnum;


            public String getPatientFlow() {
                return patientFlow;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getIdnum() {
                return idnum;
            }

            /**
             * Declared after the getters but behaves like the other fields: null until
             * setPatientId is called. It is separate from patientFlow and idnum, and this class
             * does not relate them.
             */
            private String patientId;

            public String getPatientId() {
                return patientId;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setIdnum(String idnum) {
                this.idnum = idnum;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }


        }

        /**
         * Reservation details embedded in each record. Times use two forms: finishtime,
         * createTime, modifyTime and reservedtime are longs that read 0 when unset, while
         * clinicTime, startTime, endTime, startVisitTime, visitTime and latestTakeTime are Strings
         * that read null. Callers must handle each form separately.
         */
        public static class ReservationBean {

            private String state;
            private String patientFlow;
            /**
             * Stored and returned as given; no hashing or comparison happens in this class.
             */
            private String verifycode;
            private String patientIdnum;
            private String reservationtype;
            private String treatmentDoctor;
            private String startVisitTime;
            private String hoscode;
            private String createId;
            private String clinicTime;
            private String patientName;
            /**
             * A long defaulting to 0, so reading the getter cannot tell an unset finish time from
             * an explicit 0.
             */
            private long finishtime;
            private String isEvaluation;
            private String depid;
            private long createTime;
            private String paystate;
            /**
             * age is an int here and reads 0 when unset, whereas PatientBean.age is a String;
             * converting between them is left to callers.
             */
            private int age;
            private String createPath;
            private String docid;
            private String endTime;
            private String frontResId;
            private String frontResOrd;
            private String frontSchNumId;
            private String hosDistrictCode;
            private String hosno;
            private String latestTakeTime;
            private String modifyId;
            private long modifyTime;
            /**
             * orderId, patientMobile and registerFee are all kept as Strings; registerFee in
             * particular is never parsed as a number here.
             */
            private String orderId;
            private String patientMobile;
            private String registerFee;
            private String reservcode;
            private long reservedtime;
            private String schcode;
            private String segTimeCode;
            private String startTime;
            private String visitNo;
            /**
             * visitState is a String distinct from state at the top of this class; both are set
             * independently and nothing here checks that they agree.
             */
            private String visitState;
            private String visitTime;
            /**
             * An int defaulting to 0, independent of visitTimes on the enclosing record.
             */
            private int visitTimes;

            public void setPatientIdnum(String patientIdnum) {
                this.patientIdnum = patientIdnum;
            }

            public String getPatientIdnum() {
                return patientIdnum;
            }

            /**
             * paystate is a free-form String; this class defines no allowed values and applies no
             * check in the setter.
             */
            public String getPaystate() {
                return paystate;
            }

            public void setPaystate(String paystate) {
                this.paystate = paystate;
            }

            public String getState() {
                return state;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public String getVerifycode() {
                return verifycode;
            }

            public String getReservationtype() {
                return reservationtype;
            }

            public String getTreatmentDoctor() {
                return treatmentDoctor;
            }

            public String getStartVisitTime() {
                return startVisitTime;
            }

            public String getHoscode() {
                return hoscode;
            }

            public String getCreateId() {
                return createId;
            }

            public String getClinicTime() {
                return clinicTime;
            }

            public String getPatientName() {
                return patientName;
            }

            public long getFinishtime() {
                return finishtime;
            }

            public String getIsEvaluation() {
                return isEvaluation;
            }

            public String getDepid() {
                return depid;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getAge() {
                return age;
            }

            public String getCreatePath() {
                return createPath;
            }

            public String getDocid() {
                return docid;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getFrontResId() {
                return frontResId;
            }

            public String getFrontResOrd() {
                return frontResOrd;
            }

            public String getFrontSchNumId() {
                return frontSchNumId;
            }

            public String getHosDistrictCode() {
                return hosDistrictCode;
            }

            public String getHosno() {
                return hosno;
            }

            public String getLatestTakeTime() {
                return latestTakeTime;
            }

            public String getModifyId() {
                return modifyId;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPatientMobile() {
                return patientMobile;
            }

            public String getRegisterFee() {
                return registerFee;
            }

            public String getReservcode() {
                return reservcode;
            }

            public long getReservedtime() {
                return reservedtime;
            }

            public String getSchcode() {
                return schcode;
            }

            public String getSegTimeCode() {
                return segTimeCode;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getVisitNo() {
                return visitNo;
            }

            public String getVisitState() {
                return visitState;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public int getVisitTimes() {
                return visitTimes;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public void setVerifycode(String verifycode) {
                this.verifycode = verifycode;
            }

            public void setReservationtype(String reservationtype) {
                this.reservationtype = reservationtype;
            }

            public void setTreatmentDoctor(String treatmentDoctor) {
                this.treatmentDoctor = treatmentDoctor;
            }

            public void setStartVisitTime(String startVisitTime) {
                this.startVisitTime = startVisitTime;
            }

            public void setHoscode(String hoscode) {
                this.hoscode = hoscode;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public void setClinicTime(String clinicTime) {
                this.clinicTime = clinicTime;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public void setFinishtime(long finishtime) {
                this.finishtime = finishtime;
            }

            public void setIsEvaluation(String isEvaluation) {
                this.isEvaluation = isEvaluation;
            }

            public void setDepid(String depid) {
                this.depid = depid;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setCreatePath(String createPath) {
                this.createPath = createPath;
            }

            public void setDocid(String docid) {
                this.docid = docid;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setFrontResId(String frontResId) {
                this.frontResId = frontResId;
            }

            public void setFrontResOrd(String frontResOrd) {
                this.frontResOrd = frontResOrd;
            }

            public void setFrontSchNumId(String frontSchNumId) {
                this.frontSchNumId = frontSchNumId;
            }

            public void setHosDistrictCode(String hosDistrictCode) {
                this.hosDistrictCode = hosDistrictCode;
            }

            public void setHosno(String hosno) {
                this.hosno = hosno;
            }

            public void setLatestTakeTime(String latestTakeTime) {
                this.latestTakeTime = latestTakeTime;
            }

            public void setModifyId(String modifyId) {
                this.modifyId = modifyId;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPatientMobile(String patientMobile) {
                this.patientMobile = patientMobile;
            }

            public void setRegisterFee(String registerFee) {
                this.registerFee = registerFee;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public void setReservedtime(long reservedtime) {
                this.reservedtime = reservedtime;
            }

            public void setSchcode(String schcode) {
                this.schcode = schcode;
            }

            public void setSegTimeCode(String segTimeCode) {
                this.segTimeCode = segTimeCode;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setVisitNo(String visitNo) {
                this.visitNo = visitNo;
            }

            public void setVisitState(String visitState) {
                this.visitState = visitState;
            }

            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }

            public void setVisitTimes(int visitTimes) {
                this.visitTimes = visitTimes;
            }

        }
    }
}
