/*
 * Holds one received frame. type selects the kind, and msg holds its fields: an acknowledgement
 * uses messageId and state, while the other fields carry message data. Nothing assigns the fields
 * here, so msg is null when a frame has none.
 */
package com.jk51.clouddoc.bean;

/**
 * A frame received on the chat socket. type tells what msg holds, for example TYPE_ACK_MESSAGE
 * for the acknowledgement of a sent message (state "1" means delivered).
 */
public class MessageBean {
    private String type;
    private MsgBean msg;

    public String getType() {
        return type;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String messageId;
        /**
         * Text, so compare it with "1" as a string, not as a number.
         */
        private String state;
        private long timestamp;
        private String businessFlow;
        private String content;
        private String avatar;

        public String getMessageId() {
            return messageId;
        }

        public String getState() {
            return state;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getBusinessFlow() {
            return businessFlow;
        }

        public String getContent() {
            return content;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
