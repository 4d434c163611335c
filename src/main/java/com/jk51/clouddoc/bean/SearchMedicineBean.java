/*
 * Carries a medicine search result: a code, a message, a total and a list of RecordBean items,
 * each describing one drug entry entirely in String fields. Both the outer type and RecordBean
 * implement Serializable, so a whole result can go through Java serialization provided the List
 * instance stored in record is itself serializable. The accessors only store and return what they
 * receive. Nothing ties total to the size of record, and no field is filled by default.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change then fail to read back with InvalidClassException.
 */
public class SearchMedicineBean implements Serializable{

    private int rspCode;
    private String rspMsg;
    /**
     * Independent of record: setting one never updates the other. A record list of 10 entries
     * stored beside a total of 40 is kept exactly as given, so total cannot stand in for
     * getRecord().size().
     */
    private int total;
    /**
     * Null until set. An empty list and a null list are different states, and callers must handle
     * both.
     */
    private List<RecordBean> record;


    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public int getTotal() {
        return total;
    }

    public List<RecordBean> getRecord() {
        return record;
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
     * Keeps the caller's list reference rather than a copy, so the caller and this bean share one
     * list afterwards.
     */
    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Must stay Serializable for the outer bean to serialize, because it is the element type of
     * record. A field of a non-serializable type added here would make writing the outer object
     * throw NotSerializableException. It is static, and its simple name is shared with the other
     * beans' RecordBean types, so qualify it when more than one is imported.
     */
    public static class RecordBean implements Serializable{

        /**
         * All drug attributes are Strings, including numeric-looking ones such as retprice,
         * packSize, weight and volum. Arithmetic or ordering by value therefore needs the caller
         * to parse them first; compared as text, "10" sorts before "9".
         */
        private String drugItemFlow;
        private String drugCode;
        private String recipeCode;
        private String hoscode;
        private String drugName;
        private String value;
        private String specification;
        private String retprice;
        private String hostype;
        private String pinYin;
        private String pinYinHeadChar;
        private String pyCode;
        private String dosage;
        private String dosageName;
        private String volum;
        private String volUnit;
        private String packSize;
        private String packUnit;
        private String dosageUnit;
        private String weight;
        private String weightUnit;
        /**
         * available, narcoticDrug, spiritDrug and deleteMark are text rather than boolean, so
         * whatever marker the source supplies must be compared as a string, and null only means
         * the setter was never called.
         */
        private String available;
        private String narcoticDrug;
        private String spiritDrug;
        private String createUserFlow;
        /**
         * Creation and update timestamps are plain strings; no format is parsed or checked here,
         * so two values compare only as text.
         */
        private String createDateTime;
        private String updateUserFlow;
        private String updateDateTime;
        private String deleteMark;
        private String serial;
        private String printName;
        private String facName;
        private String miniUnit;
        private String hosDistrictCode;



        /**
         * Each getter returns the stored reference directly, with no defaulting, so a field that
         * was never set comes back as null.
         */
        public String getDrugItemFlow() {
            return drugItemFlow;
        }

        public String getDrugCode() {
            return drugCode;
        }

        public String getRecipeCode() {
            return recipeCode;
        }

        public String getHoscode() {
            return hoscode;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getValue() {
            return value;
        }

        public String getSpecification() {
            return specification;
        }

        public String getRetprice() {
            return retprice;
        }

        public String getHostype() {
            return hostype;
        }

        public String getPinYin() {
            return pinYin;
        }

        public String getPinYinHeadChar() {
            return pinYinHeadChar;
        }

        public String getPyCode() {
            return pyCode;
        }

        public String getDosage() {
            return dosage;
        }

        public String getDosageName() {
            return dosageName;
        }

        public String getVolum() {
            return volum;
        }

        public String getVolUnit() {
            return volUnit;
        }

        public String getPackSize() {
            return packSize;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public String getDosageUnit() {
            return dosageUnit;
        }

        public String getWeight() {
            return weight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public String getAvailable() {
            return available;
        }

        public String getNarcoticDrug() {
            return narcoticDrug;
        }

        public String getSpiritDrug() {
            return spiritDrug;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getUpdateUserFlow() {
            return updateUserFlow;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getSerial() {
            return serial;
        }

        public String getPrintName() {
            return printName;
        }

        public String getFacName() {
            return facName;
        }

        public String getMiniUnit() {
            return miniUnit;
        }

        public String getHosDistrictCode() {
            return hosDistrictCode;
        }

        /**
         * Each setter accepts any value, including null and the empty string, with no validation,
         * trimming or conversion, and overwrites the previous value.
         */
        public void setDrugItemFlow(String drugItemFlow) {
            this.drugItemFlow = drugItemFlow;
        }

        public void setDrugCode(String drugCode) {
            this.drugCode = drugCode;
        }

        public void setRecipeCode(String recipeCode) {
            this.recipeCode = recipeCode;
        }

        public void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setRetprice(String retprice) {
            this.retprice = retprice;
        }

        public void setHostype(String hostype) {
            this.hostype = hostype;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public void setPinYinHeadChar(String pinYinHeadChar) {
            this.pinYinHeadChar = pinYinHeadChar;
        }

        public void setPyCode(String pyCode) {
            this.pyCode = pyCode;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public void setDosageName(String dosageName) {
            this.dosageName = dosageName;
        }

        public void setVolum(String volum) {
            this.volum = volum;
        }

        public void setVolUnit(String volUnit) {
            this.volUnit = volUnit;
        }

        public void setPackSize(String packSize) {
            this.packSize = packSize;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public void setDosageUnit(String dosageUnit) {
            this.dosageUnit = dosageUnit;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setWeightUnit(String weightUnit) {
            this.weightUnit = weightUnit;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public void setNarcoticDrug(String narcoticDrug) {
            this.narcoticDrug = narcoticDrug;
        }

        public void setSpiritDrug(String spiritDrug) {
            this.spiritDrug = spiritDrug;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setUpdateUserFlow(String updateUserFlow) {
            this.updateUserFlow = updateUserFlow;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setPrintName(String printName) {
            this.printName = printName;
        }

        public void setFacName(String facName) {
            this.facName = facName;
        }

        public void setMiniUnit(String miniUnit) {
            this.miniUnit = miniUnit;
        }

        public void setHosDistrictCode(String hosDistrictCode) {
            this.hosDistrictCode = hosDistrictCode;
        }
    }
}
