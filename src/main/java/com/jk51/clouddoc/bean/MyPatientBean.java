/*
 * Holds a patient list reply: a status code and message, a total count, and RecordBean rows. Each
 * row mixes identifiers, times, fees and states, and embeds a PatientBean. Every class here is
 * plain get/set with no validation, copying or derivation. Times come in two forms: createTime,
 * finishtime, reservedtime and registerDate are longs that read 0 when unset, while clinicTime,
 * startTime and endTime are Strings that read null. Several values exist at both row and patient
 * level, and nothing here keeps those copies in sync.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class MyPatientBean {

    /**
     * getRecord returns this exact list, not a copy. It stays null until setRecord is called, so a
     * reply without rows must be checked before looping.
     */
    private List<RecordBean> record;
    /**
     * Primitive, so it defaults to 0 when never set.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Not tied to record. A total of 40 with a 20-row record is accepted, since no method compares
     * them.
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
     * Static nested, so rows can be created without an outer MyPatientBean.
     */
    public static class RecordBean {

        /**
         * Defaults to 0 when never set, so an unset age reads the same as age 0. Nothing derives
         * it from the patient's birthday String.
         */
        private int age;
        /**
         * A String, unlike the long time fields in this row. No method converts between the two
         * forms.
         */
        private String clinicTime;
        private String createId;
        /**
         * A long, so an absent value reads 0 rather than null. The PatientBean has its own
         * createTime that can hold a different number.
         */
        private long createTime;
        private String depid;
        private String diagnosisName;
        private String docid;
        private String endTime;
        /**
         * Reads 0 until set. No method compares it with createTime or reservedtime.
         */
        private long finishtime;
        private String hosDistrictCode;
        private String hoscode;
        private String hosno;
        /**
         * orderId and orderStreamNo are two separate Strings. Nothing links or validates one
         * against the other.
         */
        private String orderId;
        private String orderStreamNo;
        /**
         * Null unless set. getPatient returns this same object, so changes made through it alter
         * the row.
         */
        private PatientBean patient;
        /**
         * Also present as PatientBean.patientFlow. The two copies are set separately and may
         * disagree.
         */
        private String patientFlow;
        /**
         * patientIdnum, patientMobile and patientName mirror idnum, mobile and name on the nested
         * patient. No code copies between them.
         */
        private String patientIdnum;
        private String patientMobile;
        private String patientName;
        /**
         * Stored as text, and no method here interprets it or checks its values.
         */
        private String paystate;
        /**
         * A String rather than a number. Any arithmetic or comparison on it needs parsing first,
         * which this class does not do.
         */
        private String registerFee;
        private String reservationtype;
        /**
         * A long time value that reads 0 until set. startTime and endTime stay separate Strings
         * and are not derived from it.
         */
        private long reservedtime;
        private String reservcode;
        private String schcode;
        /**
         * The row's sex is independent of PatientBean.sex, and both are free-form Strings.
         */
        private String sex;
        private String startTime;
        /**
         * state and visitState are separate Strings. Neither is checked against the other or
         * against the patient's state and servicestate.
         */
        private String state;
        private String verifycode;
        private String visitNo;
        private String visitState;

        public int getAge() {
            return age;
        }

        public String getClinicTime() {
            return clinicTime;
        }

        public String getCreateId() {
            return createId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDepid() {
            return depid;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public String getDocid() {
            return docid;
        }

        public String getEndTime() {
            return endTime;
        }

        public long getFinishtime() {
            return finishtime;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public String getHoscode() {
            return hoscode;
        }

        public String getHosno() {
            return hosno;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStreamNo() {
            return orderStreamNo;
        }

        public PatientBean getPatient() {
            return patient;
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

        public String getPaystate() {
            return paystate;
        }

        public String getRegisterFee() {
            return registerFee;
        }

        public String getReservationtype() {
            return reservationtype;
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

        public String getSex() {
            return sex;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getState() {
            return state;
        }

        public String getVerifycode() {
            return verifycode;
        }

        public String getVisitNo() {
            return visitNo;
        }

        public String getVisitState() {
            return visitState;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setClinicTime(String clinicTime) {
            this.clinicTime = clinicTime;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDepid(String depid) {
            this.depid = depid;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFinishtime(long finishtime) {
            this.finishtime = finishtime;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setHosno(String hosno) {
            this.hosno = hosno;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStreamNo(String orderStreamNo) {
            this.orderStreamNo = orderStreamNo;
        }

        public void setPatient(PatientBean patient) {
            this.patient = patient;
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

        public void setPaystate(String paystate) {
            this.paystate = paystate;
        }

        public void setRegisterFee(String registerFee) {
            this.registerFee = registerFee;
        }

        public void setReservationtype(String reservationtype) {
            this.reservationtype = reservationtype;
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

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setVerifycode(String verifycode) {
            this.verifycode = verifycode;
        }

        public void setVisitNo(String visitNo) {
            this.visitNo = visitNo;
        }

        public void setVisitState(String visitState) {
            this.visitState = visitState;
        }

        /**
         * Nested inside RecordBean, so its full name is MyPatientBean.RecordBean.PatientBean. It
         * repeats several row-level values under its own field names.
         */
        public static class PatientBean {

            /**
             * Plain text that is never parsed, so the row's int age is not computed from it.
             */
            private String birthday;
            /**
             * An int counter that reads 0 when absent. No method here increments or bounds it.
             */
            private int breaktimes;
            private String createId;
            /**
             * createTime and registerDate are longs defaulting to 0, while birthday is a String.
             * No method here converts between these forms.
             */
            private long createTime;
            private String hisPatientId;
            private String idnum;
            private String idtype;
            private String mobile;
            private String name;
            /**
             * Held and returned exactly as set, like every other field here.
             */
            private String password;
            private String patientFlow;
            private long registerDate;
            private String registerType;
            private String servicestate;
            private String sex;
            /**
             * state and servicestate are two separate Strings. No method here relates them.
             */
            private String state;
            private String userName;

            public String getBirthday() {
                return birthday;
            }

            public int getBreaktimes() {
                return breaktimes;
            }

            public String getCreateId() {
                return createId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getHisPatientId() {
                return hisPatientId;
            }

            public String getIdnum() {
                return idnum;
            }

            public String getIdtype() {
                return idtype;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getPassword() {
                return password;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public long getRegisterDate() {
                return registerDate;
            }

            public String getRegisterType() {
                return registerType;
            }

            public String getServicestate() {
                return servicestate;
            }

            public String getSex() {
                return sex;
            }

            public String getState() {
                return state;
            }

            public String getUserName() {
                return userName;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setBreaktimes(int breaktimes) {
                this.breaktimes = breaktimes;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setHisPatientId(String hisPatientId) {
                this.hisPatientId = hisPatientId;
            }

            public void setIdnum(String idnum) {
                this.idnum = idnum;
            }

            public void setIdtype(String idtype) {
                this.idtype = idtype;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public void setRegisterDate(long registerDate) {
                this.registerDate = registerDate;
            }

            public void setRegisterType(String registerType) {
                this.registerType = registerType;
            }

            public void setServicestate(String servicestate) {
                this.servicestate = servicestate;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
