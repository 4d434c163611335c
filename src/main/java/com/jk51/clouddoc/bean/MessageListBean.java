/*
 * Holds a list reply: a status code and message plus a list of RecordBean rows, each of which may
 * carry one nested VisitDetermineBean. The nesting goes three levels deep, and each level is a
 * plain bag of getters and setters with no checks. All times and dates are Strings stored as
 * given. Fields that share a name across levels (patientFlow, reservcode, startTime, endTime,
 * state and visitDate) are separate copies, and no code keeps a record and its VisitDetermineBean
 * in step.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 * 功能描述：系统消息
 */
public class MessageListBean {

    /**
     * getRecord hands back this stored reference itself, so edits to the returned list change the
     * bean. The field is null until setRecord runs, so check it before iterating.
     */
    private List<RecordBean> record;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int rspCode;
    private String rspMsg;

    public List<RecordBean> getRecord() {
        return record;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    /**
     * Static nested, so rows can be built without an outer MessageListBean. Each instance is one
     * entry of record.
     */
    public static class RecordBean {

        /**
         * startTime, endTime, reservedTime and visitDate are all plain text. No method parses them
         * or checks that the end comes after the start.
         */
        private String endTime;
        private String headUrl;
        private String patientFlow;
        private String patientName;
        private String pushLogFlow;
        private String remarks;
        private String reservcode;
        private String reservedTime;
        private String startTime;
        /**
         * state and visitState are two separate status Strings. Nothing here relates them to each
         * other or to the state held inside visitDetermine.
         */
        private String state;
        private String visitDate;
        private String visitState;
        /**
         * Null unless set. A record's own times can differ from the ones in this object, because
         * no method copies between them.
         */
        private VisitDetermineBean visitDetermine;

        public String getEndTime() {
            return endTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getPatientFlow() {
            return patientFlow;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPushLogFlow() {
            return pushLogFlow;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getReservcode() {
            return reservcode;
        }

        public String getReservedTime() {
            return reservedTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getState() {
            return state;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public VisitDetermineBean getVisitDetermine() {
            return visitDetermine;
        }

        public String getVisitState() {
            return visitState;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setPatientFlow(String patientFlow) {
            this.patientFlow = patientFlow;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPushLogFlow(String pushLogFlow) {
            this.pushLogFlow = pushLogFlow;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setReservcode(String reservcode) {
            this.reservcode = reservcode;
        }

        public void setReservedTime(String reservedTime) {
            this.reservedTime = reservedTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public void setVisitDetermine(VisitDetermineBean visitDetermine) {
            this.visitDetermine = visitDetermine;
        }

        public void setVisitState(String visitState) {
            this.visitState = visitState;
        }

        /**
         * The third level of nesting. Its only field with no same-named counterpart on RecordBean
         * is determineFlow.
         */
        public static class VisitDetermineBean {

            private String determineFlow;
            private String endTime;
            private String patientFlow;
            private String reservcode;
            private String startTime;
            private String state;
            private String visitDate;

            public String getDetermineFlow() {
                return determineFlow;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPatientFlow() {
                return patientFlow;
            }

            public String getReservcode() {
                return reservcode;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getState() {
                return state;
            }

            public String getVisitDate() {
                return visitDate;
            }

            public void setDetermineFlow(String determineFlow) {
                this.determineFlow = determineFlow;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setPatientFlow(String patientFlow) {
                this.patientFlow = patientFlow;
            }

            public void setReservcode(String reservcode) {
                this.reservcode = reservcode;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setVisitDate(String visitDate) {
                this.visitDate = visitDate;
            }
        }
    }
}
