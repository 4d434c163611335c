/*
 * Holds one patient lookup result as a tree of plain value objects with no behaviour beyond
 * reading and writing fields. The outer object carries a numeric code, a message and a count, plus
 * a single DataBean. DataBean groups five independent parts: patient, current reservation,
 * department, complaints and last reservation. Nothing links or checks these parts against each
 * other, so any of them may be null and their overlapping fields may disagree. Every class
 * implements Serializable, so a whole instance, nested parts included, can go through Java
 * serialization as one graph.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;

/**
 * Top-level envelope: rspCode, rspMsg and total sit beside the data payload. No class here
 * declares serialVersionUID, so the runtime derives one from each class's shape. Adding, removing
 * or retyping a field therefore changes that value, and bytes written before the change no longer
 * deserialize into the new class.
 */
public class GetPatientInfoBean implements Serializable {

    /**
     * Null until setData is called, so callers must check it before reaching into the patient,
     * reservation or other parts.
     */
    private DataBean data;

    /**
     * rspCode is a primitive int with a default of 0, so a response whose code was never set reads
     * the same as one explicitly set to 0.
     */
    public int getRspCode() {
        return rspCode;
    }

    /**
     * Returns whatever string was stored, or null if setRspMsg was never called; there is no
     * fallback text.
     */
    public String getRspMsg() {
        return rspMsg;
    }

    /**
     * total defaults to 0 like rspCode, and nothing here ties it to the number of objects
     * reachable through data.
     */
    public int getTotal() {
        return total;
    }

    /**
     * Stores the value as given; no range or known-code check is made, so negative or unknown
     * codes pass through.
     */
    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    /**
     * Accepts null or empty strings without complaint; the message is kept only for reading back.
     */
    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    /**
     * Independent of data: setting total to 5 while data holds one patient is accepted unchanged.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * These fields come after the accessors that use them, which Java allows; their position in
     * the source has no effect on access, equality or serialization.
     */
    private int rspCode;
    private String rspMsg;
    private int total;

    /**
     * Returns the stored DataBean itself rather than a copy, so changes made through the returned
     * object are visible to every holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload in one step. Passing null clears it, and afterwards getData
     * returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so a DataBean keeps no hidden reference to an enclosing GetPatientInfoBean
     * and can be created, passed around or serialized on its own. Each of its five references
     * starts as null and is set separately.
     */
    public static class DataBean  implements Serializable{

        /**
         * Patient record; the same person's name, mobile and id number can also appear as copies
         * inside reservation and complaints.
         */
        private PatientBean patient;
        /**
         * Current reservation, a different type from lastTimeReservation below, with a much larger
         * set of fields.
         */
        private ReservationBean reservation;
        private DepartmentBean department;
        /**
         * Complaints are held as a single object, not a list, so one DataBean carries at most one
         * ComplaintsBean.
         */
        private ComplaintsBean complaints;
        /**
         * Previous reservation summary; nothing here requires it to differ from or come before
         * reservation.
         */
        private LastTimeReservationBean lastTimeReservation;

        /**
         * May return null; callers chaining getPatient().getName() must guard against a missing
         * patient.
         */
        public PatientBean getPatient() {
            return patient;
        }

        /**
         * Stores the reference directly; later edits to the passed PatientBean show through this
         * DataBean.
         */
        public void setPatient(PatientBean patient) {
            this.patient = patient;
        }

        /**
         * Same contract as getPatient: null unless set, and returned without copying.
         */
        public ReservationBean getReservation() {
            return reservation;
        }

        public void setReservation(ReservationBean reservation) {
            this.reservation = reservation;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }

        public ComplaintsBean getComplaints() {
            return complaints;
        }

        public void setComplaints(ComplaintsBean complaints) {
            this.complaints = complaints;
        }

        /**
         * Null when no earlier reservation was set, which callers must handle separately from an
         * empty summary object.
         */
        public LastTimeReservationBean getLastTimeReservation() {
            return lastTimeReservation;
        }

