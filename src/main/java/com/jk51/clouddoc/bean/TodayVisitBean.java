/*
 * Holds a list reply: the rspCode, rspMsg and total fields that SimpleResultBean also has, plus a
 * list of RecordBean entries. Each entry nests an optional VisitDetermineBean and an optional
 * PatientBean. Every class here is a getter-and-setter holder with no checks, copying or derived
 * values, so each field reads exactly what was last set, or the Java default. Several values
 * appear at more than one level, such as patientFlow, reservcode, state and the start and end
 * times. Each copy is a separate field that nothing here keeps in step.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Of the four classes here, only VisitDetermineBean implements Serializable. This class,
 * RecordBean and PatientBean do not, so Java object serialization rejects them.
 */
public class TodayVisitBean {

    /**
     * A plain int that is never computed from record, so it can differ from record.size(). It
     * reads 0 when never set.
     */
    private int total;
    /**
     * Reads 0 until setRspCode runs. A bean that was never filled therefore shows the same code as
     * one whose code was set to 0.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Null until setRecord runs, which is different from an empty list. The caller's own list is
     * kept, so adding or removing entries through getRecord changes this bean.
     */
    private List<RecordBean> record;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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

    public List<RecordBean> getRecord() {
        return record;
    }

    /**
     * Only replaces the list reference. total is left as it was, so a caller that swaps the list
     * must also update total if the two should agree.
     */
    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Holds one entry of the record list. Apart from visitDetermine and patient, every field is a
     * flat String, int or long, so an entry can be filled field by field without creating any
     * other object.
     */
    public static class RecordBean {
        private String depid;
        private String orderStreamNo;
        private String canTreatment;
        private String patientIdnum;
        /**
         * clinicTime, startTime and endTime are kept as raw Strings. No parsing or format check
         * happens here, so they hold whatever text the setter received and compare only as text.
         */
        private String clinicTime; // 就诊日期
        private String paystate;
        private String mainSuit; // 主要症状
        /**
         * state, paystate and visitState are three separate String fields. None is derived from
         * another, and this class does not restrict their values.
         */
        private String state;
        private String startTime; // 就诊日期 START TIME
        private String docid;
        /**
         * Null until setVisitDetermine runs. Its own state, startTime, endTime, reservcode and
         * patientFlow are separate from the fields of the same name on this record.
         */
        private VisitDetermineBean visitDetermine;
        /**
         * isYjz is a String, not a boolean. Its values are whatever text was set, and a missing
         * value reads null rather than false.
         */
        private String isYjz;
        private String sex;
        /**
         * A primitive int, so an age that was never set reads 0, the same as a real age of zero.
         */
        private int age;
        /**
         * createTime, finishtime and reservedtime are primitive longs, unlike the String date
         * fields above, and each reads 0 when unset. This class does not state their unit.
         */
        private long createTime;
        private String visitTimes;
        /**
         * patientName, patientMobile and patientIdnum are held directly on the record. PatientBean
         * has its own name, mobile and idnum, and setting one side does not update the other.
         */
        private String patientName;
        private String endTime; // 就诊日期 END TIME
        private String patientMobile;
        private long finishtime;
        private String hosDistrictCode;
        /**
         * PatientBean also has a createId, and the two are independent fields.
         */
        private String createId;
        private String visitState;
        private String hosno;
        /**
         * reservcode here and reservcode on VisitDetermineBean are separate Strings. Matching them
         * is up to whoever fills the beans.
         */
        private String reservcode;
        private String patientFlow;
        private String schcode;
        private String diagnosisName; // 诊断
        private String verifycode;
        private long reservedtime;
        private String visitNo;
        private String hoscode;
        /**
         * getPatient returns null until setPatient runs, even when the flat patient fields on this
         * record already hold values.
         */
        private PatientBean patient;
        private String orderId;
        private String reservationtype;
        /**
         * Kept as a String, so any arithmetic on the fee needs the caller to parse it first. A
         * value that is not a number only fails at that point, not when it is set.
         */
        private String registerFee;

        public String getDepid() {
            return depid;
        }

        public void setDepid(String depid) {
            this.depid = depid;
        }

        public String getOrderStreamNo() {
            return orderStreamNo;
        }

        public void setOrderStreamNo(String orderStreamNo) {
            this.orderStreamNo = orderStreamNo;
        }

        public String getCanTreatment() {
            return canTreatment;
        }

        public void setCanTreatment(String canTreatment) {
            this.canTreatment = canTreatment;
        }

        public String getPatientIdnum() {
            return patientIdnum;
        }

        public void setPatientIdnum(String patientIdnum) {
            this.patientIdnum = patientIdnum;
        }

        public String getClinicTime() {
            return clinicTime;
        }

        public void setClinicTime(String clinicTime) {
            this.clinicTime = clinicTime;
        }

        public String getPaystate() {
            return paystate;
        }

        public void setPaystate(String paystate) {
            this.paystate = paystate;
        }

        public String getMainSuit() {
            return mainSuit;
        }

