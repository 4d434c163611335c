/*
 * Holds one prescription detail line as a flat set of text fields plus an optional nested drug
 * record, with plain getters and setters and no logic between them. Every setter stores its
 * argument and every getter returns the stored reference, so values come out exactly as they went
 * in, null included. PatientRecipesBean groups these objects into a list under one recipe name and
 * code. The nested DrugItemBean is a separate serializable record with its own copies of drug
 * fields, and nothing here copies values between it, the outer object or the drugItem field.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes the version from
 * the class shape. Adding, removing or retyping a field changes that version, and objects
 * serialized earlier then fail to read back. Java serialization also requires the object stored in
 * drugItem to be serializable when it is non-null; otherwise writing throws
 * NotSerializableException.
 */
public class PatientRecipeDetails implements Serializable {

    /**
     * Typed as the drug bean nested in QueryPatientCaseBean, not as the DrugItemBean declared at
     * the bottom of this class. An instance of this class's own DrugItemBean therefore cannot be
     * passed to setDrugItem without converting it first.
     */
    private QueryPatientCaseBean.DataBean.RecipeDetailExtListBean.RecipeDetailsListBean.DrugItemBean drugItem;
    /**
     * The fields ending in Flow are plain strings. Nothing here checks that they point at existing
     * records, so a wrong or null value passes through unchanged.
     */
    private String caseFlow;
    private String cfInfo;
    private String createDateTime;
    private String createUserFlow;
    /**
     * days, dosage, orderDosage, useCount, drugNumber, price and unitPrice are kept as String, so
     * any arithmetic needs parsing first. An empty or malformed value makes parsing throw
     * NumberFormatException; for example, Integer.parseInt("3 ") fails because of the trailing
     * space.
     */
    private String days;
    /**
     * Stored as given and read by no method in this class, so an object stays in any list holding
     * it whatever value this has.
     */
    private String deleteMark;
    private String doctorAdvice;
    private String dosage;
    private String dosageUnit;
    private String drugCode;
    private String drugItemFlow;
    private String drugName;
    private String drugNumber;
    private String frequence;
    /**
     * Independent of the hoscode inside drugItem and inside DrugItemBean; setting one leaves the
     * others unchanged.
     */
    private String hoscode;
    /**
     * miniUnit, packSize and packUnit are independent strings. This class converts nothing between
     * pack and smallest unit, so a packSize of "10" is never multiplied out here.
     */
    private String miniUnit;
    private String orderDosage;
    private String packSize;
    private String packUnit;
    private String parentDrugFlow;
    private String patientFlow;
    /**
     * Nothing computes price from unitPrice or from any count. The two are set separately, so
     * changing unitPrice leaves price as it was.
     */
    private String price;
    /**
     * PatientRecipesBean also holds a recipeCode for the whole group. No code keeps this copy
     * equal to the group's, so a detail can carry a different code from the list it sits in.
     */
    private String recipeCode;
    private String recipeDetailsFlow;
    private String recipeFlow;
    private String recipeMainFlow;
    private String recipeName;
    private String reservcode;
    private String roomFlow;
    /**
     * The only boxed numeric field. It stays null until set, and auto-unboxing a null, as in int n
     * = getSeq(), throws NullPointerException.
     */
    private Integer seq;
    private String specification;
    private String unitPrice;
    private String updateDateTime;
    private String updateUserFlow;
    private String usage;
    private String useCount;
    /**
     * The outer weight and weightUnit are separate from those in drugItem and in DrugItemBean.
     */
    private String weight;
    private String weightUnit;
    private String ybType;

    /**
     * Returns the stored reference itself, so changes made through it show up in this object. It
     * is null until setDrugItem is called.
     */
    public QueryPatientCaseBean.DataBean.RecipeDetailExtListBean.RecipeDetailsListBean.DrugItemBean getDrugItem() {
        return drugItem;
    }

    /**
     * Stores the caller's object without copying, so later changes the caller makes to it are seen
     * here. Passing null clears the link.
     */
    public void setDrugItem(QueryPatientCaseBean.DataBean.RecipeDetailExtListBean.RecipeDetailsListBean.DrugItemBean drugItem) {
        this.drugItem = drugItem;
    }

