/*
 * Holds the upload reply, whose data carries a messageId next to src. Nothing assigns the fields
 * here, so data is null when the reply omits it.
 */
package com.jk51.clouddoc.bean;

/**
 * Reply of the chat file upload. data.src is the URL of the stored file.
 */
public class UploadChatPhotoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String src;
        private String messageId;

        public String getSrc() {
            return src;
        }

        public String getMessageId() {
            return messageId;
        }
    }
}