        public void setMainSuit(String mainSuit) {
            this.mainSuit = mainSuit;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getDocid() {
            return docid;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public VisitDetermineBean getVisitDetermine() {
            return visitDetermine;
        }

        public void setVisitDetermine(VisitDetermineBean visitDetermine) {
            this.visitDetermine = visitDetermine;
        }

        public String getIsYjz() {
            return isYjz;
        }

        public void setIsYjz(String isYjz) {
            this.isYjz = isYjz;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getVisitTimes() {
            return visitTimes;
        }

        public void setVisitTimes(String visitTimes) {
            this.visitTimes = visitTimes;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPatientMobile() {
            return patientMobile;
        }

        public void setPatientMobile(String patientMobile) {
            this.patientMobile = patientMobile;
        }

        public long getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(long finishtime) {
            this.finishtime = finishtime;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public String getVisitState() {
            return visitState;
        }

        public void setVisitState(String visitState) {
            this.visitState = visitState;
        }

        public String getHosno() {
            return hosno;
        }

        public void setHosno(String hosno) {
            this.hosno = hosno;
        }

        public String getReservcode() {
            return reservcode;
        }

        public void setReservcode(String reservcode) {
            this.reservcode = reservcode;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public String getSchcode() {
            return schcode;
        }

        public void setSchcode(String schcode) {
            this.schcode = schcode;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public String getVerifycode() {
            return verifycode;
        }

        public void setVerifycode(String verifycode) {
            this.verifycode = verifycode;
        }

        public long getReservedtime() {
            return reservedtime;
        }

        public void setReservedtime(long reservedtime) {
            this.reservedtime = reservedtime;
        }

        public String getVisitNo() {
            return visitNo;
        }

        public void setVisitNo(String visitNo) {
            this.visitNo = visitNo;
        }

        public String getHoscode() {
            return hoscode;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public PatientBean getPatient() {
            return patient;
        }

        public void setPatient(PatientBean patient) {
            this.patient = patient;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getReservationtype() {
            return reservationtype;
        }

        public void setReservationtype(String reservationtype) {
            this.reservationtype = reservationtype;
        }

        public String getRegisterFee() {
            return registerFee;
        }

        public void setRegisterFee(String registerFee) {
            this.registerFee = registerFee;
        }

        /**
         * Marked Serializable and holds only String fields, which are serializable themselves, so
         * ObjectOutputStream can write an instance whatever values are set.
         */
        public static class VisitDetermineBean implements Serializable{
            private String state;
            private String startTime;
            /**
             * createDateTime and visitDate are Strings, unlike the long createTime on RecordBean
             * and PatientBean, so comparing them with those needs a conversion first.
             */
            private String createDateTime;
            private String reservcode;
            private String endTime;
            private String visitDate;
            private String determineFlow;
            private String createUserFlow;
            /**
             * patientFlow here, on RecordBean and on PatientBean are three independent fields.
             * Nothing here checks that they match.
             */
            private String patientFlow;

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public String getReservcode() {
                return reservcode;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getVisitDate() {
                return visitDate;
            }

            public void setVisitDate(String visitDate) {
                this.visitDate = visitDate;
            }

            public String getDetermineFlow() {
                return determineFlow;
            }

            public void setDetermineFlow(String determineFlow) {
                this.determineFlow = determineFlow;
            }

            public String getCreateUserFlow() {
                return createUserFlow;
            }

            public void setCreateUserFlow(String createUserFlow) {
                this.createUserFlow = createUserFlow;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }
        }

        /**
         * Holds patient details as flat fields. No value is derived from another, and setting one
         * field never touches the others.
         */
        public static class PatientBean {
            /**
             * createTime, modifyTime and registerDate are primitive longs that read 0 when unset.
             * birthday is a String that is kept unparsed.
             */
            private long createTime;
            private String idnum;
            private long modifyTime;
            private String state;
            private String patientId;
            private String birthday;
            private String servicestate;
            private String createId;
            private String registerType;
            private String userName;
            private String patientFlow;
            private String idtype;
            private String mobile;
            private String modifyId;
            /**
             * sex appears both here and on RecordBean as separate Strings, so either one can be
             * filled while the other stays null.
             */
            private String sex;
            /**
             * A primitive int, so a count that was never set reads 0.
             */
            private int breaktimes;
            private long registerDate;
            private String name;
            /**
             * Stored and returned as the exact String given to setPassword. This class does not
             * transform it.
             */
            private String password;
            /**
             * hisPatientId and patientId are distinct fields, and neither is derived from the
             * other.
             */
            private String hisPatientId;

            /**
             * The hisPatientId getter and setter come before the others. Member order has no
             * effect in Java.
             */
            public String getHisPatientId() {
                return hisPatientId;
            }

            public void setHisPatientId(String hisPatientId) {
                this.hisPatientId = hisPatientId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getIdnum() {
                return idnum;
            }

            public void setIdnum(String idnum) {
                this.idnum = idnum;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getServicestate() {
                return servicestate;
            }

            public void setServicestate(String servicestate) {
                this.servicestate = servicestate;
            }

            public String getCreateId() {
                return createId;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public String getRegisterType() {
                return registerType;
            }

            public void setRegisterType(String registerType) {
                this.registerType = registerType;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public String getIdtype() {
                return idtype;
            }

            public void setIdtype(String idtype) {
                this.idtype = idtype;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getModifyId() {
                return modifyId;
            }

            public void setModifyId(String modifyId) {
                this.modifyId = modifyId;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public int getBreaktimes() {
                return breaktimes;
            }

            public void setBreaktimes(int breaktimes) {
                this.breaktimes = breaktimes;
            }

            public long getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(long registerDate) {
                this.registerDate = registerDate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }
        }
    }
}