    public String getCaseFlow() {
        return caseFlow;
    }

    public void setCaseFlow(String caseFlow) {
        this.caseFlow = caseFlow;
    }

    public String getCfInfo() {
        return cfInfo;
    }

    public void setCfInfo(String cfInfo) {
        this.cfInfo = cfInfo;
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

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDeleteMark() {
        return deleteMark;
    }

    public void setDeleteMark(String deleteMark) {
        this.deleteMark = deleteMark;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDosageUnit() {
        return dosageUnit;
    }

    public void setDosageUnit(String dosageUnit) {
        this.dosageUnit = dosageUnit;
    }

    public String getDrugCode() {
        return drugCode;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public String getDrugItemFlow() {
        return drugItemFlow;
    }

    public void setDrugItemFlow(String drugItemFlow) {
        this.drugItemFlow = drugItemFlow;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugNumber() {
        return drugNumber;
    }

    public void setDrugNumber(String drugNumber) {
        this.drugNumber = drugNumber;
    }

    public String getFrequence() {
        return frequence;
    }

    public void setFrequence(String frequence) {
        this.frequence = frequence;
    }

    public String getHoscode() {
        return hoscode;
    }

    public void setHoscode(String hoscode) {
        this.hoscode = hoscode;
    }

    public String getMiniUnit() {
        return miniUnit;
    }

    public void setMiniUnit(String miniUnit) {
        this.miniUnit = miniUnit;
    }

    public String getOrderDosage() {
        return orderDosage;
    }

    public void setOrderDosage(String orderDosage) {
        this.orderDosage = orderDosage;
    }

    public String getPackSize() {
        return packSize;
    }

    public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public String getParentDrugFlow() {
        return parentDrugFlow;
    }

    public void setParentDrugFlow(String parentDrugFlow) {
        this.parentDrugFlow = parentDrugFlow;
    }

    public String getPatientFlow() {
        return patientFlow;
    }

    public void setPatientFlow(String patientFlow) {
        this.patientFlow = patientFlow;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecipeCode() {
        return recipeCode;
    }

    public void setRecipeCode(String recipeCode) {
        this.recipeCode = recipeCode;
    }

    public String getRecipeDetailsFlow() {
        return recipeDetailsFlow;
    }

    public void setRecipeDetailsFlow(String recipeDetailsFlow) {
        this.recipeDetailsFlow = recipeDetailsFlow;
    }

    public String getRecipeFlow() {
        return recipeFlow;
    }

    public void setRecipeFlow(String recipeFlow) {
        this.recipeFlow = recipeFlow;
    }

    public String getRecipeMainFlow() {
        return recipeMainFlow;
    }

    public void setRecipeMainFlow(String recipeMainFlow) {
        this.recipeMainFlow = recipeMainFlow;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public String getReservcode() {
        return reservcode;
    }

    public void setReservcode(String reservcode) {
        this.reservcode = reservcode;
    }

    public String getRoomFlow() {
        return roomFlow;
    }

    public void setRoomFlow(String roomFlow) {
        this.roomFlow = roomFlow;
    }

    /**
     * Returns the boxed value as stored. Compare with equals, because == on two Integer objects
     * outside the cached range compares references; for example, two seq values of 200 may test
     * unequal.
     */
    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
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

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getUseCount() {
        return useCount;
    }

    public void setUseCount(String useCount) {
        this.useCount = useCount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getYbType() {
        return ybType;
    }

    public void setYbType(String ybType) {
        this.ybType = ybType;
    }

    /**
     * Static nested, so instances hold no reference to an outer PatientRecipeDetails and can be
     * created and serialized alone. Like the outer class it has no serialVersionUID, so its field
     * list fixes its serialized form. Several fields share names with the outer class, such as
     * drugCode, dosage and packSize, but nothing copies between them.
     */
    public static class DrugItemBean implements Serializable {

        /**
         * Kept as text, and nothing here turns it into a boolean. Callers must compare strings and
         * handle null before calling equals on it.
         */
        private String available;
        private String createDateTime;
        private String createUserFlow;
        private String deleteMark;
        private String dosage;
        private String dosageName;
        private String dosageUnit;
        private String drugCode;
        private String drugItemFlow;
        private String drugName;
        private String facName;
        private String hosDistrictCode;
        private String hoscode;
        private String miniUnit;
        /**
         * narcoticDrug and spiritDrug are stored as strings with no validation; any flag test on
         * them is left to callers.
         */
        private String narcoticDrug;
        private String packSize;
        private String packUnit;
        /**
         * pinYin, pinYinHeadChar and pyCode are three separate fields. None is derived from
         * drugName or from the others here, so each must be set on its own.
         */
        private String pinYin;
        private String pinYinHeadChar;
        private String printName;
        private String pyCode;
        private String recipeCode;
        /**
         * Separate from the outer price and unitPrice fields; no code here links them.
         */
        private String retprice;
        private String serial;
        private String specification;
        private String spiritDrug;
        private String updateDateTime;
        private String updateUserFlow;
        private String value;
        private String volUnit;
        /**
         * volum and volUnit are set independently, as are weight and weightUnit, so a value can
         * exist without its unit. Nothing here checks the pairing.
         */
        private String volum;
        private String weight;
        private String weightUnit;

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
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

        public String getDeleteMark() {
            return deleteMark;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public String getDosage() {
            return dosage;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public String getDosageName() {
            return dosageName;
        }

        public void setDosageName(String dosageName) {
            this.dosageName = dosageName;
        }

        public String getDosageUnit() {
            return dosageUnit;
        }

        public void setDosageUnit(String dosageUnit) {
            this.dosageUnit = dosageUnit;
        }

        public String getDrugCode() {
            return drugCode;
        }

        public void setDrugCode(String drugCode) {
            this.drugCode = drugCode;
        }

        public String getDrugItemFlow() {
            return drugItemFlow;
        }

        public void setDrugItemFlow(String drugItemFlow) {
            this.drugItemFlow = drugItemFlow;
        }

        public String getDrugName() {
            return drugName;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public String getFacName() {
            return facName;
        }

        public void setFacName(String facName) {
            this.facName = facName;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }

        public String getHoscode() {
            return hoscode;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public String getMiniUnit() {
            return miniUnit;
        }

        public void setMiniUnit(String miniUnit) {
            this.miniUnit = miniUnit;
        }

        public String getNarcoticDrug() {
            return narcoticDrug;
        }

        public void setNarcoticDrug(String narcoticDrug) {
            this.narcoticDrug = narcoticDrug;
        }

        public String getPackSize() {
            return packSize;
        }

        public void setPackSize(String packSize) {
            this.packSize = packSize;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public String getPinYin() {
            return pinYin;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public String getPinYinHeadChar() {
            return pinYinHeadChar;
        }

        public void setPinYinHeadChar(String pinYinHeadChar) {
            this.pinYinHeadChar = pinYinHeadChar;
        }

        public String getPrintName() {
            return printName;
        }

        public void setPrintName(String printName) {
            this.printName = printName;
        }

        public String getPyCode() {
            return pyCode;
        }

        public void setPyCode(String pyCode) {
            this.pyCode = pyCode;
        }

        public String getRecipeCode() {
            return recipeCode;
        }

        public void setRecipeCode(String recipeCode) {
            this.recipeCode = recipeCode;
        }

        public String getRetprice() {
            return retprice;
        }

        public void setRetprice(String retprice) {
            this.retprice = retprice;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getSpiritDrug() {
            return spiritDrug;
        }

        public void setSpiritDrug(String spiritDrug) {
            this.spiritDrug = spiritDrug;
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

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getVolUnit() {
            return volUnit;
        }

        public void setVolUnit(String volUnit) {
            this.volUnit = volUnit;
        }

        public String getVolum() {
            return volum;
        }

        public void setVolum(String volum) {
            this.volum = volum;
        }

        public String getWeight() {
            return weight;
        }

        /**
         * Stores the text as given, without trimming or unit conversion; pairing it with
         * weightUnit is up to the caller.
         */
        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public void setWeightUnit(String weightUnit) {
            this.weightUnit = weightUnit;
        }
    }
}
