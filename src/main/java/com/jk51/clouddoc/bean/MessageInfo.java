/*
 * Holds one message record: text or a file path, a numeric type and a String state, several
 * optional business reference numbers, a recording length, and send bookkeeping in sendJson and
 * sendState. Only plain getters and setters exist, so the fields are independent of each other.
 * Nothing here keeps related fields consistent, for example type with filepath or content. Unset
 * Strings read as null, and the int and long fields read as 0.
 */
package com.jk51.clouddoc.bean;

public class MessageInfo {

    /**
     * msgId and messageId are two separate identifiers stored side by side. No method derives one
     * from the other, so each has to be set on its own.
     */
    private String msgId;
    private String messageId;
    private String content;
    private String filepath;
    /**
     * An int, so an unset type reads as 0. It is separate from the String businessType further
     * down, and the two are never compared.
     */
    private int type;
    /**
     * A String, distinct from the int sendState below. The two are never compared or kept in step
     * here.
     */
    private String state;
    /**
     * Kept as text. No method here parses it, so any sorting or comparison works on the raw
     * characters.
     */
    private String time;
    private String recipeFlow;//处方流水号
    private String assayInfoFlow;//化验流水号
    private String checkInfoFlow;//影像流水号
    private String retryFlag;//重试标识
    /**
     * A long that reads 0 when unset. This class fixes no unit for it.
     */
    private long voiceTime;//录音时长

    private String header;
    private String projectName;
    private String ypmc;
    private String jbzd;
    private String businessType;//业务类型
    private String hosName;//医院名称
    private String imageUrl;//图片地址
    private String businessFlow;//业务流水号
    /**
     * Stored as a raw String. Nothing here builds it or checks that it is valid JSON.
     */
    private String sendJson;
    /**
     * An int defaulting to 0, so a record whose sendState was never set looks the same as one
     * explicitly set to 0.
     */
    private int sendState;

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getSendJson() {
        return sendJson;
    }

    public void setSendJson(String sendJson) {
        this.sendJson = sendJson;
    }

    public String getBusinessFlow() {
        return businessFlow;
    }

    public void setBusinessFlow(String businessFlow) {
        this.businessFlow = businessFlow;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getRecipeFlow() {
        return recipeFlow;
    }

    public void setRecipeFlow(String recipeFlow) {
        this.recipeFlow = recipeFlow;
    }

    public String getAssayInfoFlow() {
        return assayInfoFlow;
    }

    public void setAssayInfoFlow(String assayInfoFlow) {
        this.assayInfoFlow = assayInfoFlow;
    }

    public String getCheckInfoFlow() {
        return checkInfoFlow;
    }

    public void setCheckInfoFlow(String checkInfoFlow) {
        this.checkInfoFlow = checkInfoFlow;
    }

    public String getRetryFlag() {
        return retryFlag;
    }

    public void setRetryFlag(String retryFlag) {
        this.retryFlag = retryFlag;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getYpmc() {
        return ypmc;
    }

    public void setYpmc(String ypmc) {
        this.ypmc = ypmc;
    }

    public String getJbzd() {
        return jbzd;
    }

    public void setJbzd(String jbzd) {
        this.jbzd = jbzd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
