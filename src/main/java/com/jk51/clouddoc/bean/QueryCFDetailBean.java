/*
 * Models a three-level response: a top-level rspCode and rspMsg, a single DataBean holding
 * header-level text (patient, doctor, department, diagnosis, signature), and inside it a list of
 * PatientRecipeDetailExtListBean rows. The levels link only by holding references, so a reader
 * walks getData() and then getPatientRecipeDetailExtList(). Nothing here creates either nested
 * object, so each step needs a null check. Every value is stored exactly as set, with no parsing,
 * defaults or cross-field checks.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class QueryCFDetailBean {

    /**
     * rspCode is a primitive int, so a response where it was never set reads as 0, the same as an
     * explicit 0. Only rspMsg and data can be null.
     */
    private int rspCode;
    private String rspMsg;
    /**
     * data is a single object, not a list, and stays null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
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

    /**
     * Static, so it can be created on its own with new QueryCFDetailBean.DataBean() and attached
     * through setData. It holds no link back to the outer response.
     */
    public static class DataBean {

        private String electronicSignature;
        private String recipeFlow;
        private String auditor;
        private String diagnosisName;
        private String createDateTime;
        /**
         * age is stored as text, so an age of 35 is held as the string "35" and must be parsed by
         * any caller that compares or sorts ages.
         */
        private String age;
        private String openDocName;
        private String openDepName;
        private String sex;
        /**
         * Under JavaBeans naming, the property exposed here is patentName, taken from
         * getPatentName and setPatentName. Renaming either method changes the property name seen
         * by introspection.
         */
        private String patentName;
        /**
         * Holds the detail rows for this record. It is null until set, and an empty list is kept
         * as empty rather than replaced.
         */
        private List<PatientRecipeDetailExtListBean> patientRecipeDetailExtList;

        public String getAge() {
            return age;
        }

        public String getAuditor() {
            return auditor;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public String getElectronicSignature() {
            return electronicSignature;
        }

        public String getOpenDepName() {
            return openDepName;
        }

        public String getOpenDocName() {
            return openDocName;
        }

        public String getPatentName() {
            return patentName;
        }

        /**
         * Returns the stored list itself, so adding or removing rows through the returned
         * reference changes this DataBean's contents.
         */
        public List<PatientRecipeDetailExtListBean> getPatientRecipeDetailExtList() {
            return patientRecipeDetailExtList;
        }

        public String getRecipeFlow() {
            return recipeFlow;
        }

        public String getSex() {
            return sex;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public void setElectronicSignature(String electronicSignature) {
            this.electronicSignature = electronicSignature;
        }

        public void setOpenDepName(String openDepName) {
            this.openDepName = openDepName;
        }

        public void setOpenDocName(String openDocName) {
            this.openDocName = openDocName;
        }

        public void setPatentName(String patentName) {
            this.patentName = patentName;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes the caller makes
         * to that list show up here as well.
         */
        public void setPatientRecipeDetailExtList(List<PatientRecipeDetailExtListBean> patientRecipeDetailExtList) {
            this.patientRecipeDetailExtList = patientRecipeDetailExtList;
        }

        public void setRecipeFlow(String recipeFlow) {
            this.recipeFlow = recipeFlow;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * One detail row. Because it is static, rows can be built independently and gathered into
         * a List before being passed to setPatientRecipeDetailExtList.
         */
        public static class PatientRecipeDetailExtListBean {

            private String frequencyName;
            private String patientFlow;
            private String createDateTime;
            /**
             * seq and drugNumber are the only primitive ints in this row, so when absent they read
             * as 0 rather than null. Every other field is a String that defaults to null.
             */
            private int seq;
            private String dosageName;
            private String drugName;
            private String frequence;
            private String reservcode;
            private String drugItemFlow;
            private String drugUsergeName;
            /**
             * deleteMark is plain text that this class neither interprets nor uses to filter rows,
             * so a row carries whatever value it was given.
             */
            private String deleteMark;
            private String useCount;
            private String caseFlow;
            private String recipeDetailsFlow;
            private String packUnit;
            private String recipeName;
            private String doctorAdvice;
            /**
             * unitPrice and price are kept as text, and no arithmetic link to drugNumber or to
             * each other is enforced. A caller needing numbers must parse them, for example
             * turning "2.50" into 2.50, and handle null or malformed text.
             */
            private String unitPrice;
            /**
             * recipeFlow also appears on the enclosing DataBean. The two are independent fields,
             * and nothing here checks that a row's value matches its parent's.
             */
            private String recipeFlow;
            private String orderDosage;
            private String price;
            private String specification;
            private String dosageUnit;
            private String usage;
            private String createUserFlow;
            /**
             * drugNumber is an int while useCount, orderDosage and dosage are text, so only
             * drugNumber and seq can be used in arithmetic without parsing.
             */
            private int drugNumber;
            private String dosage;

            public String getCaseFlow() {
                return caseFlow;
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

            public String getDoctorAdvice() {
                return doctorAdvice;
            }

            public String getDosage() {
                return dosage;
            }

            public String getDosageName() {
                return dosageName;
            }

            public String getDosageUnit() {
                return dosageUnit;
            }

            public String getDrugItemFlow() {
                return drugItemFlow;
            }

            public String getDrugName() {
                return drugName;
            }

            /**
             * Returns 0 when no value was set, which cannot be told apart from a row that
             * explicitly holds 0.
             */
            public int getDrugNumber() {
                return drugNumber;
            }

            public String getDrugUsergeName() {
                return drugUsergeName;
            }

            public String getFrequence() {
                return frequence;
            }

            public String getFrequencyName() {
                return frequencyName;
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

            public String getRecipeDetailsFlow() {
                return recipeDetailsFlow;
            }

            public String getRecipeFlow() {
                return recipeFlow;
            }

            public String getRecipeName() {
                return recipeName;
            }

            public String getReservcode() {
                return reservcode;
            }

            /**
             * seq is returned as stored, and the list's order is not tied to it, so a row with seq
             * 3 may sit at index 0 unless the caller sorts.
             */
            public int getSeq() {
                return seq;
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

            public void setCaseFlow(String caseFlow) {
                this.caseFlow = caseFlow;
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

            public void setDoctorAdvice(String doctorAdvice) {
                this.doctorAdvice = doctorAdvice;
            }

            public void setDosage(String dosage) {
                this.dosage = dosage;
            }

            public void setDosageName(String dosageName) {
                this.dosageName = dosageName;
            }

            public void setDosageUnit(String dosageUnit) {
                this.dosageUnit = dosageUnit;
            }

            public void setDrugItemFlow(String drugItemFlow) {
                this.drugItemFlow = drugItemFlow;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public void setDrugNumber(int drugNumber) {
                this.drugNumber = drugNumber;
            }

            public void setDrugUsergeName(String drugUsergeName) {
                this.drugUsergeName = drugUsergeName;
            }

            public void setFrequence(String frequence) {
                this.frequence = frequence;
            }

            public void setFrequencyName(String frequencyName) {
                this.frequencyName = frequencyName;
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

            public void setRecipeDetailsFlow(String recipeDetailsFlow) {
                this.recipeDetailsFlow = recipeDetailsFlow;
            }

            public void setRecipeFlow(String recipeFlow) {
                this.recipeFlow = recipeFlow;
            }

            public void setRecipeName(String recipeName) {
                this.recipeName = recipeName;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            /**
             * Any int is accepted here, including negatives and values duplicated across rows,
             * with no uniqueness or range check.
             */
            public void setSeq(int seq) {
                this.seq = seq;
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
        }
    }
}
