/*
 * Holds the fields of a single Doctor as plain mutable storage, with one getter and one setter per
 * field. There is no constructor logic, validation or derived value, and every field is a
 * reference type, so each reads null until its setter runs. Most values are kept as Strings
 * exactly as given, including timestamps such as createDateTime and flags such as deleteMark and
 * useMark. Only applyTime, the three docMultiSited dates, hosOpinionDate and signTime use
 * java.util.Date; docOrder uses Short and signLife uses BigDecimal. No accessor reads another
 * field, so callers may fill the bean in any order.
 */
package com.jk51.clouddoc.bean;

import java.math.BigDecimal;
import java.util.Date;

public class Doctor {
    /**
     * A free-form String; no set of allowed states is enforced, and it is set independently of
     * applyTime.
     */
    private String applyState;

    /**
     * java.util.Date is mutable, and the setter stores the caller's instance rather than a copy.
     * Calling setTime on that Date later therefore changes this bean as well. The same holds for
     * every Date field in this class.
     */
    private Date applyTime;

    /**
     * Despite the List in its name, this is a single String that the bean never splits or checks.
     * The same is true of docCertList, idCardList, medPriceList, titleCertList and
     * docMultiSitedLicRecordlist.
     */
    private String certDocPracList;
	
	/**
	 * Kept as text, so any characters are preserved exactly as set and no numeric conversion takes
	 * place.
	 */
	private String certNo;
//获得时间
    private String certRecDate;
//医生线上咨询状态
    private String consultState;

    /**
     * A String, unlike the Date-typed applyTime, so comparing creation time with the Date fields
     * requires the caller to parse this value first; no format is enforced here.
     */
    private String createDateTime;

    private String createUserFlow;
//信用等级
    private String creditLevel;

    /**
     * Flags such as this one and useMark are Strings, not booleans, so any value is stored and
     * nothing in this class interprets it.
     */
    private String deleteMark;
    
    /**
     * depcode, depid and sideDepid are three independent fields; setting one does not update or
     * check the others.
     */
    private String depcode;
//所属科室
    private String depid;
//数字签名
    private String digitalSign;

    private String docAccount;

    private String docCertList;

    /**
     * Start, end and promise dates are stored separately, and nothing checks that the end falls
     * after the start.
     */
    private Date docMultiSitedDateEnd;

    private Date docMultiSitedDatePromise;

    private Date docMultiSitedDateStart;

    private String docMultiSitedLicRecordlist;

    /**
     * A boxed Short, so it can hold null. Unboxing a null, as in short s = getDocOrder(), throws
     * NullPointerException.
     */
    private Short docOrder;

    private String docPassword;
//医生处罚积分
    private String docPenaltyPoints;
//医生电话号码
    private String docTel;
//医生类型
    private String docType;
    
    /**
     * doccode, docid and inDocCode are separate Strings with no link kept between them.
     */
    private String doccode;
//医生ID 主键
    private String docid;
//医生简介
    private String docintro;
//医生名称
    private String docname;

    private String employFile;
//随访状态
    private String guideState;

    /**
     * The confirm flag, hosOpinion and hosOpinionDate are set one at a time, so a caller can leave
     * them inconsistent, for example an opinion with a null date.
     */
    private String hosConfirmFlag;
//医院地区
    private String hosDistrictCode;

    private String hosOpinion;

    private Date hosOpinionDate;
//所属医院
    private String hoscode;
//身份证号码
    private String idCard;

    private String idCardList;
//头像
    private String imgurl;

    private String inDocCode;
//是否推荐到网站显示
    private String isfamousdoc;

    private String medPriceList;

    /**
     * Stored as text with no range or ordering, so comparing two levels is plain String comparison
     * unless the caller parses them.
     */
    private String occuLevel;

    private String orgCode;

    private String orgName;

    /**
     * The practice fields are all Strings, including pracRecDate, which is not a Date despite its
     * name.
     */
    private String pracNo;

    private String pracRange;

    private String pracRecDate;

    private String pracType;

    private String principalship;

    private String profType;
//医生职称
    private String professional;

    /**
     * Not derived from docname; it changes only through setPyCode.
     */
    private String pyCode;

    private String qualifyOrNot;

    private String sideDepid;

    /**
     * BigDecimal is immutable, so the shared reference cannot be changed through it. equals also
     * compares scale, however, so 1.0 and 1.00 are not equal while compareTo returns 0 for them.
     */
    private BigDecimal signLife;

