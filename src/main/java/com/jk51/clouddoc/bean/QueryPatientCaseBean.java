/*
 * Holds the reply to a patient-case query as a tree of mutable beans that carry data and run no
 * logic of their own. At the top is an envelope with a response code, a message, a total and one
 * DataBean. The DataBean holds a case record, a complaint, a diagnosis name and list, image URLs,
 * and three kinds of two- or three-level groups: assay groups with entries, check groups with
 * entries, and recipe groups with drug lines that may point to a drug record. A producer fills the
 * tree through setters and readers walk it through getters. No object is shared between levels
 * unless the caller passes the same instance twice, and nothing needs calling in any order, except
 * that a nested object stays null until its setter has run.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. It declares no constructor, so the implicit no-argument one is the only way to
 * create it, and every field starts at its Java default (null for references, 0 for ints) until a
 * setter runs. It implements Serializable without declaring serialVersionUID, so the JVM computes
 * one from the class shape. Adding, removing or retyping a field therefore makes previously
 * serialized instances fail to read back, with InvalidClassException. Every nested type must also
 * stay Serializable, or writing a root that reaches a non-null instance of it throws
 * NotSerializableException.
 */
public class QueryPatientCaseBean implements Serializable {

    /**
     * The only link to the payload. It is null until setData runs, so code that chains
     * getData().getPatientCase() or iterates its lists must check for null first, or it throws
     * NullPointerException on a reply that carried no data.
     */
    private DataBean data;
    /**
     * A primitive int, so it can never be absent. A reply that never set it reads 0, which looks
     * the same as a reply that set 0 explicitly. No code here gives any value a meaning, so
     * callers must decide what counts as success.
     */
    private int rspCode;
    /**
     * Message text kept exactly as given, with no trimming or checks. It reads null when never
     * set.
     */
    private String rspMsg;
    /**
     * Stored on its own and never compared with the size of any list inside data. A total of 5
     * next to a list of 2 entries is kept as is. It is limited to the int range, so anything above
     * 2147483647 cannot be held.
     */
    private int total;

    /**
     * Root getters return the stored value directly. getData hands back the same DataBean
     * instance, so changes made through it show up in this root and in anything else holding that
     * instance.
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
     * Root setters store their argument without checks. Null, negative numbers and empty strings
     * are all accepted, and a later call simply overwrites the earlier value.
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
     * Static nested class, so it keeps no hidden reference to an enclosing QueryPatientCaseBean.
     * It can be created, passed around and serialized on its own, and the same holds for every
     * nested bean below. Each of its fields is independent: any mix of null, empty and filled
     * lists is allowed, and nothing here tells a null list apart from an empty one.
     */
    public static class DataBean implements Serializable{

        /**
         * Holds exactly one case record object, not a collection. It is null until setPatientCase
         * runs.
         */
        private PatientCaseBean patientCase;
        /**
         * Holds one ComplaintsBean instance rather than a list. It is null when the payload has no
         * complaint set.
         */
        private ComplaintsBean complaints;
        /**
         * A standalone string stored apart from the diagnosisName fields inside diagnosisList. No
         * code keeps the two in step, so after one list entry is renamed this field still holds
         * its earlier text.
         */
        private String diagnosisName;
        /**
         * Two levels deep: each AssayTypesBean in this list carries its own assayInfos list of
         * entries. A full walk therefore needs a nested loop, with a null check at both levels.
         */
        private List<AssayTypesBean> assayTypes;
        /**
         * Built the same way as assayTypes, with CheckTypesBean groups each holding a checkInfos
         * list. The two hierarchies share no type, so code written for one does not compile
         * against the other.
         */
        private List<CheckTypesBean> checkTypes;
        /**
         * Ordered as given by whoever set it. Entries keep their own seq text, but nothing here
         * sorts the list by it.
         */
        private List<DiagnosisListBean> diagnosisList;
        /**
         * Plain strings with no URL parsing or validation. Duplicates, empty strings and nulls are
         * all kept, in the order supplied.
         */
        private List<String> imgUrlList;
        /**
         * Three levels deep. Each recipe group holds recipeDetailsList lines, and each line may
         * hold one DrugItemBean, so a full walk needs null checks at every level.
         */
        private List<RecipeDetailExtListBean> recipeDetailExtList;

        /**
         * DataBean getters return the stored List references, not copies. Adding to or clearing a
         * list returned here changes this bean's contents, and a field never set returns null
         * rather than an empty list.
         */
        public List<AssayTypesBean> getAssayTypes() {
            return assayTypes;
        }

        public List<CheckTypesBean> getCheckTypes() {
            return checkTypes;
        }

        public ComplaintsBean getComplaints() {
            return complaints;
        }

