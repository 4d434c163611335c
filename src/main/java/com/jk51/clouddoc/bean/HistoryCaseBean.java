/*
 * Holds one case record as nested plain data objects: a top-level object carries an int status
 * code, a message, a total and a single DataBean. DataBean in turn groups a PatientCaseBean, a
 * ComplaintsBean, a ReservationBean, a list of image URL strings and a list of
 * RecipeDetailsListBean rows. Every class is a mutable holder with an implicit no-argument
 * constructor and paired getters and setters, and no method validates, converts or copies
 * anything. Reference fields stay null and int fields stay 0 until their setters run, so readers
 * must check each level for null before walking down it.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 * Top-level holder whose status fields and data are independent, so any mix of rspCode, rspMsg and
 * data can be stored and nothing here rejects it.
 */
public class HistoryCaseBean {

    /**
     * Null until setData is called; getData then hands back the same DataBean object, so edits
     * made through it also change this holder.
     */
    private DataBean data;
    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * Stored separately from data and never derived from it; whatever is set is returned
     * unchanged, for example 5 even while data is null.
     */
    private int total;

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
     * Static nested class, so it can be created without a HistoryCaseBean instance; it only
     * aggregates the four nested types below plus two plain strings.
     */
    public static class DataBean {

        private PatientCaseBean patientCase;
        private ComplaintsBean complaints;
        /**
         * Kept exactly as set; nothing in this class parses or interprets the value.
         */
        private String fzjc;
        private String diagnosisName;
        private ReservationBean reservation;
        /**
         * The list passed to setImgUrlList is stored by reference, not copied, so later changes to
         * the caller's list show through getImgUrlList; null stays null.
         */
        private List<String> imgUrlList;
        /**
         * Holds one RecipeDetailsListBean per row in whatever order the setter received, since
         * nothing here sorts by seq or any other field.
         */
        private List<RecipeDetailsListBean> recipeDetailsList;

        public PatientCaseBean getPatientCase() {
            return patientCase;
        }

        public ComplaintsBean getComplaints() {
            return complaints;
        }