        public void setLastTimeReservation(LastTimeReservationBean lastTimeReservation) {
            this.lastTimeReservation = lastTimeReservation;
        }

        /**
         * Patient record. Identifiers, sex, state and dates such as birthday are Strings, while
         * createTime and registerDate are longs and breaktimes is an int. Every field is
         * non-transient, so all of them, including password and idnum, are written whenever the
         * object is serialized.
         */
        public static class PatientBean implements Serializable {

            /**
             * Kept as String, so any formatting of the identifier, leading zeros included, is
             * preserved exactly as set.
             */
            private String hisPatientId;
            private String patientFlow;
            private String createId;
            /**
             * A raw long; this class neither converts nor interprets it, and the value is 0 if
             * never set.
             */
            private long createTime;
            private String state;
            private String sex;
            /**
             * Held as free text and never parsed here, unlike createTime and registerDate, which
             * are longs; comparing them requires the caller to convert one form to the other.
             */
            private String birthday;
            private String servicestate;
            private String password;
            private String idtype;
            private String idnum;
            /**
             * Same primitive default as createTime: an unset value reads as 0 and cannot be told
             * apart from a stored 0.
             */
            private long registerDate;
            private String userName;
            /**
             * Primitive int with a default of 0; setBreaktimes accepts negative values without
             * checks.
             */
            private int breaktimes;
            private String name;
            private String registerType;
            /**
             * Free-form String, not validated or normalised; the reservation keeps its own
             * patientMobile that may differ.
             */
            private String mobile;

            public String getHisPatientId() {
                return hisPatientId;
            }

