/*
 * Holds a login reply as a status code, a status message and one nested DataBean that carries the
 * account's profile and token. Plain get/set pairs are the only behaviour: no method checks,
 * converts or copies a value, so whatever is set is returned unchanged. Every field starts at its
 * Java default until it is set, which is null for objects and 0 for rspCode. The outer class,
 * DataBean and every accessor are final, so none of them can be subclassed or overridden.
 */
package com.jk51.clouddoc.bean;

/**
 * 功能描述：登录接受数据bean
 */
public final class LoginBean {

    /**
     * Null until setData is called. Readers should check it before reaching into the profile
     * fields, even when rspCode has already been set.
     */
    private DataBean data;
    /**
     * A primitive, so an unset code reads as 0. That cannot be told apart from a code that was
     * explicitly set to 0.
     */
    private int rspCode;
    private String rspMsg;

    public final DataBean getData() {
        return data;
    }

    public final int getRspCode() {
        return rspCode;
    }

    public final String getRspMsg() {
        return rspMsg;
    }

    public final void setData(DataBean data) {
        this.data = data;
    }

    public final void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public final void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    /**
     * Static nested, so instances can exist without an outer LoginBean. Every field is a String,
     * including the ones that read like flags or states, so no value is parsed or range-checked
     * here.
     */
    public static final class DataBean {

        private String account;//账号
        private String applyState;//申请状态
        private String dataSource;//数据来源
        /**
         * Carries no inline note, unlike most of its neighbours. It is an opaque String that is
         * passed through unchanged.
         */
        private String deleteMark;
        //描述
        private String description;
        //    电子签名
        private String electronicSignature;
        // 医院编号
        private String hoscode;
        // 身份证号
        private String idNo;
        // 身份证别
        private String idType;
        //  手机号码
        private String mobilephone;
        /**
         * Kept as a plain String like the other fields, and no method here transforms it.
         */
        private String password;
        //   姓名
        private String personalName;
        // 角色标识
        private String roleFlow;
        // 	用户操作凭证
        private String token;
        private String useMark;
        // 用户标识
        private String userFlow;

        public final String getAccount() {
            return account;
        }

        public final String getApplyState() {
            return applyState;
        }

        public final String getDataSource() {
            return dataSource;
        }

        public final String getDeleteMark() {
            return deleteMark;
        }

        public final String getDescription() {
            return description;
        }

        public final String getElectronicSignature() {
            return electronicSignature;
        }

        public final String getHoscode() {
            return hoscode;
        }

        public final String getIdNo() {
            return idNo;
        }

        public final String getIdType() {
            return idType;
        }

        public final String getMobilephone() {
            return mobilephone;
        }

        public final String getPassword() {
            return password;
        }

        public final String getPersonalName() {
            return personalName;
        }

        public final String getRoleFlow() {
            return roleFlow;
        }

        public final String getToken() {
            return token;
        }

        public final String getUseMark() {
            return useMark;
        }

        public final String getUserFlow() {
            return userFlow;
        }

        public final void setAccount(String account) {
            this.account = account;
        }

        public final void setApplyState(String applyState) {
            this.applyState = applyState;
        }

        public final void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public final void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setElectronicSignature(String electronicSignature) {
            this.electronicSignature = electronicSignature;
        }

        public final void setHoscode(String hoscode) {
            this.hoscode = hoscode;
        }

        public final void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public final void setIdType(String idType) {
            this.idType = idType;
        }

        public final void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public final void setPassword(String password) {
            this.password = password;
        }

        public final void setPersonalName(String personalName) {
            this.personalName = personalName;
        }

        public final void setRoleFlow(String roleFlow) {
            this.roleFlow = roleFlow;
        }

        public final void setToken(String token) {
            this.token = token;
        }

        public final void setUseMark(String useMark) {
            this.useMark = useMark;
        }
    }
}