        public List<DiagnosisListBean> getDiagnosisList() {
            return diagnosisList;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public PatientCaseBean getPatientCase() {
            return patientCase;
        }

        public List<RecipeDetailExtListBean> getRecipeDetailExtList() {
            return recipeDetailExtList;
        }

        /**
         * DataBean setters keep the caller's list instance, so later changes the caller makes to
         * that list appear here too. To serialize the tree, the concrete List must itself be
         * serializable. ArrayList is, but a subList view taken from an ArrayList is not and makes
         * writing fail.
         */
        public void setAssayTypes(List<AssayTypesBean> assayTypes) {
            this.assayTypes = assayTypes;
        }

        public void setCheckTypes(List<CheckTypesBean> checkTypes) {
            this.checkTypes = checkTypes;
        }

        public void setComplaints(ComplaintsBean complaints) {
            this.complaints = complaints;
        }

        public void setDiagnosisList(List<DiagnosisListBean> diagnosisList) {
            this.diagnosisList = diagnosisList;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public void setImgUrlList(List<String> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }

        public void setPatientCase(PatientCaseBean patientCase) {
            this.patientCase = patientCase;
        }

        public void setRecipeDetailExtList(List<RecipeDetailExtListBean> recipeDetailExtList) {
            this.recipeDetailExtList = recipeDetailExtList;
        }

        /**
         * One assay group. It holds its own code, name and hospital fields plus a list of entries.
         * The group's assayTypeCode, assayTypeFlow and assayTypeName are separate from the fields
         * of the same names inside each AssayInfosBean, and no code checks that they match. A
         * group whose code differs from its entries' codes is stored without complaint.
         */
        public static class AssayTypesBean implements Serializable{

            /**
             * assayTypeCode, assayTypeFlow and assayTypeName are kept as opaque strings. They are
             * never parsed, trimmed or looked up here.
             */
            private String assayTypeCode;
            private String assayTypeFlow;
            private String assayTypeName;
            /**
             * Timestamps are kept as text, not as a date or time type. Comparing two with
             * String.compareTo orders them by character, which matches time order only when both
             * use the same fixed-width layout. Nothing here checks that they do.
             */
            private String createDateTime;
            private String createUserFlow;
            /**
             * deleteMark and useMark are strings, not booleans. No code maps their values to true
             * or false, so any check must compare the exact text the source sends and must handle
             * null when the field was absent.
             */
            private String deleteMark;
            /**
             * The hospital code, district code, district name and hospital name are repeated
             * inside each entry. Each level keeps its own copy, so a change at the group level
             * does not reach its entries.
             */
            private String hosCode;
            private String hosDistrictCode;
            private String hosDistrictName;
            private String hosName;
            private String updateDateTime;
            /**
             * The update user and update time are kept apart from the create fields. No code fills
             * one from the other, so either may be null while the other is set.
             */
            private String updateUserFlow;
            private String useMark;
            /**
             * Entries belonging to this group. It is null until setAssayInfos runs, and a group
             * with no entries may hold either null or an empty list.
             */
            private List<AssayInfosBean> assayInfos;

            /**
             * Assay group getters return stored values unchanged. getAssayInfos returns the live
             * list reference, so edits through it change this group.
             */
            public List<AssayInfosBean> getAssayInfos() {
                return assayInfos;
            }

            public String getAssayTypeCode() {
                return assayTypeCode;
            }

            public String getAssayTypeFlow() {
                return assayTypeFlow;
            }

            public String getAssayTypeName() {
                return assayTypeName;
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

            public String getHosCode() {
                return hosCode;
            }

            public String getHosDistrictCode() {
                return hosDistrictCode;
            }

            public String getHosDistrictName() {
                return hosDistrictName;
            }

            public String getHosName() {
                return hosName;
            }

            public String getUpdateDateTime() {
                return updateDateTime;
            }

            public String getUpdateUserFlow() {
                return updateUserFlow;
            }

            public String getUseMark() {
                return useMark;
            }

            /**
             * Assay group setters overwrite without checks. setAssayInfos stores the list
             * reference itself, so the caller and this bean then share one list.
             */
            public void setAssayInfos(List<AssayInfosBean> assayInfos) {
                this.assayInfos = assayInfos;
            }

            public void setAssayTypeCode(String assayTypeCode) {
                this.assayTypeCode = assayTypeCode;
            }

            public void setAssayTypeFlow(String assayTypeFlow) {
                this.assayTypeFlow = assayTypeFlow;
            }

            public void setAssayTypeName(String assayTypeName) {
                this.assayTypeName = assayTypeName;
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

            public void setHosCode(String hosCode) {
                this.hosCode = hosCode;
            }

            public void setHosDistrictCode(String hosDistrictCode) {
                this.hosDistrictCode = hosDistrictCode;
            }

            public void setHosDistrictName(String hosDistrictName) {
                this.hosDistrictName = hosDistrictName;
            }

            public void setHosName(String hosName) {
                this.hosName = hosName;
            }

            public void setUpdateDateTime(String updateDateTime) {
                this.updateDateTime = updateDateTime;
            }

            public void setUpdateUserFlow(String updateUserFlow) {
                this.updateUserFlow = updateUserFlow;
            }

            public void setUseMark(String useMark) {
                this.useMark = useMark;
            }

            /**
             * One assay entry. Besides its own fields, it repeats its group's type fields and the
             * patient's identity fields. One patient's name, ID number and mobile can therefore
             * appear in many entries, and each copy is set independently, so they can differ.
             * Unlike CheckInfosBean, it has assayPlace, createUserFlow, depCode, doctorCode,
             * hosCode, hosDistrictCode, isPay, isUrgent and reportState.
             */
            public static class AssayInfosBean implements Serializable{

                /**
                 * applicationDate and applicationNum are plain strings with no parsing. A number
                 * kept as text keeps any leading zeros.
                 */
                private String applicationDate;
                private String applicationNum;
                private String assayInfoFlow;
                private String assayPlace;
                private String assayProCode;
                private String assayProFlow;
                private String assayProName;
                private String assayTypeCode;
                private String assayTypeFlow;
                private String assayTypeName;
                /**
                 * Birthday is stored as text. No age is worked out from it anywhere in this tree,
                 * and ComplaintsBean's patientAge is a separate field that is never linked to this
                 * one.
                 */
                private String birthday;
                /**
                 * A double holding a charge. It stays separate from price, with no relation
                 * computed between the two, and an unset value reads 0.0, so a missing charge
                 * looks the same as a free one. Sums follow binary floating point: adding 0.1 and
                 * 0.2 gives 0.30000000000000004, so totals built from these fields show that drift
                 * unless rounded.
                 */
                private double chargePrice;
                private String createDateTime;
                private String createUserFlow;
                private String deleteMark;
                private String depCode;
                private String depName;
                private String doctorCode;
                private String hosCode;
                private String hosDistrictCode;
                private String hosName;
                /**
                 * isPay and isUrgent are strings, not booleans. Forms such as "1", "true" or "Y"
                 * are not interpreted here, so callers must match whatever exact text the source
                 * uses.
                 */
                private String isPay;
                private String isUrgent;
                /**
                 * A count or number held as text. Doing arithmetic with it needs parsing first,
                 * and Integer.parseInt throws NumberFormatException on text such as "" or "2.5".
                 */
                private String num;
                private String patientFlow;
                /**
                 * patientIdnum, patientMobile and patientName hold personal data. No toString
                 * override exists, so string concatenation or logging of the bean prints only the
                 * class name and hash code. Java serialization of the tree, however, writes every
                 * one of these values.
                 */
                private String patientIdnum;
                private String patientMobile;
                private String patientName;
                /**
                 * A second double, independent of chargePrice. It defaults to 0.0 and takes any
                 * double, including negative values, NaN and infinities.
                 */
                private double price;
                /**
                 * reportState and resMark are kept as raw strings. No state machine or value list
                 * is enforced here, so any text, including null, is accepted.
                 */
                private String reportState;
                private String resMark;
                /**
                 * A string that also appears in ComplaintsBean, PatientCaseBean, DiagnosisListBean
                 * and RecipeDetailsListBean. No code links those copies, so tying an entry to its
                 * complaint or case means comparing these strings yourself, with equals rather
                 * than ==.
                 */
                private String reservcode;
                private String sex;
                private String useMark;

                /**
                 * Assay entry getters return fields unchanged. The double getters return
                 * primitives, so they never return null and give 0.0 when unset.
                 */
                public String getApplicationDate() {
                    return applicationDate;
                }

                public String getApplicationNum() {
                    return applicationNum;
                }

                public String getAssayInfoFlow() {
                    return assayInfoFlow;
                }

                public String getAssayPlace() {
                    return assayPlace;
                }

                public String getAssayProCode() {
                    return assayProCode;
                }

                public String getAssayProFlow() {
                    return assayProFlow;
                }

                public String getAssayProName() {
                    return assayProName;
                }

                public String getAssayTypeCode() {
                    return assayTypeCode;
                }

                public String getAssayTypeFlow() {
                    return assayTypeFlow;
                }

                public String getAssayTypeName() {
                    return assayTypeName;
                }

                public String getBirthday() {
                    return birthday;
                }

                public double getChargePrice() {
                    return chargePrice;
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

                public String getDepCode() {
                    return depCode;
                }

                public String getDepName() {
                    return depName;
                }

                public String getDoctorCode() {
                    return doctorCode;
                }

                public String getHosCode() {
                    return hosCode;
                }

                public String getHosDistrictCode() {
                    return hosDistrictCode;
                }

                public String getHosName() {
                    return hosName;
                }

                public String getIsPay() {
                    return isPay;
                }

                public String getIsUrgent() {
                    return isUrgent;
                }

                public String getNum() {
                    return num;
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

                public double getPrice() {
                    return price;
                }

                public String getReportState() {
                    return reportState;
                }

                public String getResMark() {
                    return resMark;
                }

                public String getReservcode() {
                    return reservcode;
                }

                public String getSex() {
                    return sex;
                }

                public String getUseMark() {
                    return useMark;
                }

                /**
                 * Assay entry setters store their input as given. Nothing is normalised, so " 12"
                 * and "12" are kept as different values.
                 */
                public void setApplicationDate(String applicationDate) {
                    this.applicationDate = applicationDate;
                }

                public void setApplicationNum(String applicationNum) {
                    this.applicationNum = applicationNum;
                }

                public void setAssayInfoFlow(String assayInfoFlow) {
                    this.assayInfoFlow = assayInfoFlow;
                }

                public void setAssayPlace(String assayPlace) {
                    this.assayPlace = assayPlace;
                }

                public void setAssayProCode(String assayProCode) {
                    this.assayProCode = assayProCode;
                }

                public void setAssayProFlow(String assayProFlow) {
                    this.assayProFlow = assayProFlow;
                }

                public void setAssayProName(String assayProName) {
                    this.assayProName = assayProName;
                }

                public void setAssayTypeCode(String assayTypeCode) {
                    this.assayTypeCode = assayTypeCode;
                }

                public void setAssayTypeFlow(String assayTypeFlow) {
                    this.assayTypeFlow = assayTypeFlow;
                }

                public void setAssayTypeName(String assayTypeName) {
                    this.assayTypeName = assayTypeName;
                }

                public void setBirthday(String birthday) {
                    this.birthday = birthday;
                }

                /**
                 * Accepts any double. Rounding to currency precision is not done here, so 1.005 is
                 * stored as the nearest binary value, which is slightly below 1.005.
                 */
                public void setChargePrice(double chargePrice) {
                    this.chargePrice = chargePrice;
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

                public void setDepCode(String depCode) {
                    this.depCode = depCode;
                }

                public void setDepName(String depName) {
                    this.depName = depName;
                }

                public void setDoctorCode(String doctorCode) {
                    this.doctorCode = doctorCode;
                }

                public void setHosCode(String hosCode) {
                    this.hosCode = hosCode;
                }

                public void setHosDistrictCode(String hosDistrictCode) {
                    this.hosDistrictCode = hosDistrictCode;
                }

                public void setHosName(String hosName) {
                    this.hosName = hosName;
                }

                public void setIsPay(String isPay) {
                    this.isPay = isPay;
                }

                public void setIsUrgent(String isUrgent) {
                    this.isUrgent = isUrgent;
                }

                public void setNum(String num) {
                    this.num = num;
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

                /**
                 * Stores price on its own. chargePrice is not updated to match, so changing one
                 * leaves the other as it was.
                 */
                public void setPrice(double price) {
                    this.price = price;
                }

                public void setReportState(String reportState) {
                    this.reportState = reportState;
                }

                public void setResMark(String resMark) {
                    this.resMark = resMark;
                }

                public void setReservcode(String reservcode) {
                    this.reservcode = reservcode;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public void setUseMark(String useMark) {
                    this.useMark = useMark;
                }
            }
        }

        /**
         * One check group, matching AssayTypesBean field for field but with check-prefixed names.
         * The two share no superclass or interface, so a field added to one is not added to the
         * other, and code handling both must be written twice or use reflection.
         */
        public static class CheckTypesBean implements Serializable{

            private String checkTypeCode;
            private String checkTypeFlow;
            private String checkTypeName;
            private String createDateTime;
            private String createUserFlow;
            private String deleteMark;
            private String hosCode;
            private String hosDistrictCode;
            private String hosDistrictName;
            private String hosName;
            private String updateDateTime;
            private String updateUserFlow;
            private String useMark;
            /**
             * Entries for this group. It may be null or empty, and no code checks that each
             * entry's checkTypeCode matches this group's.
             */
            private List<CheckInfosBean> checkInfos;

            /**
             * Check group getters return stored values directly. getCheckInfos returns the same
             * list instance, not a copy.
             */
            public List<CheckInfosBean> getCheckInfos() {
                return checkInfos;
            }

            public String getCheckTypeCode() {
                return checkTypeCode;
            }

            public String getCheckTypeFlow() {
                return checkTypeFlow;
            }

            public String getCheckTypeName() {
                return checkTypeName;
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

            public String getHosCode() {
                return hosCode;
            }

            public String getHosDistrictCode() {
                return hosDistrictCode;
            }

            public String getHosDistrictName() {
                return hosDistrictName;
            }

            public String getHosName() {
                return hosName;
            }

            public String getUpdateDateTime() {
                return updateDateTime;
            }

            public String getUpdateUserFlow() {
                return updateUserFlow;
            }

            public String getUseMark() {
                return useMark;
            }

            /**
             * Check group setters overwrite without checks. The list reference passed to
             * setCheckInfos becomes shared with the caller.
             */
            public void setCheckInfos(List<CheckInfosBean> checkInfos) {
                this.checkInfos = checkInfos;
            }

            public void setCheckTypeCode(String checkTypeCode) {
                this.checkTypeCode = checkTypeCode;
            }

            public void setCheckTypeFlow(String checkTypeFlow) {
                this.checkTypeFlow = checkTypeFlow;
            }

            public void setCheckTypeName(String checkTypeName) {
                this.checkTypeName = checkTypeName;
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

            public void setHosCode(String hosCode) {
                this.hosCode = hosCode;
            }

            public void setHosDistrictCode(String hosDistrictCode) {
                this.hosDistrictCode = hosDistrictCode;
            }

            public void setHosDistrictName(String hosDistrictName) {
                this.hosDistrictName = hosDistrictName;
            }

            public void setHosName(String hosName) {
                this.hosName = hosName;
            }

            public void setUpdateDateTime(String updateDateTime) {
                this.updateDateTime = updateDateTime;
            }

            public void setUpdateUserFlow(String updateUserFlow) {
                this.updateUserFlow = updateUserFlow;
            }

            public void setUseMark(String useMark) {
                this.useMark = useMark;
            }

            /**
             * One check entry, with 25 fields against the 34 of AssayInfosBean. It has none of
             * assayPlace's counterpart, createUserFlow, depCode, doctorCode, hosCode,
             * hosDistrictCode, isPay, isUrgent or reportState. Code that treats assay and check
             * entries alike must not rely on those fields here.
             */
            public static class CheckInfosBean implements Serializable{

                /**
                 * Application date and number are text, with no date parsing or numeric conversion
                 * applied.
                 */
                private String applicationDate;
                private String applicationNum;
                private String birthday;
                /**
                 * A double charge, independent of price below. It reads 0.0 when never set, so an
                 * absent charge and a zero charge look the same.
                 */
                private double chargePrice;
                private String checkInfoFlow;
                private String checkProCode;
                private String checkProFlow;
                private String checkProName;
                private String checkTypeCode;
                private String checkTypeFlow;
                private String checkTypeName;
                private String createDateTime;
                private String deleteMark;
                private String depName;
                private String hosName;
                /**
                 * A count held as text. Any parse failure surfaces only in the caller that
                 * converts it.
                 */
                private String num;
                private String patientFlow;
                private String patientIdnum;
                /**
                 * These patient fields duplicate those in each assay entry and in ComplaintsBean.
                 * Every copy is set separately and none is checked against another.
                 */
                private String patientMobile;
                private String patientName;
                /**
                 * A double price that accepts any value. The same floating-point rounding applies
                 * as for chargePrice.
                 */
                private double price;
                private String resMark;
                private String reservcode;
                private String sex;
                private String useMark;

                /**
                 * Check entry getters hand back stored values. The two double getters default to
                 * 0.0 rather than null.
                 */
                public String getApplicationDate() {
                    return applicationDate;
                }

                public String getApplicationNum() {
                    return applicationNum;
                }

                public String getBirthday() {
                    return birthday;
                }

                public double getChargePrice() {
                    return chargePrice;
                }

                public String getCheckInfoFlow() {
                    return checkInfoFlow;
                }

                public String getCheckProCode() {
                    return checkProCode;
                }

                public String getCheckProFlow() {
                    return checkProFlow;
                }

                public String getCheckProName() {
                    return checkProName;
                }

                public String getCheckTypeCode() {
                    return checkTypeCode;
                }

                public String getCheckTypeFlow() {
                    return checkTypeFlow;
                }

                public String getCheckTypeName() {
                    return checkTypeName;
                }

                public String getCreateDateTime() {
                    return createDateTime;
                }

                public String getDeleteMark() {
                    return deleteMark;
                }

                public String getDepName() {
                    return depName;
                }

                public String getHosName() {
                    return hosName;
                }

                public String getNum() {
                    return num;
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

                public double getPrice() {
                    return price;
                }

                public String getResMark() {
                    return resMark;
                }

                public String getReservcode() {
                    return reservcode;
                }

                public String getSex() {
                    return sex;
                }

                public String getUseMark() {
                    return useMark;
                }

                /**
                 * Check entry setters assign directly, with no validation of format, range or
                 * null.
                 */
                public void setApplicationDate(String applicationDate) {
                    this.applicationDate = applicationDate;
                }

                public void setApplicationNum(String applicationNum) {
                    this.applicationNum = applicationNum;
                }

                public void setBirthday(String birthday) {
                    this.birthday = birthday;
                }

                public void setChargePrice(double chargePrice) {
                    this.chargePrice = chargePrice;
                }

                public void setCheckInfoFlow(String checkInfoFlow) {
                    this.checkInfoFlow = checkInfoFlow;
                }

                public void setCheckProCode(String checkProCode) {
                    this.checkProCode = checkProCode;
                }

                public void setCheckProFlow(String checkProFlow) {
                    this.checkProFlow = checkProFlow;
                }

                public void setCheckProName(String checkProName) {
                    this.checkProName = checkProName;
                }

                public void setCheckTypeCode(String checkTypeCode) {
                    this.checkTypeCode = checkTypeCode;
                }

                public void setCheckTypeFlow(String checkTypeFlow) {
                    this.checkTypeFlow = checkTypeFlow;
                }

                public void setCheckTypeName(String checkTypeName) {
                    this.checkTypeName = checkTypeName;
                }

                public void setCreateDateTime(String createDateTime) {
                    this.createDateTime = createDateTime;
                }

                public void setDeleteMark(String deleteMark) {
                    this.deleteMark = deleteMark;
                }

                public void setDepName(String depName) {
                    this.depName = depName;
                }

                public void setHosName(String hosName) {
                    this.hosName = hosName;
                }

                public void setNum(String num) {
                    this.num = num;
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

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setResMark(String resMark) {
                    this.resMark = resMark;
                }

                public void setReservcode(String reservcode) {
                    this.reservcode = reservcode;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public void setUseMark(String useMark) {
                    this.useMark = useMark;
                }
            }
        }

        /**
         * One complaint record. Its names depname, docname and hoscode are lowercase, unlike
         * hosCode elsewhere, so JavaBeans introspection sees the property hoscode here and hosCode
         * in other beans. Tools that map by property name treat them as different keys.
         */
        public static class ComplaintsBean implements Serializable{

            /**
             * againVisitMark is a string flag whose values are never interpreted in this tree.
             */
            private String againVisitMark;
            private String complaintsFlow;
            private String createDateTime;
            private String deleteMark;
            private String depname;
            private String docname;
            private String hoscode;
            /**
             * illnessDetails is free text of any length. illnessImagesUrl is a single string,
             * unlike DataBean's imgUrlList, and no code splits it into several URLs.
             */
            private String illnessDetails;
            private String illnessImagesUrl;
            /**
             * patientAge is stored as text and is never derived from any birthday field. It can
             * disagree with the birthdays held in assay or check entries.
             */
            private String patientAge;
            private String patientFlow;
            /**
             * patientIdnum, patientName, patientSex and telephone are personal values kept as
             * given. As with every bean here, there is no toString override, so they do not show
             * up in default logging output.
             */
            private String patientIdnum;
            private String patientName;
            private String patientSex;
            /**
             * The reservcode copy used to match this complaint with the case, diagnoses and recipe
             * lines, by string comparison done by the caller.
             */
            private String reservcode;
            private String telephone;

            /**
             * Complaint getters return fields unchanged. Each returns null for any field never
             * set.
             */
            public String getAgainVisitMark() {
                return againVisitMark;
            }

            public String getComplaintsFlow() {
                return complaintsFlow;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public String getDeleteMark() {
                return deleteMark;
            }

            public String getDepname() {
                return depname;
            }

            public String getDocname() {
                return docname;
            }

            public String getHoscode() {
                return hoscode;
            }

            public String getIllnessDetails() {
                return illnessDetails;
            }

            public String getIllnessImagesUrl() {
                return illnessImagesUrl;
            }

            public String getPatientAge() {
                return patientAge;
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

            public String getReservcode() {
                return reservcode;
            }

            public String getTelephone() {
                return telephone;
            }

            /**
             * Complaint setters assign directly. Nothing is trimmed, and passing null clears a
             * field.
             */
            public void setAgainVisitMark(String againVisitMark) {
                this.againVisitMark = againVisitMark;
            }

            public void setComplaintsFlow(String complaintsFlow) {
                this.complaintsFlow = complaintsFlow;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setDeleteMark(String deleteMark) {
                this.deleteMark = deleteMark;
            }

            public void setDepname(String depname) {
                this.depname = depname;
            }

            public void setDocname(String docname) {
                this.docname = docname;
            }

            public void setHoscode(String hoscode) {
                this.hoscode = hoscode;
            }

            public void setIllnessDetails(String illnessDetails) {
                this.illnessDetails = illnessDetails;
            }

            public void setIllnessImagesUrl(String illnessImagesUrl) {
                this.illnessImagesUrl = illnessImagesUrl;
            }

            public void setPatientAge(String patientAge) {
                this.patientAge = patientAge;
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

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }
        }

        /**
         * One case record. It holds the strings clcs, gms, jczz, jws, xbs and zs exactly as
         * supplied, with no parsing or lookup, so their content is whatever the source sent.
         * Department, doctor and hospital fields sit next to them, and isSend is the only
         * primitive field.
         */
        public static class PatientCaseBean implements Serializable{

            /**
             * caseFlow also appears in DiagnosisListBean and RecipeDetailsListBean. No code joins
             * them, so grouping diagnoses or drug lines under this case means comparing these
             * strings.
             */
            private String caseFlow;
            private String clcs;
            private String createDateTime;
            private String createUserFlow;
            private String deleteMark;
            /**
             * depid and docid are identifiers held as text. They sit beside depname and docname,
             * and no code checks that each pair matches.
             */
            private String depid;
            private String depname;
            private String docid;
            private String docname;
            private String gms;
            /**
             * The hospital district code, hospital code and hospital name are held as plain text.
             * hoscode is lowercase here, as in ComplaintsBean, but differs from hosCode in the
             * group beans.
             */
            private String hosDistrictCode;
            private String hoscode;
            private String hosname;
            /**
             * A primitive int, so an unset value reads 0, the same as an explicit 0. Any int is
             * accepted, and no value is given meaning here.
             */
            private int isSend;
            private String jczz;
            private String jws;
            private String patientFlow;
            private String reservcode;
            private String updateDateTime;
            private String updateUserFlow;
            private String xbs;
            private String zs;

            /**
             * Case getters return stored values directly. getIsSend never returns null.
             */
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

            public String getGms() {
                return gms;
            }

            public String getHosDistrictCode() {
                return hosDistrictCode;
            }

            public String getHoscode() {
                return hoscode;
            }

            public String getHosname() {
                return hosname;
            }

            public int getIsSend() {
                return isSend;
            }

            public String getJczz() {
                return jczz;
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

            public String getUpdateDateTime() {
                return updateDateTime;
            }

            public String getUpdateUserFlow() {
                return updateUserFlow;
            }

            public String getXbs() {
                return xbs;
            }

            public String getZs() {
                return zs;
            }

            /**
             * Case setters store without checks, so any string, including null, replaces the
             * current value.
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

            public void setGms(String gms) {
                this.gms = gms;
            }

            public void setHosDistrictCode(String hosDistrictCode) {
                this.hosDistrictCode = hosDistrictCode;
            }

            public void setHoscode(String hoscode) {
                this.hoscode = hoscode;
            }

            public void setHosname(String hosname) {
                this.hosname = hosname;
            }

            /**
             * Takes any int, negative values included. Nothing limits it to a set of flag values.
             */
            public void setIsSend(int isSend) {
                this.isSend = isSend;
            }

            public void setJczz(String jczz) {
                this.jczz = jczz;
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

            public void setUpdateDateTime(String updateDateTime) {
                this.updateDateTime = updateDateTime;
            }

            public void setUpdateUserFlow(String updateUserFlow) {
                this.updateUserFlow = updateUserFlow;
            }

            public void setXbs(String xbs) {
                this.xbs = xbs;
            }

            public void setZs(String zs) {
                this.zs = zs;
            }
        }

        /**
         * One diagnosis entry. Its seq is a String, while RecipeDetailsListBean.seq is an int, so
         * the two order differently. Sorting by this field with String comparison puts "10" before
         * "9" because '1' sorts before '9'. Parse it with Integer.parseInt first if numeric order
         * is needed.
         */
        public static class DiagnosisListBean  implements Serializable{

            /**
             * caseFlow, patientFlow, reservcode and docid tie this diagnosis to other records only
             * through matching text. Nothing here enforces that the referenced records exist.
             */
            private String caseFlow;
            private String createDateTime;
            private String createUserFlow;
            private String deleteMark;
            /**
             * diagnosisCode, diagnosisName, diagnosisMark and diagnosisType are uninterpreted
             * strings. diagnosisName here is independent of DataBean.diagnosisName.
             */
            private String diagnosisCode;
            private String diagnosisFlow;
            private String diagnosisMark;
            private String diagnosisName;
            private String diagnosisType;
            private String docid;
            private String patientFlow;
            private String reservcode;
            private String seq;

            /**
             * Diagnosis getters return fields unchanged. Each returns null when never set.
             */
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

            public String getDiagnosisCode() {
                return diagnosisCode;
            }

            public String getDiagnosisFlow() {
                return diagnosisFlow;
            }

            public String getDiagnosisMark() {
                return diagnosisMark;
            }

            public String getDiagnosisName() {
                return diagnosisName;
            }

            public String getDiagnosisType() {
                return diagnosisType;
            }

            public String getDocid() {
                return docid;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public String getReservcode() {
                return reservcode;
            }

            public String getSeq() {
                return seq;
            }

            /**
             * Diagnosis setters overwrite directly. Changing seq does not reorder DataBean's
             * diagnosisList.
             */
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

            public void setDiagnosisCode(String diagnosisCode) {
                this.diagnosisCode = diagnosisCode;
            }

            public void setDiagnosisFlow(String diagnosisFlow) {
                this.diagnosisFlow = diagnosisFlow;
            }

            public void setDiagnosisMark(String diagnosisMark) {
                this.diagnosisMark = diagnosisMark;
            }

            public void setDiagnosisName(String diagnosisName) {
                this.diagnosisName = diagnosisName;
            }

            public void setDiagnosisType(String diagnosisType) {
                this.diagnosisType = diagnosisType;
            }

            public void setDocid(String docid) {
                this.docid = docid;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }
        }

        /**
         * One recipe group header with its own code, flow, name and hospital code, plus its detail
         * lines. recipeCode, recipeFlow and recipeName also appear on each line, and recipeCode
         * appears again in the drug item. No code checks that these copies agree.
         */
        public static class RecipeDetailExtListBean implements Serializable{

            private String hosCode;
            private String recipeCode;
            private String recipeFlow;
            private String recipeName;
            /**
             * Detail lines for this recipe. The list may be null or empty, and lines are kept in
             * the order supplied, not sorted by seq.
             */
            private List<RecipeDetailsListBean> recipeDetailsList;

            /**
             * Recipe group getters return stored values. getRecipeDetailsList returns the live
             * list, so edits through it change this group.
             */
            public String getHosCode() {
                return hosCode;
            }

            public String getRecipeCode() {
                return recipeCode;
            }

            public String getRecipeFlow() {
                return recipeFlow;
            }

            public String getRecipeName() {
                return recipeName;
            }

            public List<RecipeDetailsListBean> getRecipeDetailsList() {
                return recipeDetailsList;
            }

            /**
             * Recipe group setters store their argument as is. The list passed to
             * setRecipeDetailsList is shared with the caller afterwards.
             */
            public void setHosCode(String hosCode) {
                this.hosCode = hosCode;
            }

            public void setRecipeCode(String recipeCode) {
                this.recipeCode = recipeCode;
            }

            public void setRecipeFlow(String recipeFlow) {
                this.recipeFlow = recipeFlow;
            }

            public void setRecipeName(String recipeName) {
                this.recipeName = recipeName;
            }

            public void setRecipeDetailsList(List<RecipeDetailsListBean> recipeDetailsList) {
                this.recipeDetailsList = recipeDetailsList;
            }

            /**
             * One drug line within a recipe. Every quantity and price here is a String except seq,
             * which is an int. Arithmetic therefore needs parsing first, and failures show up only
             * in the caller. The line may carry one DrugItemBean, which repeats several of its
             * fields.
             */
            public static class RecipeDetailsListBean implements Serializable{

                private String caseFlow;
                private String createDateTime;
                private String createUserFlow;
                /**
                 * days is a count held as text. Integer.parseInt("7") gives 7, but an empty or
                 * decimal string throws NumberFormatException.
                 */
                private String days;
                private String deleteMark;
                /**
                 * doctorAdvice is free text with no length limit or formatting applied.
                 */
                private String doctorAdvice;
                /**
                 * dosage and dosageUnit are a pair: the amount is text and the unit is separate
                 * text. No unit conversion is done, and DrugItemBean has its own dosage and
                 * dosageUnit that are never compared with these.
                 */
                private String dosage;
                private String dosageUnit;
                private String drugCode;
                /**
                 * A single nested drug record, null when the line has none. drugCode, drugName,
                 * packUnit and specification exist both on this line and in the drug item, and
                 * each copy is set independently.
                 */
                private DrugItemBean drugItem;
                /**
                 * drugItemFlow on the line and drugItemFlow inside drugItem are separate strings.
                 * Nothing ensures they match.
                 */
                private String drugItemFlow;
                private String drugName;
                /**
                 * drugNumber, orderDosage and useCount are amounts held as text. As with days,
                 * converting them is left to the reader.
                 */
                private String drugNumber;
                /**
                 * frequence and usage are free strings. No schedule or route values are enforced
                 * here.
                 */
                private String frequence;
                private String orderDosage;
                private String packUnit;
                private String patientFlow;
                /**
                 * price and unitPrice are text, so exact arithmetic needs a parse. For example,
                 * new BigDecimal("2.50").multiply(new BigDecimal("4")) gives 10.00 with no
                 * floating-point drift. No code here relates price to unitPrice or to any
                 * quantity.
                 */
                private String price;
                private String recipeCode;
                private String recipeDetailsFlow;
                private String recipeFlow;
                /**
                 * recipeMainFlow, recipeDetailsFlow, recipeFlow and roomFlow are linking strings
                 * with no checks, kept beside the group's own recipeFlow.
                 */
                private String recipeMainFlow;
                private String recipeName;
                private String reservcode;
                private String roomFlow;
                /**
                 * An int, unlike DiagnosisListBean's String seq. It defaults to 0, so several
                 * lines never given a seq all tie at 0.
                 */
                private int seq;
                private String specification;
                private String unitPrice;
                private String usage;
                private String useCount;
                /**
                 * ybType is an uninterpreted string. Any value, including null, is stored.
                 */
                private String ybType;

                /**
                 * Drug line getters return stored values. getDrugItem returns the nested object
                 * itself, so edits through it change this line's drug record.
                 */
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

                /**
                 * Returns null when no drug record was set. Callers reading
                 * getDrugItem().getDrugName() must check for that first.
                 */
                public DrugItemBean getDrugItem() {
                    return drugItem;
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
                 * Returns 0 for a line whose seq was never set.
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

                public String getYbType() {
                    return ybType;
                }

                /**
                 * Drug line setters assign without validation. Numeric-looking text such as "abc"
                 * is accepted for price or days.
                 */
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

                /**
                 * Stores the given DrugItemBean reference. Two lines passed the same instance then
                 * share one drug record, so a change through either line affects both.
                 */
                public void setDrugItem(DrugItemBean drugItem) {
                    this.drugItem = drugItem;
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

                public void setYbType(String ybType) {
                    this.ybType = ybType;
                }

                /**
                 * One drug record nested in a recipe line. All 33 fields are strings, including
                 * prices, sizes, weights and yes/no-style markers. available, narcoticDrug and
                 * spiritDrug are not booleans and must be compared as text. Nothing here checks
                 * that drugCode or recipeCode match the owning line.
                 */
                public static class DrugItemBean implements Serializable{

                    private String available;
                    private String createDateTime;
                    private String createUserFlow;
                    private String deleteMark;
                    /**
                     * dosage, dosageName and dosageUnit are kept separately from the line's own
                     * dosage fields, with no conversion between them.
                     */
                    private String dosage;
                    private String dosageName;
                    private String dosageUnit;
                    private String drugCode;
                    private String drugItemFlow;
                    private String drugName;
                    /**
                     * facName and printName are display text stored as given.
                     */
                    private String facName;
                    private String hosDistrictCode;
                    private String hoscode;
                    /**
                     * miniUnit, packSize and packUnit describe packaging as text. Any ratio
                     * between units has to be parsed and computed by the caller.
                     */
                    private String miniUnit;
                    private String narcoticDrug;
                    private String packSize;
                    private String packUnit;
                    /**
                     * pinYin, pinYinHeadChar and pyCode are kept as supplied strings. No code here
                     * generates or checks them.
                     */
                    private String pinYin;
                    private String pinYinHeadChar;
                    private String printName;
                    private String pyCode;
                    private String recipeCode;
                    /**
                     * retprice is a price as text, separate from the line's price and unitPrice.
                     * Parse it, for example with new BigDecimal, before doing arithmetic.
                     */
                    private String retprice;
                    /**
                     * serial and value are opaque strings. value gives a JavaBeans property simply
                     * named value, through getValue and setValue.
                     */
                    private String serial;
                    private String specification;
                    private String spiritDrug;
                    private String updateDateTime;
                    private String updateUserFlow;
                    private String value;
                    /**
                     * volUnit, volum, weight and weightUnit pair amounts with units as text. No
                     * unit conversion or numeric check is done.
                     */
                    private String volUnit;
                    private String volum;
                    private String weight;
                    private String weightUnit;

                    /**
                     * Drug record getters return stored strings unchanged. Each returns null when
                     * the field was never set.
                     */
                    public String getAvailable() {
                        return available;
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

                    public String getDosage() {
                        return dosage;
                    }

                    public String getDosageName() {
                        return dosageName;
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

                    public String getFacName() {
                        return facName;
                    }

                    public String getHosDistrictCode() {
                        return hosDistrictCode;
                    }

                    public String getHoscode() {
                        return hoscode;
                    }

                    public String getMiniUnit() {
                        return miniUnit;
                    }

                    public String getNarcoticDrug() {
                        return narcoticDrug;
                    }

                    public String getPackSize() {
                        return packSize;
                    }

                    public String getPackUnit() {
                        return packUnit;
                    }

                    public String getPinYin() {
                        return pinYin;
                    }

                    public String getPinYinHeadChar() {
                        return pinYinHeadChar;
                    }

                    public String getPrintName() {
                        return printName;
                    }

                    public String getPyCode() {
                        return pyCode;
                    }

                    public String getRecipeCode() {
                        return recipeCode;
                    }

                    public String getRetprice() {
                        return retprice;
                    }

                    public String getSerial() {
                        return serial;
                    }

                    public String getSpecification() {
                        return specification;
                    }

                    public String getSpiritDrug() {
                        return spiritDrug;
                    }

                    public String getUpdateDateTime() {
                        return updateDateTime;
                    }

                    public String getUpdateUserFlow() {
                        return updateUserFlow;
                    }

                    public String getValue() {
                        return value;
                    }

                    public String getVolUnit() {
                        return volUnit;
                    }

                    public String getVolum() {
                        return volum;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public String getWeightUnit() {
                        return weightUnit;
                    }

                    /**
                     * Drug record setters overwrite directly. Empty strings and nulls are accepted
                     * and stored as given.
                     */
                    public void setAvailable(String available) {
                        this.available = available;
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

                    public void setDosage(String dosage) {
                        this.dosage = dosage;
                    }

                    public void setDosageName(String dosageName) {
                        this.dosageName = dosageName;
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

                    public void setFacName(String facName) {
                        this.facName = facName;
                    }

                    public void setHosDistrictCode(String hosDistrictCode) {
                        this.hosDistrictCode = hosDistrictCode;
                    }

                    public void setHoscode(String hoscode) {
                        this.hoscode = hoscode;
                    }

                    public void setMiniUnit(String miniUnit) {
                        this.miniUnit = miniUnit;
                    }

                    public void setNarcoticDrug(String narcoticDrug) {
                        this.narcoticDrug = narcoticDrug;
                    }

                    public void setPackSize(String packSize) {
                        this.packSize = packSize;
                    }

                    public void setPackUnit(String packUnit) {
                        this.packUnit = packUnit;
                    }

                    public void setPinYin(String pinYin) {
                        this.pinYin = pinYin;
                    }

                    public void setPinYinHeadChar(String pinYinHeadChar) {
                        this.pinYinHeadChar = pinYinHeadChar;
                    }

                    public void setPrintName(String printName) {
                        this.printName = printName;
                    }

                    public void setPyCode(String pyCode) {
                        this.pyCode = pyCode;
                    }

                    public void setRecipeCode(String recipeCode) {
                        this.recipeCode = recipeCode;
                    }

                    public void setRetprice(String retprice) {
                        this.retprice = retprice;
                    }

                    public void setSerial(String serial) {
                        this.serial = serial;
                    }

                    public void setSpecification(String specification) {
                        this.specification = specification;
                    }

                    public void setSpiritDrug(String spiritDrug) {
                        this.spiritDrug = spiritDrug;
                    }

                    public void setUpdateDateTime(String updateDateTime) {
                        this.updateDateTime = updateDateTime;
                    }

                    public void setUpdateUserFlow(String updateUserFlow) {
                        this.updateUserFlow = updateUserFlow;
                    }

                    /**
                     * Stores any string, including null, as the value property. No other field is
                     * derived from it.
                     */
                    public void setValue(String value) {
                        this.value = value;
                    }

                    public void setVolUnit(String volUnit) {
                        this.volUnit = volUnit;
                    }

                    public void setVolum(String volum) {
                        this.volum = volum;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    /**
                     * The last setter in the tree. Like all the others, it takes input as is, so
                     * any validation has to happen where the beans are filled or read.
                     */
                    public void setWeightUnit(String weightUnit) {
                        this.weightUnit = weightUnit;
                    }
                }
            }
        }
    }
}
