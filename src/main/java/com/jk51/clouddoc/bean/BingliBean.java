/*
 * Holds one response as a tree of plain serializable objects: the outer bean carries a numeric
 * code, a message and a DataBean, and DataBean groups one PatientCaseBean, one PatientRecipeBean
 * and lists of AssayInfoBean and CheckInfoBean rows. The case bean nests a list of
 * PatientDiagnosisListBean rows and the recipe bean nests a list of PatientRecipeDetailsListBean
 * rows. Every class only stores and hands back what its setters receive, with no checks,
 * conversions or derived values, so the tree can be filled and read in any order. The objects
 * share state only through references that callers pass in and get back.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope of the response. A fresh instance has data and rspMsg null and rspCode 0, so an
 * unset code cannot be told apart from a code of zero. Serializing it also serializes the whole
 * DataBean tree. That works only because every nested type below implements Serializable, and it
 * also requires that the List objects placed in it are serializable.
 */
public class BingliBean implements Serializable {

    /**
     * Only link from the envelope to the payload. It stays null until setData runs, so a reader
     * must check it before reaching the case, recipe or list fields underneath.
     */
    private DataBean data;
    /**
     * Primitive int, so it can never be null and defaults to 0. The class gives no meaning to any
     * particular code.
     */
    private int rspCode;
    /**
     * Stored exactly as set, with no trimming or default text, so it may be null or empty.
     */
    private String rspMsg;

    /**
     * Returns the stored reference itself, not a copy. Changing the returned DataBean changes what
     * this envelope holds.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Returns 0 both for a fresh object and after setRspCode(0), because the field is a primitive.
     */
    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    /**
     * Keeps the caller's object by reference. Passing null clears the payload, and later changes
     * the caller makes to the same object show up here.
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
     * Static nested class, so it can be created without an outer BingliBean and serializing it
     * does not pull in an enclosing instance. Its four parts are independent of one another:
     * nothing here checks that the case, recipe and list rows refer to the same patient.
     */
    public static class DataBean implements Serializable{

        /**
         * Single case object, null until setPatientCase runs.
         */
        private PatientCaseBean patientCase;
        /**
         * Single recipe object, null until setPatientRecipe runs. Only one recipe fits here, not a
         * list.
         */
        private PatientRecipeBean patientRecipe;
        /**
         * Null until set. A null list and an empty list both mean "no rows", but only the empty
         * one is safe to call size() or iterate on.
         */
        private List<AssayInfoBean> assayInfo;
        /**
         * Same null-versus-empty rule as assayInfo. Check rows and assay rows are kept in separate
         * lists because the two row types share no supertype.
         */
        private List<CheckInfoBean> checkInfo;

        public PatientCaseBean getPatientCase() {
            return patientCase;
        }

        public PatientRecipeBean getPatientRecipe() {
            return patientRecipe;
        }

        public void setPatientCase(PatientCaseBean patientCase) {
            this.patientCase = patientCase;
        }

        /**
         * The parameter name differs from the field name, but the method stores it in
         * patientRecipe all the same.
         */
        public void setPatientRecipe(PatientRecipeBean patientRecipeBean) {
            this.patientRecipe = patientRecipeBean;
        }

        /**
         * Returns the live list. Adding to it or removing from it edits this bean's content
         * directly.
         */
        public List<AssayInfoBean> getAssayInfo() {
            return assayInfo;
        }

        /**
         * Keeps the caller's list object rather than copying it, so later edits the caller makes
         * to that list are visible through getAssayInfo.
         */
        public void setAssayInfo(List<AssayInfoBean> assayInfo) {
            this.assayInfo = assayInfo;
        }

        /**
         * Returns the live list, with the same sharing rule as getAssayInfo.
         */
        public List<CheckInfoBean> getCheckInfo() {
            return checkInfo;
        }

        /**
         * Stores the reference as given. Null is accepted and makes getCheckInfo return null.
         */
        public void setCheckInfo(List<CheckInfoBean> checkInfo) {
            this.checkInfo = checkInfo;
        }

        /**
         * Recipe header together with its detail rows. Patient fields such as name, sex and age
         * appear here again, independent of the copies in PatientCaseBean, and setting one copy
         * does not update the other.
         */
        public static class PatientRecipeBean implements Serializable{
            private String address;
            /**
             * Age is kept as text with no parsing. A value like "35" must be converted by the
             * caller before any numeric comparison.
             */
            private String age;
            /**
             * Kept under its own name as a plain String. The class attaches no rule to its
             * content.
             */
            private String bxlx;
            /**
             * Timestamp held as a String. No format is enforced, so sorting by it is only a text
             * comparison.
             */
            private String createDateTime;