    private Date signTime;
//标准科室
    private String stdDepartmentId;

    /**
     * Set separately from stdDepartmentId; no lookup ties the name to the id.
     */
    private String stdDepartmentName;

    private String titleCertList;

    private String titleNo;

    private String titleRecDate;

    /**
     * Like createDateTime, a String with no format enforced, and it is not updated automatically
     * when other setters run.
     */
    private String updateDateTime;

    private String updateUserFlow;

    private String useMark;

    private String ycPresRecordFlag;

    private String ycRecordFlag;

    public String getApplyState() {
        return applyState;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public String getCertDocPracList() {
        return certDocPracList;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertRecDate() {
        return certRecDate;
    }

    public String getConsultState() {
        return consultState;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getCreateUserFlow() {
        return createUserFlow;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public String getDeleteMark() {
        return deleteMark;
    }

    public String getDepcode() {
        return depcode;
    }

    public String getDepid() {
        return depid;
    }

    public String getDigitalSign() {
        return digitalSign;
    }

    public String getDocAccount() {
        return docAccount;
    }

    public String getDocCertList() {
        return docCertList;
    }

    /**
     * Returns the stored Date instance itself, so mutating the result alters this bean.
     */
    public Date getDocMultiSitedDateEnd() {
        return docMultiSitedDateEnd;
    }

    public Date getDocMultiSitedDatePromise() {
        return docMultiSitedDatePromise;
    }

    public Date getDocMultiSitedDateStart() {
        return docMultiSitedDateStart;
    }

    public String getDocMultiSitedLicRecordlist() {
        return docMultiSitedLicRecordlist;
    }

    /**
     * May return null; callers that unbox the result must check for null first.
     */
    public Short getDocOrder() {
        return docOrder;
    }

    public String getDocPassword() {
        return docPassword;
    }

    public String getDocPenaltyPoints() {
        return docPenaltyPoints;
    }

    public String getDocTel() {
        return docTel;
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

    public String getEmployFile() {
        return employFile;
    }

    public String getGuideState() {
        return guideState;
    }

    public String getHosConfirmFlag() {
        return hosConfirmFlag;
    }

    public String getHosDistrictCode() {
        return hosDistrictCode;
    }

    public String getHosOpinion() {
        return hosOpinion;
    }

    public Date getHosOpinionDate() {
        return hosOpinionDate;
    }

    public String getHoscode() {
        return hoscode;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardList() {
        return idCardList;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getInDocCode() {
        return inDocCode;
    }

    public String getIsfamousdoc() {
        return isfamousdoc;
    }

    public String getMedPriceList() {
        return medPriceList;
    }

    public String getOccuLevel() {
        return occuLevel;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPracNo() {
        return pracNo;
    }

    public String getPracRange() {
        return pracRange;
    }

    public String getPracRecDate() {
        return pracRecDate;
    }

    public String getPracType() {
        return pracType;
    }

    public String getPrincipalship() {
        return principalship;
    }

    public String getProfType() {
        return profType;
    }

    public String getProfessional() {
        return professional;
    }

    public String getPyCode() {
        return pyCode;
    }

    public String getQualifyOrNot() {
        return qualifyOrNot;
    }

    public String getSideDepid() {
        return sideDepid;
    }

    public BigDecimal getSignLife() {
        return signLife;
    }

    public Date getSignTime() {
        return signTime;
    }

    public String getStdDepartmentId() {
        return stdDepartmentId;
    }

    public String getStdDepartmentName() {
        return stdDepartmentName;
    }

    public String getTitleCertList() {
        return titleCertList;
    }

    public String getTitleNo() {
        return titleNo;
    }

    public String getTitleRecDate() {
        return titleRecDate;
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

    public String getYcPresRecordFlag() {
        return ycPresRecordFlag;
    }

    public String getYcRecordFlag() {
        return ycRecordFlag;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public void setCertDocPracList(String certDocPracList) {
        this.certDocPracList = certDocPracList;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertRecDate(String certRecDate) {
        this.certRecDate = certRecDate;
    }

    public void setConsultState(String consultState) {
        this.consultState = consultState;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setCreateUserFlow(String createUserFlow) {
        this.createUserFlow = createUserFlow;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public void setDeleteMark(String deleteMark) {
        this.deleteMark = deleteMark;
    }

    public void setDepcode(String depcode) {
        this.depcode = depcode;
    }

    public void setDepid(String depid) {
        this.depid = depid;
    }

    public void setDigitalSign(String digitalSign) {
        this.digitalSign = digitalSign;
    }

    public void setDocAccount(String docAccount) {
        this.docAccount = docAccount;
    }

    public void setDocCertList(String docCertList) {
        this.docCertList = docCertList;
    }

    public void setDocMultiSitedDateEnd(Date docMultiSitedDateEnd) {
        this.docMultiSitedDateEnd = docMultiSitedDateEnd;
    }

    public void setDocMultiSitedDatePromise(Date docMultiSitedDatePromise) {
        this.docMultiSitedDatePromise = docMultiSitedDatePromise;
    }

    public void setDocMultiSitedDateStart(Date docMultiSitedDateStart) {
        this.docMultiSitedDateStart = docMultiSitedDateStart;
    }

    public void setDocMultiSitedLicRecordlist(String docMultiSitedLicRecordlist) {
        this.docMultiSitedLicRecordlist = docMultiSitedLicRecordlist;
    }

    /**
     * Accepts null, which later makes unboxing getDocOrder fail.
     */
    public void setDocOrder(Short docOrder) {
        this.docOrder = docOrder;
    }

    public void setDocPassword(String docPassword) {
        this.docPassword = docPassword;
    }

    public void setDocPenaltyPoints(String docPenaltyPoints) {
        this.docPenaltyPoints = docPenaltyPoints;
    }

    public void setDocTel(String docTel) {
        this.docTel = docTel;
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

    public void setEmployFile(String employFile) {
        this.employFile = employFile;
    }

    public void setGuideState(String guideState) {
        this.guideState = guideState;
    }

    public void setHosConfirmFlag(String hosConfirmFlag) {
        this.hosConfirmFlag = hosConfirmFlag;
    }

    public void setHosDistrictCode(String hosDistrictCode) {
        this.hosDistrictCode = hosDistrictCode;
    }

    public void setHosOpinion(String hosOpinion) {
        this.hosOpinion = hosOpinion;
    }

    public void setHosOpinionDate(Date hosOpinionDate) {
        this.hosOpinionDate = hosOpinionDate;
    }

    public void setHoscode(String hoscode) {
        this.hoscode = hoscode;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardList(String idCardList) {
        this.idCardList = idCardList;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setInDocCode(String inDocCode) {
        this.inDocCode = inDocCode;
    }

    public void setIsfamousdoc(String isfamousdoc) {
        this.isfamousdoc = isfamousdoc;
    }

    public void setMedPriceList(String medPriceList) {
        this.medPriceList = medPriceList;
    }

    public void setOccuLevel(String occuLevel) {
        this.occuLevel = occuLevel;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPracNo(String pracNo) {
        this.pracNo = pracNo;
    }

    public void setPracRange(String pracRange) {
        this.pracRange = pracRange;
    }

    public void setPracRecDate(String pracRecDate) {
        this.pracRecDate = pracRecDate;
    }

    public void setPracType(String pracType) {
        this.pracType = pracType;
    }

    public void setPrincipalship(String principalship) {
        this.principalship = principalship;
    }

    public void setProfType(String profType) {
        this.profType = profType;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setPyCode(String pyCode) {
        this.pyCode = pyCode;
    }

    public void setQualifyOrNot(String qualifyOrNot) {
        this.qualifyOrNot = qualifyOrNot;
    }

    public void setSideDepid(String sideDepid) {
        this.sideDepid = sideDepid;
    }

    /**
     * Stores the value as given, keeping its scale; no rounding is applied.
     */
    public void setSignLife(BigDecimal signLife) {
        this.signLife = signLife;
    }

    public void setSignTime(Date signTime) {
        this.signTime = signTime;
    }

    public void setStdDepartmentId(String stdDepartmentId) {
        this.stdDepartmentId = stdDepartmentId;
    }

    public void setStdDepartmentName(String stdDepartmentName) {
        this.stdDepartmentName = stdDepartmentName;
    }

    public void setTitleCertList(String titleCertList) {
        this.titleCertList = titleCertList;
    }

    public void setTitleNo(String titleNo) {
        this.titleNo = titleNo;
    }

    public void setTitleRecDate(String titleRecDate) {
        this.titleRecDate = titleRecDate;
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

    public void setYcPresRecordFlag(String ycPresRecordFlag) {
        this.ycPresRecordFlag = ycPresRecordFlag;
    }

    public void setYcRecordFlag(String ycRecordFlag) {
        this.ycRecordFlag = ycRecordFlag;
    }
}