        public String getFzjc() {
            return fzjc;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public ReservationBean getReservation() {
            return reservation;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public List<RecipeDetailsListBean> getRecipeDetailsList() {
            return recipeDetailsList;
        }

        public void setPatientCase(PatientCaseBean patientCase) {
            this.patientCase = patientCase;
        }

        public void setComplaints(ComplaintsBean complaints) {
            this.complaints = complaints;
        }

        public void setFzjc(String fzjc) {
            this.fzjc = fzjc;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public void setReservation(ReservationBean reservation) {
            this.reservation = reservation;
        }

        public void setImgUrlList(List<String> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }

        public void setRecipeDetailsList(List<RecipeDetailsListBean> recipeDetailsList) {
            this.recipeDetailsList = recipeDetailsList;
        }

        /**
         * Static nested holder of fifteen String fields; none is numeric or parsed, so ids, codes
         * and the creation time all stay text.
         */
        public static class PatientCaseBean {

            /**
             * The field name reservcode also appears in ComplaintsBean, ReservationBean and
             * RecipeDetailsListBean; no code here checks that the copies within one DataBean
             * agree.
             */
            private String reservcode;
            /**
             * caseFlow also appears on each RecipeDetailsListBean; the two are set independently
             * and never compared here.
             */
            private String caseFlow;
            /**
             * A timestamp held as raw text; ordering or date arithmetic has to parse it first,
             * because comparing the Strings directly is only lexical.
             */
            private String createDateTime;
            private String patientFlow;
            /**
             * docid is also carried by ReservationBean; both are filled independently and may
             * differ.
             */
            private String docid;
            private String clcs;
            private String zs;
            private String createUserFlow;
            /**
             * A String rather than a boolean, and no method reads it, so any meaning given to its
             * value lives outside this class.
             */
            private String deleteMark;
            private String hoscode;
            private String jws;
            private String docname;
            private String depid;
            private String xbs;
            private String hosname;

            public String getReservcode() {
                return reservcode;
            }

            public String getCaseFlow() {
                return caseFlow;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public String getDocid() {
                return docid;
            }

            public String getClcs() {
                return clcs;
            }

            public String getZs() {
                return zs;
            }

            public String getCreateUserFlow() {
                return createUserFlow;
            }

            public String getDeleteMark() {
                return deleteMark;
            }

            public String getHoscode() {
                return hoscode;
            }

            public String getJws() {
                return jws;
            }

            public String getDocname() {
                return docname;
            }

            public String getDepid() {
                return depid;
            }

            public String getXbs() {
                return xbs;
            }

            public String getHosname() {
                return hosname;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public void setCaseFlow(String caseFlow) {
                this.caseFlow = caseFlow;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public void setDocid(String docid) {
                this.docid = docid;
            }

            public void setClcs(String clcs) {
                this.clcs = clcs;
            }

            public void setZs(String zs) {
                this.zs = zs;
            }

            public void setCreateUserFlow(String createUserFlow) {
                this.createUserFlow = createUserFlow;
            }

            public void setDeleteMark(String deleteMark) {
                this.deleteMark = deleteMark;
            }

            public void setHoscode(String hoscode) {
                this.hoscode = hoscode;
            }

            public void setJws(String jws) {
                this.jws = jws;
            }

            public void setDocname(String docname) {
                this.docname = docname;
            }

            public void setDepid(String depid) {
                this.depid = depid;
            }

            public void setXbs(String xbs) {
                this.xbs = xbs;
            }

            public void setHosname(String hosname) {
                this.hosname = hosname;
            }
        }

        /**
         * Static nested holder of thirteen String fields; age and sex are text too, so an age of
         * "35" must be parsed before it can be compared numerically.
         */
        public static class ComplaintsBean {

            private String reservcode;
            private String complaintsFlow;
            private String createDateTime;
            private String patientFlow;
            /**
             * Kept as text; nothing here maps it to a flag or checks its allowed values.
             */
            private String againVisitMark;
            private String patientName;
            private String patientSex;
            private String patientAge;
            private String patientIdnum;
            private String telephone;
            private String illnessDetails;
            /**
             * A single String, unlike DataBean's imgUrlList, and nothing here splits it into
             * separate URLs.
             */
            private String illnessImagesUrl;
            private String deleteMark;

            public String getReservcode() {
                return reservcode;
            }

            public String getComplaintsFlow() {
                return complaintsFlow;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public String getAgainVisitMark() {
                return againVisitMark;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getPatientSex() {
                return patientSex;
            }

            public String getPatientAge() {
                return patientAge;
            }

            public String getPatientIdnum() {
                return patientIdnum;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getIllnessDetails() {
                return illnessDetails;
            }

            public String getIllnessImagesUrl() {
                return illnessImagesUrl;
            }

            public String getDeleteMark() {
                return deleteMark;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public void setComplaintsFlow(String complaintsFlow) {
                this.complaintsFlow = complaintsFlow;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public void setAgainVisitMark(String againVisitMark) {
                this.againVisitMark = againVisitMark;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public void setPatientSex(String patientSex) {
                this.patientSex = patientSex;
            }

            public void setPatientAge(String patientAge) {
                this.patientAge = patientAge;
            }

            public void setPatientIdnum(String patientIdnum) {
                this.patientIdnum = patientIdnum;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setIllnessDetails(String illnessDetails) {
                this.illnessDetails = illnessDetails;
            }

            public void setIllnessImagesUrl(String illnessImagesUrl) {
                this.illnessImagesUrl = illnessImagesUrl;
            }

            public void setDeleteMark(String deleteMark) {
                this.deleteMark = deleteMark;
            }
        }

        /**
         * Static nested holder of just two Strings; each setter overwrites its own field, so
         * either may be null while the other is set.
         */
        public static class ReservationBean {

            private String reservcode;
            private String docid;

            public String getReservcode() {
                return reservcode;
            }

            public String getDocid() {
                return docid;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public void setDocid(String docid) {
                this.docid = docid;
            }
        }

        /**
         * Static nested holder for one recipe row: twenty-four String fields plus two int fields,
         * drugNumber and seq, all written and read without checks.
         */
        public static class RecipeDetailsListBean {

            private String drugCode;
            private String drugName;
            private String createDateTime;
            private String createUserFlow;
            /**
             * dosage, orderDosage, useCount and days are all Strings, so quantities need parsing
             * before use and a value such as "2" is never range-checked here.
             */
            private String dosage;
            private String deleteMark;
            private String usage;
            /**
             * price and unitPrice are separate Strings; nothing computes one from the other or
             * from drugNumber, so unitPrice "3.5" with drugNumber 2 leaves price as whatever its
             * setter was given.
             */
            private String price;
            private String days;
            private String packUnit;
            private String caseFlow;
            private String drugItemFlow;
            private String frequence;
            private String orderDosage;
            private String reservcode;
            private String useCount;
            private String specification;
            private String recipeCode;
            private String recipeName;
            private String unitPrice;
            private String recipeFlow;
            /**
             * Primitive int, so a row whose count was never set reads as 0; setDrugNumber accepts
             * any int, including a negative one.
             */
            private int drugNumber;
            private String recipeDetailsFlow;
            /**
             * Primitive int defaulting to 0; several rows left unset would all share seq 0, and no
             * code here enforces uniqueness or ordering.
             */
            private int seq;
            private String patientFlow;
            private String doctorAdvice;

            /**
             * Accessors for patientFlow and doctorAdvice sit before the others but behave the same
             * way: a plain read and write with no checks.
             */
            public String getPatientFlow() {
                return patientFlow;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public String getDoctorAdvice() {
                return doctorAdvice;
            }

            public void setDoctorAdvice(String doctorAdvice) {
                this.doctorAdvice = doctorAdvice;
            }

            public String getDrugCode() {
                return drugCode;
            }

            public String getDrugName() {
                return drugName;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public String getCreateUserFlow() {
                return createUserFlow;
            }

            public String getDosage() {
                return dosage;
            }

            public String getDeleteMark() {
                return deleteMark;
            }

            public String getUsage() {
                return usage;
            }

            public String getPrice() {
                return price;
            }

            public String getDays() {
                return days;
            }

            public String getPackUnit() {
                return packUnit;
            }

            public String getCaseFlow() {
                return caseFlow;
            }

            public String getDrugItemFlow() {
                return drugItemFlow;
            }

            public String getFrequence() {
                return frequence;
            }

            public String getOrderDosage() {
                return orderDosage;
            }

            public String getReservcode() {
                return reservcode;
            }

            public String getUseCount() {
                return useCount;
            }

            public String getSpecification() {
                return specification;
            }

            public String getRecipeCode() {
                return recipeCode;
            }

            public String getRecipeName() {
                return recipeName;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getRecipeFlow() {
                return recipeFlow;
            }

            public int getDrugNumber() {
                return drugNumber;
            }

            public String getRecipeDetailsFlow() {
                return recipeDetailsFlow;
            }

            public int getSeq() {
                return seq;
            }

            public void setDrugCode(String drugCode) {
                this.drugCode = drugCode;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setCreateUserFlow(String createUserFlow) {
                this.createUserFlow = createUserFlow;
            }

            public void setDosage(String dosage) {
                this.dosage = dosage;
            }

            public void setDeleteMark(String deleteMark) {
                this.deleteMark = deleteMark;
            }

            public void setUsage(String usage) {
                this.usage = usage;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public void setPackUnit(String packUnit) {
                this.packUnit = packUnit;
            }

            public void setCaseFlow(String caseFlow) {
                this.caseFlow = caseFlow;
            }

            public void setDrugItemFlow(String drugItemFlow) {
                this.drugItemFlow = drugItemFlow;
            }

            public void setFrequence(String frequence) {
                this.frequence = frequence;
            }

            public void setOrderDosage(String orderDosage) {
                this.orderDosage = orderDosage;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public void setUseCount(String useCount) {
                this.useCount = useCount;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setRecipeCode(String recipeCode) {
                this.recipeCode = recipeCode;
            }

            public void setRecipeName(String recipeName) {
                this.recipeName = recipeName;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setRecipeFlow(String recipeFlow) {
                this.recipeFlow = recipeFlow;
            }

            public void setDrugNumber(int drugNumber) {
                this.drugNumber = drugNumber;
            }

            public void setRecipeDetailsFlow(String recipeDetailsFlow) {
                this.recipeDetailsFlow = recipeDetailsFlow;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }
        }
    }
}