            /**
             * Accessor placed above its field declaration. Java resolves instance fields
             * regardless of their position in the class body, so the order has no effect.
             */
            public String getElectronicSignature() {
                return electronicSignature;
            }

            public void setElectronicSignature(String electronicSignature) {
                this.electronicSignature = electronicSignature;
            }

            /**
             * Plain String with no checks. Whatever text the setter receives is returned
             * unchanged.
             */
            private String electronicSignature;
            private String jzType;
            private String name;
            /**
             * A field with the same name appears in every detail row. This class keeps the two
             * separately and never checks that they agree.
             */
            private String patientFlow;
            /**
             * Also repeated in each PatientRecipeDetailsListBean. No code here copies the header
             * value into the rows or compares them.
             */
            private String recipeFlow;
            /**
             * Null until set. The rows keep whatever order the list has, because nothing here
             * sorts them by seq.
             */
            private List<PatientRecipeDetailsListBean> patientRecipeDetailsList;
            private String reservcode;
            private String sex;
            /**
             * Primitive int defaulting to 0, so an unset value reads the same as an explicit 0.
             */
            private int validDays;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getBxlx() {
                return bxlx;
            }

            public void setBxlx(String bxlx) {
                this.bxlx = bxlx;
            }

            public String getCreateDateTime() {
                return createDateTime;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public String getJzType() {
                return jzType;
            }

            public void setJzType(String jzType) {
                this.jzType = jzType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public String getRecipeFlow() {
                return recipeFlow;
            }

            public void setRecipeFlow(String recipeFlow) {
                this.recipeFlow = recipeFlow;
            }

            /**
             * Returns the stored list itself, so edits made through the result change this recipe.
             */
            public List<PatientRecipeDetailsListBean> getPatientRecipeDetailsList() {
                return patientRecipeDetailsList;
            }

            /**
             * Keeps the given list by reference. Passing null removes all detail rows from view.
             */
            public void setPatientRecipeDetailsList(List<PatientRecipeDetailsListBean> patientRecipeDetailsList) {
                this.patientRecipeDetailsList = patientRecipeDetailsList;
            }

            public String getReservcode() {
                return reservcode;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            /**
             * Returns 0 both when never set and when set to 0. A caller that needs to tell these
             * apart has no flag for it here.
             */
            public int getValidDays() {
                return validDays;
            }

            public void setValidDays(int validDays) {
                this.validDays = validDays;
            }

            /**
             * One line of a recipe. It links back to its recipe, case and patient only through the
             * String fields it holds, not through object references, so moving a row to another
             * recipe does not change those fields.
             */
            public static class PatientRecipeDetailsListBean implements Serializable{
                private String caseFlow;
                private String createDateTime;
                private String createUserFlow;
                /**
                 * Held as a String and never consulted. Rows with any value here stay in the list
                 * and are still returned by the parent's getter.
                 */
                private String deleteMark;
                private String doctorAdvice;
                /**
                 * The amount and its unit are kept in two separate Strings. Nothing here combines
                 * them or checks that a unit is present when an amount is.
                 */
                private String dosage;
                private String dosageUnit;
                private String drugItemFlow;
                private String drugName;
                /**
                 * Primitive int, so 0 is both the default and a possible value.
                 */
                private int drugNumber;
                private String frequence;
                private String orderDosage;
                private String packUnit;
                private String patientFlow;
                /**
                 * Price is a String here, while CheckInfoBean and AssayInfoBean use int for price.
                 * Code that handles both kinds must convert them differently.
                 */
                private String price;
                private String recipeDetailsFlow;
                private String recipeFlow;
                private String recipeName;
                private String reservcode;
                /**
                 * Ordering number kept as data only. For example, rows with seq 2 then 1 stay in
                 * that order in the parent list unless a caller sorts them.
                 */
                private int seq;
                private String specification;
                /**
                 * Not linked to price. With unitPrice "2.50" and drugNumber 4, this bean does not
                 * compute "10.00"; getPrice returns only what setPrice received.
                 */
                private String unitPrice;
                private String usage;
                /**
                 * Kept as a String next to the int drugNumber. The two are independent values and
                 * neither is derived from the other.
                 */
                private String useCount;

                public String getCaseFlow() {
                    return caseFlow;
                }

                public void setCaseFlow(String caseFlow) {
                    this.caseFlow = caseFlow;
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

                public int getDrugNumber() {
                    return drugNumber;
                }

                public void setDrugNumber(int drugNumber) {
                    this.drugNumber = drugNumber;
                }

                public String getFrequence() {
                    return frequence;
                }

                public void setFrequence(String frequence) {
                    this.frequence = frequence;
                }

                public String getOrderDosage() {
                    return orderDosage;
                }

                public void setOrderDosage(String orderDosage) {
                    this.orderDosage = orderDosage;
                }

                public String getPackUnit() {
                    return packUnit;
                }

                public void setPackUnit(String packUnit) {
                    this.packUnit = packUnit;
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

                public int getSeq() {
                    return seq;
                }

                public void setSeq(int seq) {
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
            }
        }

        /**
         * Case record with patient, hospital and doctor details plus a list of diagnoses. Its
         * getHoscode differs in letter case from getHosCode on the check and assay rows, so code
         * reading both must call each by its own name.
         */
        public static class PatientCaseBean implements Serializable{
            private String address;
            private String age;
            private String bxlx;
            private String caseFlow;
            private String createDateTime;
            private String createUserFlow;
            private String deleteMark;
            private String depname;
            private String docname;
            /**
             * Stored alongside hoscode and hosname. The three are set and read separately, with no
             * lookup or consistency check.
             */
            private String hosDistrictCode;
            private String hoscode;
            private String hosname;
            /**
             * Kept under its own short name as a plain String with no format rules.
             */
            private String jws;
            private String jzType;
            private String name;
            private String patientFlow;
            private String reservcode;
            private String sex;
            private String updateDateTime;
            private String updateUserFlow;
            /**
             * Another plain String with no validation. Empty and null are both stored as given.
             */
            private String xbs;
            private String zs;
            /**
             * Null until set. Each entry is a PatientDiagnosisListBean, and their order is the
             * list's order, not seq order.
             */
            private List<PatientDiagnosisListBean> patientDiagnosisList;

            /**
             * Declared after the other fields and apart from docname. The id and the name are
             * independent, so setting one does not update the other.
             */
            private String docid;
            /**
             * Paired by name with depname, but independent of it in the same way as docid.
             */
            private String depid;

            /**
             * Returns whatever setDocid stored, or null on a fresh object.
             */
            public String getDocid() {
                return docid;
            }

            public void setDocid(String docid) {
                this.docid = docid;
            }

            public String getDepid() {
                return depid;
            }

            public void setDepid(String depid) {
                this.depid = depid;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getBxlx() {
                return bxlx;
            }

            public void setBxlx(String bxlx) {
                this.bxlx = bxlx;
            }

            public String getCaseFlow() {
                return caseFlow;
            }

            public void setCaseFlow(String caseFlow) {
                this.caseFlow = caseFlow;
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

            public String getDepname() {
                return depname;
            }

            public void setDepname(String depname) {
                this.depname = depname;
            }

            public String getDocname() {
                return docname;
            }

            public void setDocname(String docname) {
                this.docname = docname;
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

            public String getHosname() {
                return hosname;
            }

            public void setHosname(String hosname) {
                this.hosname = hosname;
            }

            public String getJws() {
                return jws;
            }

            public void setJws(String jws) {
                this.jws = jws;
            }

            public String getJzType() {
                return jzType;
            }

            public void setJzType(String jzType) {
                this.jzType = jzType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public String getReservcode() {
                return reservcode;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            /**
             * Both update fields are plain Strings set by callers. Nothing here stamps them
             * automatically when another setter runs.
             */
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

            public String getXbs() {
                return xbs;
            }

            public void setXbs(String xbs) {
                this.xbs = xbs;
            }

            public String getZs() {
                return zs;
            }

            public void setZs(String zs) {
                this.zs = zs;
            }

            /**
             * Returns the live list, so adding a diagnosis through it changes this case directly.
             */
            public List<PatientDiagnosisListBean> getPatientDiagnosisList() {
                return patientDiagnosisList;
            }

            /**
             * Stores the reference without copying. Rows added later to the caller's list appear
             * here too.
             */
            public void setPatientDiagnosisList(List<PatientDiagnosisListBean> patientDiagnosisList) {
                this.patientDiagnosisList = patientDiagnosisList;
            }

            /**
             * One diagnosis of a case. It points back to the case and patient only through its
             * caseFlow and patientFlow Strings, which nothing here checks against the parent.
             */
            public static class PatientDiagnosisListBean implements Serializable{

                private String caseFlow;
                private String createDateTime;
                private String createUserFlow;
                private String deleteMark;
                private String diagnosisCode;
                private String diagnosisFlow;
                /**
                 * Kept as a String with no fixed set of values enforced here.
                 */
                private String diagnosisMark;
                private String diagnosisName;
                private String patientFlow;
                private String reservcode;
                /**
                 * Primitive int defaulting to 0. Two rows that are both left unset share seq 0,
                 * and nothing here rejects that duplicate.
                 */
                private int seq;

                public String getCaseFlow() {
                    return caseFlow;
                }

                public void setCaseFlow(String caseFlow) {
                    this.caseFlow = caseFlow;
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

                public String getDiagnosisCode() {
                    return diagnosisCode;
                }

                public void setDiagnosisCode(String diagnosisCode) {
                    this.diagnosisCode = diagnosisCode;
                }

                public String getDiagnosisFlow() {
                    return diagnosisFlow;
                }

                public void setDiagnosisFlow(String diagnosisFlow) {
                    this.diagnosisFlow = diagnosisFlow;
                }

                public String getDiagnosisMark() {
                    return diagnosisMark;
                }

                public void setDiagnosisMark(String diagnosisMark) {
                    this.diagnosisMark = diagnosisMark;
                }

                public String getDiagnosisName() {
                    return diagnosisName;
                }

                public void setDiagnosisName(String diagnosisName) {
                    this.diagnosisName = diagnosisName;
                }

                public String getPatientFlow() {
                    return patientFlow;
                }

                public void setPatientFlow(String patientFlow) {
                    this.patientFlow = patientFlow;
                }

                public String getReservcode() {
                    return reservcode;
                }

                public void setReservcode(String reservcode) {
                    this.reservcode = reservcode;
                }

                public int getSeq() {
                    return seq;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }
            }
        }

        /**
         * Self-contained row for one check. It carries its own copy of the patient's name, id
         * number, mobile and address instead of a reference to the case, so those copies can
         * differ from PatientCaseBean's without any error.
         */
        public static class CheckInfoBean implements Serializable{
            private String address;
            private String age;
            /**
             * Date held as a String. No format is applied, so ordering rows by it is plain text
             * ordering.
             */
            private String applicationDate;
            private String applicationNum;
            private String birthday;
            private String bxlx;
            /**
             * Whole-number amount in an int. A fractional amount such as 12.5 cannot be stored,
             * and the value is not derived from price.
             */
            private int chargePrice;
            private String checkInfoFlow;
            private String checkProCode;
            /**
             * Code, flow and name for the check item are three separate fields. Nothing here
             * resolves one from another.
             */
            private String checkProFlow;
            private String checkProName;
            private String checkTypeCode;
            private String checkTypeFlow;
            private String checkTypeName;
            private String createDateTime;
            private String createUserFlow;
            private String deleteMark;
            private String depCode;
            private String doctorCode;
            private String doctorName;
            private String frontResId;
            private String hosCode;
            private String hosDistrictCode;
            /**
             * A flag stored as a String rather than a boolean. Callers have to compare the text,
             * and null is possible when it is unset.
             */
            private String isPay;
            /**
             * Same String-flag form as isPay, with no values defined here.
             */
            private String isUrgent;
            private String jzType;
            private String num;
            private String patientFlow;
            /**
             * Held together with patientMobile and patientName. These personal details are copied
             * into every check row that carries them.
             */
            private String patientIdnum;
            private String patientMobile;
            private String patientName;
            /**
             * An int like chargePrice. The two amounts are set independently and nothing here
             * compares them.
             */
            private int price;
            /**
             * Plain String with no allowed set of states enforced. Any text passed to the setter
             * is kept.
             */
            private String reportState;
            private String resMark;
            private String reservcode;
            private String sex;
            private String updateDateTime;
            private String updateUserFlow;
            private String useMark;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getApplicationDate() {
                return applicationDate;
            }

            public void setApplicationDate(String applicationDate) {
                this.applicationDate = applicationDate;
            }

            public String getApplicationNum() {
                return applicationNum;
            }

            public void setApplicationNum(String applicationNum) {
                this.applicationNum = applicationNum;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getBxlx() {
                return bxlx;
            }

            public void setBxlx(String bxlx) {
                this.bxlx = bxlx;
            }

            /**
             * Returns 0 for an unset charge, the same value as a charge explicitly set to 0.
             */
            public int getChargePrice() {
                return chargePrice;
            }

            public void setChargePrice(int chargePrice) {
                this.chargePrice = chargePrice;
            }

            public String getCheckInfoFlow() {
                return checkInfoFlow;
            }

            public void setCheckInfoFlow(String checkInfoFlow) {
                this.checkInfoFlow = checkInfoFlow;
            }

            public String getCheckProCode() {
                return checkProCode;
            }

            public void setCheckProCode(String checkProCode) {
                this.checkProCode = checkProCode;
            }

            public String getCheckProFlow() {
                return checkProFlow;
            }

            public void setCheckProFlow(String checkProFlow) {
                this.checkProFlow = checkProFlow;
            }

            public String getCheckProName() {
                return checkProName;
            }

            public void setCheckProName(String checkProName) {
                this.checkProName = checkProName;
            }

            public String getCheckTypeCode() {
                return checkTypeCode;
            }

            public void setCheckTypeCode(String checkTypeCode) {
                this.checkTypeCode = checkTypeCode;
            }

            public String getCheckTypeFlow() {
                return checkTypeFlow;
            }

            public void setCheckTypeFlow(String checkTypeFlow) {
                this.checkTypeFlow = checkTypeFlow;
            }

            public String getCheckTypeName() {
                return checkTypeName;
            }

            public void setCheckTypeName(String checkTypeName) {
                this.checkTypeName = checkTypeName;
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

            public String getDepCode() {
                return depCode;
            }

            public void setDepCode(String depCode) {
                this.depCode = depCode;
            }

            public String getDoctorCode() {
                return doctorCode;
            }

            public void setDoctorCode(String doctorCode) {
                this.doctorCode = doctorCode;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            /**
             * Field found only on check rows. AssayInfoBean has no counterpart for it.
             */
            public String getFrontResId() {
                return frontResId;
            }

            public void setFrontResId(String frontResId) {
                this.frontResId = frontResId;
            }

            public String getHosCode() {
                return hosCode;
            }

            public void setHosCode(String hosCode) {
                this.hosCode = hosCode;
            }

            public String getHosDistrictCode() {
                return hosDistrictCode;
            }

            public void setHosDistrictCode(String hosDistrictCode) {
                this.hosDistrictCode = hosDistrictCode;
            }

            public String getIsPay() {
                return isPay;
            }

            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public String getIsUrgent() {
                return isUrgent;
            }

            public void setIsUrgent(String isUrgent) {
                this.isUrgent = isUrgent;
            }

            public String getJzType() {
                return jzType;
            }

            public void setJzType(String jzType) {
                this.jzType = jzType;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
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

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            /**
             * Returns the int as stored. The class performs no currency or unit conversion.
             */
            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getReportState() {
                return reportState;
            }

            public void setReportState(String reportState) {
                this.reportState = reportState;
            }

            public String getResMark() {
                return resMark;
            }

            public void setResMark(String resMark) {
                this.resMark = resMark;
            }

            public String getReservcode() {
                return reservcode;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getUpdateDateTime() {
                return updateDateTime;
            }

            public void setUpdateDateTime(String updateDateTime) {
                this.updateDateTime = updateDateTime;
            }

            /**
             * This update pair exists on check rows but not on assay rows, so code copying between
             * the two types must skip it.
             */
            public String getUpdateUserFlow() {
                return updateUserFlow;
            }

            public void setUpdateUserFlow(String updateUserFlow) {
                this.updateUserFlow = updateUserFlow;
            }

            public String getUseMark() {
                return useMark;
            }

            public void setUseMark(String useMark) {
                this.useMark = useMark;
            }
        }

        /**
         * Row for one assay, mirroring CheckInfoBean with assay-named code, flow and name fields.
         * It adds visitNo and lacks frontResId, updateDateTime and updateUserFlow. Because the two
         * classes share no supertype, each needs its own handling.
         */
        public static class AssayInfoBean implements Serializable{
            private String address;
            private String age;
            private String applicationDate;
            private String applicationNum;
            /**
             * Plays for assay rows the part checkInfoFlow plays for check rows. Nothing here
             * prevents two rows from holding the same value.
             */
            private String assayInfoFlow;
            private String assayProCode;
            private String assayProFlow;
            private String assayProName;
            private String assayTypeCode;
            private String assayTypeFlow;
            private String assayTypeName;
            private String birthday;
            private String bxlx;
            /**
             * Whole-number int, with the same range limits and default 0 as CheckInfoBean's
             * chargePrice.
             */
            private int chargePrice;
            private String createDateTime;
            private String createUserFlow;
            private String deleteMark;
            private String depCode;
            private String doctorCode;
            private String doctorName;
            private String hosCode;
            private String hosDistrictCode;
            /**
             * String flag, as on check rows, with no boolean conversion.
             */
            private String isPay;
            private String isUrgent;
            private String jzType;
            private String num;
            private String patientFlow;
            private String patientIdnum;
            private String patientMobile;
            private String patientName;
            /**
             * Int, unlike the String price on recipe detail rows.
             */
            private int price;
            private String reportState;
            private String resMark;
            private String reservcode;
            private String sex;
            private String useMark;
            /**
             * Exists only on assay rows. It is a plain String with no link to any other field.
             */
            private String visitNo;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getApplicationDate() {
                return applicationDate;
            }

            public void setApplicationDate(String applicationDate) {
                this.applicationDate = applicationDate;
            }

            public String getApplicationNum() {
                return applicationNum;
            }

            public void setApplicationNum(String applicationNum) {
                this.applicationNum = applicationNum;
            }

            public String getAssayInfoFlow() {
                return assayInfoFlow;
            }

            public void setAssayInfoFlow(String assayInfoFlow) {
                this.assayInfoFlow = assayInfoFlow;
            }

            public String getAssayProCode() {
                return assayProCode;
            }

            public void setAssayProCode(String assayProCode) {
                this.assayProCode = assayProCode;
            }

            public String getAssayProFlow() {
                return assayProFlow;
            }

            public void setAssayProFlow(String assayProFlow) {
                this.assayProFlow = assayProFlow;
            }

            public String getAssayProName() {
                return assayProName;
            }

            public void setAssayProName(String assayProName) {
                this.assayProName = assayProName;
            }

            public String getAssayTypeCode() {
                return assayTypeCode;
            }

            public void setAssayTypeCode(String assayTypeCode) {
                this.assayTypeCode = assayTypeCode;
            }

            public String getAssayTypeFlow() {
                return assayTypeFlow;
            }

            public void setAssayTypeFlow(String assayTypeFlow) {
                this.assayTypeFlow = assayTypeFlow;
            }

            public String getAssayTypeName() {
                return assayTypeName;
            }

            public void setAssayTypeName(String assayTypeName) {
                this.assayTypeName = assayTypeName;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getBxlx() {
                return bxlx;
            }

            public void setBxlx(String bxlx) {
                this.bxlx = bxlx;
            }

            /**
             * Returns 0 when unset, the same as an explicit zero charge.
             */
            public int getChargePrice() {
                return chargePrice;
            }

            public void setChargePrice(int chargePrice) {
                this.chargePrice = chargePrice;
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

            public String getDepCode() {
                return depCode;
            }

            public void setDepCode(String depCode) {
                this.depCode = depCode;
            }

            public String getDoctorCode() {
                return doctorCode;
            }

            public void setDoctorCode(String doctorCode) {
                this.doctorCode = doctorCode;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getHosCode() {
                return hosCode;
            }

            public void setHosCode(String hosCode) {
                this.hosCode = hosCode;
            }

            public String getHosDistrictCode() {
                return hosDistrictCode;
            }

            public void setHosDistrictCode(String hosDistrictCode) {
                this.hosDistrictCode = hosDistrictCode;
            }

            public String getIsPay() {
                return isPay;
            }

            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public String getIsUrgent() {
                return isUrgent;
            }

            public void setIsUrgent(String isUrgent) {
                this.isUrgent = isUrgent;
            }

            public String getJzType() {
                return jzType;
            }

            public void setJzType(String jzType) {
                this.jzType = jzType;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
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

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            /**
             * Returns the stored int unchanged. The class does no rounding or conversion.
             */
            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getReportState() {
                return reportState;
            }

            public void setReportState(String reportState) {
                this.reportState = reportState;
            }

            public String getResMark() {
                return resMark;
            }

            public void setResMark(String resMark) {
                this.resMark = resMark;
            }

            public String getReservcode() {
                return reservcode;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            /**
             * Stored as given. Like the other mark fields, it has no effect on whether the row
             * appears in assayInfo.
             */
            public String getUseMark() {
                return useMark;
            }

            public void setUseMark(String useMark) {
                this.useMark = useMark;
            }

            /**
             * Null on a fresh object until setVisitNo is called.
             */
            public String getVisitNo() {
                return visitNo;
            }

            public void setVisitNo(String visitNo) {
                this.visitNo = visitNo;
            }
        }
    }
}
