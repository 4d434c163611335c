/*
 * Holds one record as three layers of mutable properties: a top level with an int rspCode, an
 * rspMsg string and a DataBean; a DataBean with the record's flat fields plus one PatientCaseBean
 * and a list of RecipeDetailsListBean rows; and those two nested types with their own flat fields.
 * Each method only reads or writes one field, so whoever fills the bean decides which parts are
 * set. Nothing validates, copies or links values between the layers, and unset fields keep Java
 * defaults: null for objects and 0 for ints.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 * The top-level getter and setter pairs follow JavaBean naming, so the property names data,
 * rspCode and rspMsg come from the method names. Renaming a method renames the property for any
 * tool that reads beans through those conventions.
 */
public class RecipeDetailBean {

    /**
     * data stays null until setData is called, so a chain such as getData().getRecipeName() throws
     * a NullPointerException unless the caller checks for null first.
     */
    private DataBean data;
    /**
     * rspCode is a primitive int, so a bean whose code was never set reads 0, the same as one set
     * to 0 on purpose; the two cases cannot be told apart from this class.
     */
    private int rspCode;
    /**
     * rspMsg is null until set, and its setter stores whatever string it is given, empty or null
     * included.
     */
    private String rspMsg;

    public DataBean getData() {
        return data;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    /**
     * Stores the given reference itself, so later changes made through that DataBean are seen
     * through this bean, and passing null clears the payload.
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

    /**
     * Static nested, so a DataBean can be created without a RecipeDetailBean and attached later
     * with setData. Most of its fields are strings, including ones named as times, prices and
     * counts, such as clinicTime, recipePrice and drugNumber. Any date or number handling is left
     * to callers, which must cope with null or unparseable text.
     */
    public static class DataBean {

        private String auditMessage;
        private String auditState;
        private String auditTime;
        private String auditUserFlow;
        private String auditUserName;
        private String auditUserSignature;
        private String clinicTime;
        private String createDateTime;
        private String createUserFlow;
        private String deleteMark;
        private String deliveType;
        /**
         * detailsNumber is a separate int, and nothing in this class keeps it equal to
         * recipeDetailsList.size(). For example, a bean may report 3 here while holding 2 rows, so
         * code needing the row count must choose which value to trust.
         */
        private int detailsNumber;
        private String diagnosisName;
        private String dispenseStat;
        private String drugNumber;
        private String enforcementMessage;
        private String hoscode;
        /**
         * lastHisOrderNo, like recipeId and visitTimes below, is a primitive int that reads 0 when
         * unset, so 0 cannot signal absence.
         */
        private int lastHisOrderNo;
        private String patientAge;
        /**
         * patientCase holds a single nested PatientCaseBean and is null until set. That type
         * repeats field names from this class such as patientFlow, hoscode, reservcode and
         * createDateTime, but the two copies are independent fields and may hold different values.
         */
        private PatientCaseBean patientCase;
        private String patientFlow;
        private String patientIdnum;
        private String patientName;
        private String patientSex;
        /**
         * recipeCode, recipeFlow and recipeMainFlow are three separate strings; no method derives
         * one from another, so each must be set on its own.
         */
        private String recipeCode;
        private String recipeFlow;
        private int recipeId;
        private String recipeMainFlow;
        private String recipeName;
        private String recipePrice;
        private String reservcode;
        private String state;
        private String takeDrugsOrganCode;
        private String toHisData;
        private String updateDateTime;
        private String updateUserFlow;
        private int visitTimes;
        /**
         * recipeDetailsList is null, not empty, until set. Loops over getRecipeDetailsList() need
         * a null check, and an empty list and a missing list are distinct states here.
         */
        private List<RecipeDetailsListBean> recipeDetailsList;

        public String getAuditMessage() {
            return auditMessage;
        }

        public String getAuditState() {
            return auditState;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getAuditUserFlow() {
            return auditUserFlow;
        }

        public String getAuditUserName() {
            return auditUserName;
        }

        public String getAuditUserSignature() {
            return auditUserSignature;
        }

        public String getClinicTime() {
            return clinicTime;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getDeliveType() {
            return deliveType;
        }

        public int getDetailsNumber() {
            return detailsNumber;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public String getDispenseStat() {
            return dispenseStat;
        }

        public String getDrugNumber() {
            return drugNumber;
        }

        public String getEnforcementMessage() {
            return enforcementMessage;
        }

        public String getHoscode() {
            return hoscode;
        }

        public int getLastHisOrderNo() {
            return lastHisOrderNo;
        }

        public String getPatientAge() {
            return patientAge;
        }

        /**
         * Returns the stored PatientCaseBean itself, so setting fields on the result changes this
         * DataBean's patient case directly.
         */
        public PatientCaseBean getPatientCase() {
            return patientCase;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public String getPatientIdnum() {
            return patientIdnum;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getRecipeCode() {
            return recipeCode;
        }

        public String getRecipeFlow() {
            return recipeFlow;
        }

        public int getRecipeId() {
            return recipeId;
        }

        public String getRecipeMainFlow() {
            return recipeMainFlow;
        }

        public String getRecipeName() {
            return recipeName;
        }

        public String getRecipePrice() {
            return recipePrice;
        }

        public String getReservcode() {
            return reservcode;
        }

        public String getState() {
            return state;
        }

        public String getTakeDrugsOrganCode() {
            return takeDrugsOrganCode;
        }

        public String getToHisData() {
            return toHisData;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public String getUpdateUserFlow() {
            return updateUserFlow;
        }

        public int getVisitTimes() {
            return visitTimes;
        }

        /**
         * Returns the stored list object rather than a copy, so adding or removing rows through
         * the result changes this bean's contents; detailsNumber is not adjusted.
         */
        public List<RecipeDetailsListBean> getRecipeDetailsList() {
            return recipeDetailsList;
        }

        /**
         * Each DataBean setter overwrites one field with no check. Setting a field here never
         * updates a same-named field in patientCase or in the detail rows.
         */
        public void setAuditMessage(String auditMessage) {
            this.auditMessage = auditMessage;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public void setAuditUserFlow(String auditUserFlow) {
            this.auditUserFlow = auditUserFlow;
        }

        public void setAuditUserName(String auditUserName) {
            this.auditUserName = auditUserName;
        }

        public void setAuditUserSignature(String auditUserSignature) {
            this.auditUserSignature = auditUserSignature;
        }

        public void setClinicTime(String clinicTime) {
            this.clinicTime = clinicTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setDeliveType(String deliveType) {
            this.deliveType = deliveType;
        }

        /**
         * Any int is accepted, negatives included, and the value is not compared with the length
         * of recipeDetailsList.
         */
        public void setDetailsNumber(int detailsNumber) {
            this.detailsNumber = detailsNumber;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public void setDispenseStat(String dispenseStat) {
            this.dispenseStat = dispenseStat;
        }

        public void setDrugNumber(String drugNumber) {
            this.drugNumber = drugNumber;
        }

        public void setEnforcementMessage(String enforcementMessage) {
            this.enforcementMessage = enforcementMessage;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setLastHisOrderNo(int lastHisOrderNo) {
            this.lastHisOrderNo = lastHisOrderNo;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        /**
         * Keeps the caller's PatientCaseBean object, so edits the caller makes to it afterwards
         * are visible here; passing null removes the patient case.
         */
        public void setPatientCase(PatientCaseBean patientCase) {
            this.patientCase = patientCase;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public void setPatientIdnum(String patientIdnum) {
            this.patientIdnum = patientIdnum;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientSex(String patientSex) {
            this.patientSex = patientSex;
        }

        public void setRecipeCode(String recipeCode) {
            this.recipeCode = recipeCode;
        }

        public void setRecipeFlow(String recipeFlow) {
            this.recipeFlow = recipeFlow;
        }

        public void setRecipeId(int recipeId) {
            this.recipeId = recipeId;
        }

        public void setRecipeMainFlow(String recipeMainFlow) {
            this.recipeMainFlow = recipeMainFlow;
        }

        public void setRecipeName(String recipeName) {
            this.recipeName = recipeName;
        }

        public void setRecipePrice(String recipePrice) {
            this.recipePrice = recipePrice;
        }

        public void setReservcode(String reservcode) {
            this.reservcode = reservcode;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTakeDrugsOrganCode(String takeDrugsOrganCode) {
            this.takeDrugsOrganCode = takeDrugsOrganCode;
        }

        public void setToHisData(String toHisData) {
            this.toHisData = toHisData;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public void setUpdateUserFlow(String updateUserFlow) {
            this.updateUserFlow = updateUserFlow;
        }

        public void setVisitTimes(int visitTimes) {
            this.visitTimes = visitTimes;
        }

        /**
         * Keeps the caller's list object, so later edits to that list by the caller show up in
         * this bean. detailsNumber is left unchanged, so setting a list of 4 rows after
         * detailsNumber was set to 2 leaves the two values disagreeing.
         */
        public void setRecipeDetailsList(List<RecipeDetailsListBean> recipeDetailsList) {
            this.recipeDetailsList = recipeDetailsList;
        }

        /**
         * Static nested inside DataBean, so it is named RecipeDetailBean.DataBean.PatientCaseBean
         * and can be built without either enclosing object. Apart from the int isSend, all its
         * fields are plain strings with no format checks.
         */
        public static class PatientCaseBean {

            private String caseFlow;
            private String clcs;
            private String createDateTime;
            private String createUserFlow;
            private String deleteMark;
            private String depid;
            private String depname;
            private String docid;
            private String docname;
            private String electronicSignature;
            private String hoscode;
            private String hosname;
            /**
             * isSend is a primitive int, so an unset value reads 0, exactly like an explicit 0.
             */
            private int isSend;
            private String jws;
            private String patientFlow;
            private String reservcode;
            private String xbs;
            private String zs;

            public String getCaseFlow() {
                return caseFlow;
            }

            public String getClcs() {
                return clcs;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public String getCreateUserFlow() {
                return createUserFlow;
            }

            public String getDeleteMark() {
                return deleteMark;
            }

            public String getDepid() {
                return depid;
            }

            public String getDepname() {
                return depname;
            }

            public String getDocid() {
                return docid;
            }

            public String getDocname() {
                return docname;
            }

            public String getElectronicSignature() {
                return electronicSignature;
            }

            public String getHoscode() {
                return hoscode;
            }

            public String getHosname() {
                return hosname;
            }

            /**
             * Because this getter is named getIsSend and returns int, JavaBean introspection
             * derives a property named isSend from it. It is not treated as a boolean is-style
             * getter, which would need a boolean return type.
             */
            public int getIsSend() {
                return isSend;
            }

            public String getJws() {
                return jws;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public String getReservcode() {
                return reservcode;
            }

            public String getXbs() {
                return xbs;
            }

            public String getZs() {
                return zs;
            }

            /**
             * Like every setter in this class, it overwrites one field and stores null or empty
             * strings as given.
             */
            public void setCaseFlow(String caseFlow) {
                this.caseFlow = caseFlow;
            }

            public void setClcs(String clcs) {
                this.clcs = clcs;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setCreateUserFlow(String createUserFlow) {
                this.createUserFlow = createUserFlow;
            }

            public void setDeleteMark(String deleteMark) {
                this.deleteMark = deleteMark;
            }

            public void setDepid(String depid) {
                this.depid = depid;
            }

            public void setDepname(String depname) {
                this.depname = depname;
            }

            public void setDocid(String docid) {
                this.docid = docid;
            }

            public void setDocname(String docname) {
                this.docname = docname;
            }

            public void setElectronicSignature(String electronicSignature) {
                this.electronicSignature = electronicSignature;
            }

            public void setHoscode(String hoscode) {
                this.hoscode = hoscode;
            }

            public void setHosname(String hosname) {
                this.hosname = hosname;
            }

            public void setIsSend(int isSend) {
                this.isSend = isSend;
            }

            public void setJws(String jws) {
                this.jws = jws;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public void setXbs(String xbs) {
                this.xbs = xbs;
            }

            public void setZs(String zs) {
                this.zs = zs;
            }
        }

        /**
         * One row of DataBean's recipeDetailsList. Its only numeric field is the int seq; dosage,
         * price, unitPrice, days, useCount and similar quantities are strings, so any arithmetic
         * on them needs parsing that copes with null or non-numeric text.
         */
        public static class RecipeDetailsListBean {

            /**
             * caseFlow, patientFlow, recipeFlow, recipeMainFlow, recipeCode, recipeName and
             * reservcode repeat names that also appear on DataBean or PatientCaseBean. Each row
             * holds its own copies, and nothing here keeps them equal to the parent's values.
             */
            private String caseFlow;
            private String createDateTime;
            private String createUserFlow;
            private String days;
            private String deleteMark;
            private String doctorAdvice;
            private String dosage;
            private String dosageUnit;
            private String drugCode;
            private String drugItemFlow;
            private String drugName;
            private String drugNumber;
            private String frequence;
            private String orderDosage;
            private String packUnit;
            private String patientFlow;
            /**
             * price and unitPrice are independent strings. No code here computes one from the
             * other or from drugNumber, so, for example, a row may hold unitPrice "2" and
             * drugNumber "3" alongside any price at all.
             */
            private String price;
            private String recipeCode;
            private String recipeDetailsFlow;
            private String recipeFlow;
            private String recipeMainFlow;
            private String recipeName;
            private String reservcode;
            private String roomFlow;
            /**
             * seq reads 0 when unset. Nothing here sorts recipeDetailsList by it, so rows appear
             * in whatever order the list was filled.
             */
            private int seq;
            private String serial;
            private String specification;
            private String unitPrice;
            private String usage;
            private String useCount;
            private String ybType;

            public String getCaseFlow() {
                return caseFlow;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public String getCreateUserFlow() {
                return createUserFlow;
            }

            public String getDays() {
                return days;
            }

            public String getDeleteMark() {
                return deleteMark;
            }

            public String getDoctorAdvice() {
                return doctorAdvice;
            }

            public String getDosage() {
                return dosage;
            }

            public String getDosageUnit() {
                return dosageUnit;
            }

            public String getDrugCode() {
                return drugCode;
            }

            public String getDrugItemFlow() {
                return drugItemFlow;
            }

            public String getDrugName() {
                return drugName;
            }

            public String getDrugNumber() {
                return drugNumber;
            }

            public String getFrequence() {
                return frequence;
            }

            public String getOrderDosage() {
                return orderDosage;
            }

            public String getPackUnit() {
                return packUnit;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public String getPrice() {
                return price;
            }

            public String getRecipeCode() {
                return recipeCode;
            }

            public String getRecipeDetailsFlow() {
                return recipeDetailsFlow;
            }

            public String getRecipeFlow() {
                return recipeFlow;
            }

            public String getRecipeMainFlow() {
                return recipeMainFlow;
            }

            public String getRecipeName() {
                return recipeName;
            }

            public String getReservcode() {
                return reservcode;
            }

            public String getRoomFlow() {
                return roomFlow;
            }

            /**
             * Returns the raw seq value, including 0 for an unset row, so two unset rows both
             * report 0.
             */
            public int getSeq() {
                return seq;
            }

            public String getSerial() {
                return serial;
            }

            public String getSpecification() {
                return specification;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getUsage() {
                return usage;
            }

            public String getUseCount() {
                return useCount;
            }

            public String getYbType() {
                return ybType;
            }

            public void setCaseFlow(String caseFlow) {
                this.caseFlow = caseFlow;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setCreateUserFlow(String createUserFlow) {
                this.createUserFlow = createUserFlow;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public void setDeleteMark(String deleteMark) {
                this.deleteMark = deleteMark;
            }

            public void setDoctorAdvice(String doctorAdvice) {
                this.doctorAdvice = doctorAdvice;
            }

            public void setDosage(String dosage) {
                this.dosage = dosage;
            }

            public void setDosageUnit(String dosageUnit) {
                this.dosageUnit = dosageUnit;
            }

            public void setDrugCode(String drugCode) {
                this.drugCode = drugCode;
            }

            public void setDrugItemFlow(String drugItemFlow) {
                this.drugItemFlow = drugItemFlow;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public void setDrugNumber(String drugNumber) {
                this.drugNumber = drugNumber;
            }

            public void setFrequence(String frequence) {
                this.frequence = frequence;
            }

            public void setOrderDosage(String orderDosage) {
                this.orderDosage = orderDosage;
            }

            public void setPackUnit(String packUnit) {
                this.packUnit = packUnit;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRecipeCode(String recipeCode) {
                this.recipeCode = recipeCode;
            }

            public void setRecipeDetailsFlow(String recipeDetailsFlow) {
                this.recipeDetailsFlow = recipeDetailsFlow;
            }

            public void setRecipeFlow(String recipeFlow) {
                this.recipeFlow = recipeFlow;
            }

            public void setRecipeMainFlow(String recipeMainFlow) {
                this.recipeMainFlow = recipeMainFlow;
            }

            public void setRecipeName(String recipeName) {
                this.recipeName = recipeName;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public void setRoomFlow(String roomFlow) {
                this.roomFlow = roomFlow;
            }

            /**
             * Accepts any int, including negatives and duplicates of other rows' values; there is
             * no range or uniqueness check.
             */
            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setUsage(String usage) {
                this.usage = usage;
            }

            public void setUseCount(String useCount) {
                this.useCount = useCount;
            }

            /**
             * Like each setter in this row type, it stores the value with no check, and it leaves
             * every other field of the row untouched.
             */
            public void setYbType(String ybType) {
                this.ybType = ybType;
            }
        }
    }
}
