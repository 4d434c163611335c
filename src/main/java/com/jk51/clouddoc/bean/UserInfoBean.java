/*
 * Holds one user-info result as a tree of mutable beans. The outer object carries a status code, a
 * message, a count and one DataBean. DataBean carries per-user counters and names, plus two nested
 * records, PatDoctorBean and SysUserBean. Every getter returns its field as stored and every
 * setter overwrites it with no checks or copying, so nested objects are shared by reference. Unset
 * int and long fields read 0 and unset references read null. Each class implements Serializable,
 * which Java serialization needs for every object reached from the root.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;

/**
 * Top-level envelope: callers read rspCode and rspMsg for the outcome and data for the payload.
 * Nothing here checks that data is present for any particular rspCode.
 */
public class UserInfoBean implements Serializable{

    /**
     * The single payload object. It stays null until setData is called, so callers must null-check
     * getData before reading counters.
     */
    private DataBean data;
    /**
     * Status code stored as a primitive, so an unset code reads 0 and can't be told apart from a
     * code of 0 that was set.
     */
    private int rspCode;
    /**
     * Message paired with rspCode; null when never set.
     */
    private String rspMsg;
    /**
     * Count stored independently of data; nothing here derives it or keeps it in step with the
     * payload.
     */
    private int total;

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it show up in this
     * object.
     */
    public DataBean getData() {
        return data;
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
     * Replaces the payload by reference; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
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
     * Static nested class, so it can be created without a UserInfoBean instance. It must stay
     * Serializable for the enclosing object's serialization to succeed.
     */
    public static class DataBean implements Serializable {

        /**
         * Primitive counters such as this one read 0 when never set.
         */
        private int consultNum;
        private String depName;
        private String genderName;
        private String hosName;
        /**
         * Stored and returned as given, like yjzs below; nothing here computes it from other
         * fields.
         */
        private int hzs;
        /**
         * Nested record, null until setPatDoctor is called; getPatDoctor returns the same
         * instance, not a copy.
         */
        private PatDoctorBean patDoctor;
        /**
         * Held as a String rather than a number, so any arithmetic or comparison needs parsing by
         * the caller. The caller must handle null and text that isn't numeric.
         */
        private String score;
        /**
         * Second nested record, with the same null-until-set and by-reference behavior as
         * patDoctor.
         */
        private SysUserBean sysUser;
        private int visitNum;
        /**
         * A String despite the Num suffix, unlike the int counters around it; read it with the
         * same parsing care as score.
         */
        private String waitRecipeAuditNum;
        private int yjzs;

        public int getConsultNum() {
            return consultNum;
        }

        public String getDepName() {
            return depName;
        }

        public String getGenderName() {
            return genderName;
        }

        public String getHosName() {
            return hosName;
        }

        public int getHzs() {
            return hzs;
        }

        public PatDoctorBean getPatDoctor() {
            return patDoctor;
        }

        public String getScore() {
            return score;
        }

        public SysUserBean getSysUser() {
            return sysUser;
        }

        public int getVisitNum() {
            return visitNum;
        }

        public String getWaitRecipeAuditNum() {
            return waitRecipeAuditNum;
        }

        public int getYjzs() {
            return yjzs;
        }

        public void setConsultNum(int consultNum) {
            this.consultNum = consultNum;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setGenderName(String genderName) {
            this.genderName = genderName;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public void setHzs(int hzs) {
            this.hzs = hzs;
        }

        public void setPatDoctor(PatDoctorBean patDoctor) {
            this.patDoctor = patDoctor;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSysUser(SysUserBean sysUser) {
            this.sysUser = sysUser;
        }

        public void setVisitNum(int visitNum) {
            this.visitNum = visitNum;
        }

        public void setWaitRecipeAuditNum(String waitRecipeAuditNum) {
            this.waitRecipeAuditNum = waitRecipeAuditNum;
        }

        public void setYjzs(int yjzs) {
            this.yjzs = yjzs;
        }

        /**
         * Serializable record of doctor-related fields. Apart from firstWeekSnum and createTime
         * every field is a String, so codes, ids and flags are kept as text with no validation.
         */
        public static class PatDoctorBean implements Serializable {

            private String bigpicurl;
            private String clinicType;
            private String consultState;
            /**
             * Primitive long, so an unset value reads 0. No unit or format is applied here; the
             * value is stored and returned unchanged.
             */
            private long createTime;
            private String depcode;
            private String depid;
            private String docType;
            private String doccode;
            private String docid;
            private String docintro;
            private String docname;
            /**
             * Int field; defaults to 0 when never set.
             */
            private int firstWeekSnum;
            private String guideState;
            private String hisDocCode;
            private String hosDistrictName;
            private String hoscode;
            private String idCard;
            private String middlepicurl;
            private String photo;
            private String principalship;
            private String specialty;
            private String usingFlag;

            public String getBigpicurl() {
                return bigpicurl;
            }

            public String getClinicType() {
                return clinicType;
            }

            public String getConsultState() {
                return consultState;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getDepcode() {
                return depcode;
            }

            public String getDepid() {
                return depid;
            }

            public String getDocType() {
                return docType;
            }

            public String getDoccode() {
                return doccode;
            }

            public String getDocid() {
                return docid;
            }

            public String getDocintro() {
                return docintro;
            }

            public String getDocname() {
                return docname;
            }

            public int getFirstWeekSnum() {
                return firstWeekSnum;
            }

            public String getGuideState() {
                return guideState;
            }

            public String getHisDocCode() {
                return hisDocCode;
            }

            public String getHosDistrictName() {
                return hosDistrictName;
            }

            public String getHoscode() {
                return hoscode;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getMiddlepicurl() {
                return middlepicurl;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPrincipalship() {
                return principalship;
            }

            public String getSpecialty() {
                return specialty;
            }

            public String getUsingFlag() {
                return usingFlag;
            }

            public void setBigpicurl(String bigpicurl) {
                this.bigpicurl = bigpicurl;
            }

            public void setClinicType(String clinicType) {
                this.clinicType = clinicType;
            }

            public void setConsultState(String consultState) {
                this.consultState = consultState;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDepcode(String depcode) {
                this.depcode = depcode;
            }

            public void setDepid(String depid) {
                this.depid = depid;
            }

            public void setDocType(String docType) {
                this.docType = docType;
            }

            public void setDoccode(String doccode) {
                this.doccode = doccode;
            }

            public void setDocid(String docid) {
                this.docid = docid;
            }

            public void setDocintro(String docintro) {
                this.docintro = docintro;
            }

            public void setDocname(String docname) {
                this.docname = docname;
            }

            public void setFirstWeekSnum(int firstWeekSnum) {
                this.firstWeekSnum = firstWeekSnum;
            }

            public void setGuideState(String guideState) {
                this.guideState = guideState;
            }

            public void setHisDocCode(String hisDocCode) {
                this.hisDocCode = hisDocCode;
            }

            public void setHosDistrictName(String hosDistrictName) {
                this.hosDistrictName = hosDistrictName;
            }

            public void setHoscode(String hoscode) {
                this.hoscode = hoscode;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public void setMiddlepicurl(String middlepicurl) {
                this.middlepicurl = middlepicurl;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setPrincipalship(String principalship) {
                this.principalship = principalship;
            }

            public void setSpecialty(String specialty) {
                this.specialty = specialty;
            }

            public void setUsingFlag(String usingFlag) {
                this.usingFlag = usingFlag;
            }
        }

        /**
         * Serializable record of account fields. Every field is a String, including dates and
         * flags, and each is stored exactly as given with no trimming or validation.
         */
        public static class SysUserBean implements Serializable {

            private String account;
            /**
             * Date-time kept as text, unlike createTime in PatDoctorBean, which is a long; any
             * parsing is left to the caller.
             */
            private String createDateTime;
            private String createUserFlow;
            private String dataSource;
            private String deleteMark;
            private String idNo;
            private String idType;
            private String mobilephone;
            private String password;
            private String personalName;
            private String roleFlow;
            private String sex;
            private String useMark;
            private String userFlow;

            public String getAccount() {
                return account;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public String getCreateUserFlow() {
                return createUserFlow;
            }

            public String getDataSource() {
                return dataSource;
            }

            public String getDeleteMark() {
                return deleteMark;
            }

            public String getIdNo() {
                return idNo;
            }

            public String getIdType() {
                return idType;
            }

            public String getMobilephone() {
                return mobilephone;
            }

            public String getPassword() {
                return password;
            }

            public String getPersonalName() {
                return personalName;
            }

            public String getRoleFlow() {
                return roleFlow;
            }

            public String getSex() {
                return sex;
            }

            public String getUseMark() {
                return useMark;
            }

            public String getUserFlow() {
                return userFlow;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setCreateUserFlow(String createUserFlow) {
                this.createUserFlow = createUserFlow;
            }

            public void setDataSource(String dataSource) {
                this.dataSource = dataSource;
            }

            public void setDeleteMark(String deleteMark) {
                this.deleteMark = deleteMark;
            }

            public void setIdNo(String idNo) {
                this.idNo = idNo;
            }

            public void setIdType(String idType) {
                this.idType = idType;
            }

            public void setMobilephone(String mobilephone) {
                this.mobilephone = mobilephone;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setPersonalName(String personalName) {
                this.personalName = personalName;
            }

            public void setRoleFlow(String roleFlow) {
                this.roleFlow = roleFlow;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setUseMark(String useMark) {
                this.useMark = useMark;
            }

            public void setUserFlow(String userFlow) {
                this.userFlow = userFlow;
            }
        }
    }
}
