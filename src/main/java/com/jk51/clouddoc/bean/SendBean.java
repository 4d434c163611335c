/*
 * Holds one message as two linked plain beans: a MineBean, which also carries a nested Content
 * with the payload fields, and a ToBean. A caller builds it by creating the nested beans, filling
 * them through their setters, and then attaching them with setMine and setTo. None of the classes
 * checks, converts or derives any value. Anything never set reads as the Java default of null, 0
 * or false.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class SendBean {
    /**
     * Null until setMine runs. getMine returns this same object rather than a copy, so edits made
     * through it change this SendBean.
     */
    private MineBean mine;
    /**
     * Null until setTo runs, so code that reads getTo() on a fresh instance has to handle null.
     */
    private ToBean to;

    public MineBean getMine() {
        return mine;
    }

    public ToBean getTo() {
        return to;
    }

    public void setMine(MineBean mine) {
        this.mine = mine;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    /**
     * Repeats ToBean's id, type, name and avatar fields and adds the message fields. The two
     * classes share no base type, so a change to those four fields must be made in both by hand.
     */
    public static class MineBean {
        private String id;
        private String type;
        private String name;
        private String avatar;
        /**
         * The only nested object in MineBean. It stays null until setContent runs.
         */
        private Content content;
        /**
         * This is a primitive long, so an unset timestamp reads 0 rather than null. This class
         * does not fix the unit.
         */
        private long timestamp;
        private String consultFlow;
        private String businessFlow;
        private String messageId;
        private String scheduleFlow;
        private String businessType;
        /**
         * Separate from Content.times. Setting one leaves the other unchanged, and nothing here
         * keeps the two equal.
         */
        private String times;
        /**
         * Defaults to false. Because it is a boolean, its getter is isMine rather than getMine,
         * following the JavaBean naming pattern. It has no link to SendBean.mine despite the
         * shared name.
         */
        private boolean mine;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public Content getContent() {
            return content;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getConsultFlow() {
            return consultFlow;
        }

        public String getBusinessFlow() {
            return businessFlow;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getScheduleFlow() {
            return scheduleFlow;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getTimes() {
            return times;
        }

        public boolean isMine() {
            return mine;
        }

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

        public void setContent(Content content) {
            this.content = content;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setConsultFlow(String consultFlow) {
            this.consultFlow = consultFlow;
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

        /**
         * Content's type field is separate from MineBean.type, so each must be set on its own. A
         * Content with nothing set has every field null.
         */
        public static class Content {
            private String type;
            private String orderNumber;
            private String jcdd;
            private String times;
            private String checkInfoFlow;
            private String jydd;
            private String assayInfoFlow;
            private String jbzd; // 诊断名称
            private String recipeFlow; // 处方笺 ID.

            /**
             * The jyxm getter and setter sit above the field declaration. Java allows members in
             * any order, so this placement has no effect on behaviour.
             */
            public List<String> getJyxm() {
                return jyxm;
            }

            public void setJyxm(List<String> jyxm) {
                this.jyxm = jyxm;
            }

            /**
             * The four list fields are stored exactly as passed in. No copy is made and null stays
             * null, so a caller that later alters its list also alters this Content.
             */
            private List<String> jcxm;
            private List<String> jyxm;
            /**
             * ypid and ypmc are two independent lists, and nothing here keeps their lengths or
             * order in step.
             */
            private List<String> ypid;
            private List<String> ypmc;

            public String getType() {
                return type;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getJcdd() {
                return jcdd;
            }

            public String getTimes() {
                return times;
            }

            public String getCheckInfoFlow() {
                return checkInfoFlow;
            }

            public String getJydd() {
                return jydd;
            }

            public String getAssayInfoFlow() {
                return assayInfoFlow;
            }

            public List<String> getJcxm() {
                return jcxm;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setJcdd(String jcdd) {
                this.jcdd = jcdd;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public void setCheckInfoFlow(String checkInfoFlow) {
                this.checkInfoFlow = checkInfoFlow;
            }

            public void setJydd(String jydd) {
                this.jydd = jydd;
            }

            public void setAssayInfoFlow(String assayInfoFlow) {
                this.assayInfoFlow = assayInfoFlow;
            }

            public void setJcxm(List<String> jcxm) {
                this.jcxm = jcxm;
            }

            public String getJbzd() {
                return jbzd;
            }

            public void setJbzd(String jbzd) {
                this.jbzd = jbzd;
            }

            public List<String> getYpid() {
                return ypid;
            }

            /**
             * The parameter name differs from the field, but the value is still stored in ypid.
             * The same is true of setYpmc below.
             */
            public void setYpid(List<String> yid) {
                this.ypid = yid;
            }

            public List<String> getYpmc() {
                return ypmc;
            }

            public void setYpmc(List<String> mc) {
                this.ypmc = mc;
            }

            public String getRecipeFlow() {
                return recipeFlow;
            }

            public void setRecipeFlow(String recipeFlow) {
                this.recipeFlow = recipeFlow;
            }
        }
    }

    /**
     * Carries only the four fields that MineBean also has, with no content, timestamp or message
     * id.
     */
    public static class ToBean {
        private String id;
        private String type;
        private String name;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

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