            public void setHisPatientId(String hisPatientId) {
                this.hisPatientId = hisPatientId;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public String getCreateId() {
                return createId;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Sex is a String, so whatever coding the source used is returned unchanged, with no
             * mapping to an enum.
             */
            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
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

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getIdtype() {
                return idtype;
            }

            public void setIdtype(String idtype) {
                this.idtype = idtype;
            }

            public String getIdnum() {
                return idnum;
            }

            public void setIdnum(String idnum) {
                this.idnum = idnum;
            }

            public long getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(long registerDate) {
                this.registerDate = registerDate;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getBreaktimes() {
                return breaktimes;
            }

            public void setBreaktimes(int breaktimes) {
                this.breaktimes = breaktimes;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRegisterType() {
                return registerType;
            }

            public void setRegisterType(String registerType) {
                this.registerType = registerType;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * Reservation record with many mostly String fields. reservedtime, modifyTime, createTime
         * and finishtime are longs and age is an int, so those four default to 0 and age to 0 when
         * not set. Time-of-day values such as startTime, endTime, clinicTime and visitTime stay as
         * Strings with no parsing.
         */
        public static class ReservationBean  implements Serializable{

            private String depid;
            /**
             * long with a default of 0; this class does not relate it to the String startTime or
             * endTime fields.
             */
            private long reservedtime;
            private String reservcode;
            private String hoscode;
            private String frontResOrd;
            private String isEvaluation;
            private String clinicTime;
            private String modifyId;
            private String orderStreamNo;
            private String frontSchNumId;
            /**
             * Copy of an identity number kept on the reservation itself, separate from
             * PatientBean.idnum; updating one does not update the other.
             */
            private String patientIdnum;
            private String patientMobile;
            private long modifyTime;
            private String verifycode;
            private String frontResId;
            private String orderId;
            private String paystate;
            private String docid;
            private String schcode;
            private String createId;
            private long createTime;
            private String segTimeCode;
            private String reservationtype;
            private String endTime;
            /**
             * Primitive int age. ComplaintsBean keeps patientAge as a String, so moving a value
             * between them requires explicit conversion, and a parse failure there is not handled
             * by either class.
             */
            private int age;
            private String startTime;
            /**
             * 0 when never set, which reads the same as a stored 0 finish value.
             */
            private long finishtime;
            private String visitState;
            /**
             * Fee held as a String, so no arithmetic or rounding happens here; a caller that sums
             * fees must parse them and handle non-numeric text.
             */
            private String registerFee;
            private String latestTakeTime;
            private String patientName;
            private String hosno;
            private String state;
            private String hosDistrictCode;
            private String visitNo; // 门诊号
            /**
             * Same name as PatientBean.patientFlow and ComplaintsBean.patientFlow, but each object
             * stores its own copy and nothing keeps them in sync.
             */
            private String patientFlow;
            private String visitTime;
            private String createPath;

            public String getDepid() {
                return depid;
            }

            public void setDepid(String depid) {
                this.depid = depid;
            }

            /**
             * Returns the primitive directly, so no null check is needed, though 0 can mean unset.
             */
            public long getReservedtime() {
                return reservedtime;
            }

            public void setReservedtime(long reservedtime) {
                this.reservedtime = reservedtime;
            }

            public String getReservcode() {
                return reservcode;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public String getHoscode() {
                return hoscode;
            }

            public void setHoscode(String hoscode) {
                this.hoscode = hoscode;
            }

            public String getFrontResOrd() {
                return frontResOrd;
            }

            public void setFrontResOrd(String frontResOrd) {
                this.frontResOrd = frontResOrd;
            }

            public String getIsEvaluation() {
                return isEvaluation;
            }

            public void setIsEvaluation(String isEvaluation) {
                this.isEvaluation = isEvaluation;
            }

            public String getClinicTime() {
                return clinicTime;
            }

            public void setClinicTime(String clinicTime) {
                this.clinicTime = clinicTime;
            }

            public String getModifyId() {
                return modifyId;
            }

            public void setModifyId(String modifyId) {
                this.modifyId = modifyId;
            }

            public String getOrderStreamNo() {
                return orderStreamNo;
            }

            public void setOrderStreamNo(String orderStreamNo) {
                this.orderStreamNo = orderStreamNo;
            }

            public String getFrontSchNumId() {
                return frontSchNumId;
            }

            public void setFrontSchNumId(String frontSchNumId) {
                this.frontSchNumId = frontSchNumId;
            }

            public String getPatientIdnum() {
                return patientIdnum;
            }

            public void setPatientIdnum(String patientIdnum) {
                this.patientIdnum = patientIdnum;
            }

            public String getPatientMobile() {
                return patientMobile;
            }

            public void setPatientMobile(String patientMobile) {
                this.patientMobile = patientMobile;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getVerifycode() {
                return verifycode;
            }

            public void setVerifycode(String verifycode) {
                this.verifycode = verifycode;
            }

            public String getFrontResId() {
                return frontResId;
            }

            public void setFrontResId(String frontResId) {
                this.frontResId = frontResId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPaystate() {
                return paystate;
            }

            public void setPaystate(String paystate) {
                this.paystate = paystate;
            }

            public String getDocid() {
                return docid;
            }

            public void setDocid(String docid) {
                this.docid = docid;
            }

            public String getSchcode() {
                return schcode;
            }

            public void setSchcode(String schcode) {
                this.schcode = schcode;
            }

            public String getCreateId() {
                return createId;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getSegTimeCode() {
                return segTimeCode;
            }

            public void setSegTimeCode(String segTimeCode) {
                this.segTimeCode = segTimeCode;
            }

            public String getReservationtype() {
                return reservationtype;
            }

            public void setReservationtype(String reservationtype) {
                this.reservationtype = reservationtype;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * Returns 0 when age was never set, which cannot be told apart from a stored age of 0.
             */
            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public long getFinishtime() {
                return finishtime;
            }

            public void setFinishtime(long finishtime) {
                this.finishtime = finishtime;
            }

            public String getVisitState() {
                return visitState;
            }

            public void setVisitState(String visitState) {
                this.visitState = visitState;
            }

            public String getRegisterFee() {
                return registerFee;
            }

            public void setRegisterFee(String registerFee) {
                this.registerFee = registerFee;
            }

            public String getLatestTakeTime() {
                return latestTakeTime;
            }

            public void setLatestTakeTime(String latestTakeTime) {
                this.latestTakeTime = latestTakeTime;
            }

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getHosno() {
                return hosno;
            }

            public void setHosno(String hosno) {
                this.hosno = hosno;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getHosDistrictCode() {
                return hosDistrictCode;
            }

            public void setHosDistrictCode(String hosDistrictCode) {
                this.hosDistrictCode = hosDistrictCode;
            }

            public String getVisitNo() {
                return visitNo;
            }

            public void setVisitNo(String visitNo) {
                this.visitNo = visitNo;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }

            public String getCreatePath() {
                return createPath;
            }

            public void setCreatePath(String createPath) {
                this.createPath = createPath;
            }
        }

        /**
         * Department record: identifiers and names are Strings, two timestamps are longs and
         * firstWeekSnum is an int. depid and hoscode repeat names used in ReservationBean, but
         * nothing matches or checks one against the other.
         */
        public static class DepartmentBean implements Serializable{

            private String consultState;
            private String hisDepCode;
            private String depcode;
            private String depid;
            private String depname;
            private String hoscode;
            /**
             * Raw long, 0 if unset, with no unit conversion done here.
             */
            private long createTime;
            private long modifyTime;
            private String subcode;
            /**
             * Primitive int with a default of 0, so an absent value and a stored 0 look identical
             * to callers.
             */
            private int firstWeekSnum;
            private String hosDistrictCode;

            public String getConsultState() {
                return consultState;
            }

            public void setConsultState(String consultState) {
                this.consultState = consultState;
            }

            public String getHisDepCode() {
                return hisDepCode;
            }

            public void setHisDepCode(String hisDepCode) {
                this.hisDepCode = hisDepCode;
            }

            public String getDepcode() {
                return depcode;
            }

            public void setDepcode(String depcode) {
                this.depcode = depcode;
            }

            public String getDepid() {
                return depid;
            }

            public void setDepid(String depid) {
                this.depid = depid;
            }

            public String getDepname() {
                return depname;
            }

            public void setDepname(String depname) {
                this.depname = depname;
            }

            public String getHoscode() {
                return hoscode;
            }

            public void setHoscode(String hoscode) {
                this.hoscode = hoscode;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getSubcode() {
                return subcode;
            }

            public void setSubcode(String subcode) {
                this.subcode = subcode;
            }

            public int getFirstWeekSnum() {
                return firstWeekSnum;
            }

            public void setFirstWeekSnum(int firstWeekSnum) {
                this.firstWeekSnum = firstWeekSnum;
            }

            public String getHosDistrictCode() {
                return hosDistrictCode;
            }

            public void setHosDistrictCode(String hosDistrictCode) {
                this.hosDistrictCode = hosDistrictCode;
            }
        }

        /**
         * Complaint record made only of Strings, so every field, including patientAge and
         * createDateTime, defaults to null and is stored exactly as given. Patient details here
         * are copies independent of PatientBean and ReservationBean.
         */
        public static class ComplaintsBean implements Serializable {

            /**
             * Shares its name with ReservationBean.reservcode; no code here requires the two
             * values to match.
             */
            private String reservcode;
            private String docname;
            private String hoscode;
            private String patientFlow;
            /**
             * Plain String with no interpretation; no code here filters on it, so any filtering by
             * deleteMark is up to callers.
             */
            private String deleteMark;
            private String complaintsFlow;
            private String patientName;
            private String patientSex;
            private String createDateTime;
            /**
             * String age, unlike the int age in ReservationBean; a value such as "30" must be
             * parsed by the caller before numeric use.
             */
            private String patientAge;
            private String depname;
            private String telephone;
            /**
             * Free text with no length limit or trimming applied in this class.
             */
            private String illnessDetails;
            private String patientIdnum;
            private String againVisitMark;

            public String getReservcode() {
                return reservcode;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public String getDocname() {
                return docname;
            }

            public void setDocname(String docname) {
                this.docname = docname;
            }

            public String getHoscode() {
                return hoscode;
            }

            public void setHoscode(String hoscode) {
                this.hoscode = hoscode;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public String getDeleteMark() {
                return deleteMark;
            }

            public void setDeleteMark(String deleteMark) {
                this.deleteMark = deleteMark;
            }

            public String getComplaintsFlow() {
                return complaintsFlow;
            }

            public void setComplaintsFlow(String complaintsFlow) {
                this.complaintsFlow = complaintsFlow;
            }

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getPatientSex() {
                return patientSex;
            }

            public void setPatientSex(String patientSex) {
                this.patientSex = patientSex;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public String getPatientAge() {
                return patientAge;
            }

            public void setPatientAge(String patientAge) {
                this.patientAge = patientAge;
            }

            public String getDepname() {
                return depname;
            }

            public void setDepname(String depname) {
                this.depname = depname;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getIllnessDetails() {
                return illnessDetails;
            }

            public void setIllnessDetails(String illnessDetails) {
                this.illnessDetails = illnessDetails;
            }

            public String getPatientIdnum() {
                return patientIdnum;
            }

            public void setPatientIdnum(String patientIdnum) {
                this.patientIdnum = patientIdnum;
            }

            public String getAgainVisitMark() {
                return againVisitMark;
            }

            public void setAgainVisitMark(String againVisitMark) {
                this.againVisitMark = againVisitMark;
            }
        }

        /**
         * Summary of an earlier reservation. It keeps two pairs of similar names, depname with
         * deptName and docname with doctorName, as separate fields that can hold different values.
         * reservedtime is the only non-String field and defaults to 0.
         */
        public static class LastTimeReservationBean implements Serializable{

            /**
             * Independent of deptName below; setting one leaves the other unchanged, so readers
             * must choose which to use.
             */
            private String depname;
            /**
             * Stored separately from docname; a caller that sets only docname will still read null
             * here.
             */
            private String doctorName;
            private String depid;
            private String reservcode;
            private String hosname;
            private String diagnosisName;
            private String deptName;
            /**
             * A String date, not parsed, while reservedtime below is a long; this class does not
             * compare the two.
             */
            private String visitDate;
            private String docname;
            private String docid;
            private String hoscode;
            private String clinicTime;
            private String type;
            /**
             * Defaults to 0 when unset, like reservedtime in ReservationBean, with no conversion
             * to or from visitDate.
             */
            private long reservedtime;

            public String getDepname() {
                return depname;
            }

            public void setDepname(String depname) {
                this.depname = depname;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getDepid() {
                return depid;
            }

            public void setDepid(String depid) {
                this.depid = depid;
            }

            public String getReservcode() {
                return reservcode;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public String getHosname() {
                return hosname;
            }

            public void setHosname(String hosname) {
                this.hosname = hosname;
            }

            public String getDiagnosisName() {
                return diagnosisName;
            }

            public void setDiagnosisName(String diagnosisName) {
                this.diagnosisName = diagnosisName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getVisitDate() {
                return visitDate;
            }

            public void setVisitDate(String visitDate) {
                this.visitDate = visitDate;
            }

            public String getDocname() {
                return docname;
            }

            public void setDocname(String docname) {
                this.docname = docname;
            }

            public String getDocid() {
                return docid;
            }

            public void setDocid(String docid) {
                this.docid = docid;
            }

            public String getHoscode() {
                return hoscode;
            }

            public void setHoscode(String hoscode) {
                this.hoscode = hoscode;
            }

            public String getClinicTime() {
                return clinicTime;
            }

            public void setClinicTime(String clinicTime) {
                this.clinicTime = clinicTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Returns the primitive as stored, so no null check is needed, but 0 may mean the
             * value was never set.
             */
            public long getReservedtime() {
                return reservedtime;
            }

            public void setReservedtime(long reservedtime) {
                this.reservedtime = reservedtime;
            }
        }
    }
}
