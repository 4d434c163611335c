/*
 * Holds the history reply as a status code, a message and the stored messages in data. Nothing
 * here assigns data, so it stays null rather than an empty list when the reply has none, and
 * callers must check it before iterating.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 * Chat history reply. Unlike most replies it carries code and msg, not rspCode and rspMsg.
 */
public class ChatHisRecordBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One stored message. sendUserType "1" is the doctor. timestamp is in milliseconds.
     */
    public static class DataBean {
        /**
         * Text, not a number, so compare it with "1" as a string.
         */
        private String sendUserType;
        private long timestamp;
        private String avatar;
        private String businessType;
        private String businessFlow;
        private String type;
        private String content;

        public String getSendUserType() {
            return sendUserType;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getBusinessFlow() {
            return businessFlow;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
