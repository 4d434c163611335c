/*
 * Carries a list of RecordBean rows with a total, an int response code and a message, each behind
 * a plain getter and setter. Nothing is validated or derived, so total is not tied to the list
 * size. A new instance has a null list and message and zeros for the ints. Each nested row holds
 * seven Strings, including title and content, stored exactly as set.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class FastReplyListBean {
    /**
     * Set independently of record, so callers cannot rely on it matching record.size().
     */
    private int total;
    private int rspCode;
    private String rspMsg;
    /**
     * The same List object passes in and out, so later changes through either reference affect
     * this bean.
     */
    private List<RecordBean> record;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Static and named like the RecordBean in other beans of this package, so code importing more
     * than one must qualify it as FastReplyListBean.RecordBean.
     */
    public static class RecordBean {
        private String deleteMark;
        private String createUserFlow;
        private String createDateTime;
        /**
         * title and content have no length or emptiness checks; null and empty Strings are both
         * kept as given.
         */
        private String title;
        private String content;
        private String replySentenceFlow;
        private String useMark;

        public String getDeleteMark() {
            return deleteMark;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public String getCreateUserFlow() {
            return createUserFlow;
        }

        public void setCreateUserFlow(String createUserFlow) {
            this.createUserFlow = createUserFlow;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReplySentenceFlow() {
            return replySentenceFlow;
        }

        public void setReplySentenceFlow(String replySentenceFlow) {
            this.replySentenceFlow = replySentenceFlow;
        }

        public String getUseMark() {
            return useMark;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }
    }
}
