/*
 * Builds an outgoing message from setters only. The caller fills a MineBean with the sender and
 * the message, fills a ToBean with the receiver, and then sets both on the ChatBean. There are no
 * getters, so the object is only ever read by whatever serialises it. Unset strings stay null and
 * unset numbers and flags stay 0 or false, so every field the receiver needs must be set before
 * sending.
 */
package com.jk51.clouddoc.bean;

/**
 * An outgoing text, image or voice message, serialised to JSON and sent on the chat socket. Same
 * layout as SendBean, but the content of mine is plain text.
 */
public class ChatBean {
    private MineBean mine;
    private ToBean to;

    public void setMine(MineBean mine) {
        this.mine = mine;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    public static class MineBean {
        private String id;
        private String type;
        private String name;
        private String avatar;
        private String content;
        private long timestamp;
        private String businessFlow;
        /**
         * MessageBean.MsgBean also carries a messageId, the field an acknowledgement can be
         * matched against, so set this before sending.
         */
        private String messageId;
        private String scheduleFlow;
        private String businessType;
        private String times;
        /**
         * This boolean is a separate field from ChatBean's own mine, which holds the sender
         * object.
         */
        private boolean mine;

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setBusinessFlow(String businessFlow) {
            this.businessFlow = businessFlow;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setScheduleFlow(String scheduleFlow) {
            this.scheduleFlow = scheduleFlow;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setMine(boolean mine) {
            this.mine = mine;
        }
    }

    /**
     * Receiver side of the message, with the same four identity fields as the sender.
     */
    public static class ToBean {
        private String id;
        private String type;
        private String name;
        private String avatar;

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
