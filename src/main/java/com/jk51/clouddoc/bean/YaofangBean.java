/*
 * Holds a list of room records, each with a hospital code and name, room code, flow and name, and
 * delete and use marks. The outer bean adds a status code, message and total. Accessors read and
 * write fields directly by reference, and each record's toString returns just its room name.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class YaofangBean {

    /**
     * Null until set; returned by reference, so edits to the returned list change this bean.
     */
    private List<RecordBean> record;
    private int rspCode;
    private String rspMsg;
    /**
     * Stored apart from record; nothing here keeps it equal to the list size.
     */
    private int total;

    public List<RecordBean> getRecord() {
        return record;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public int getTotal() {
        return total;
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

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RecordBean {

        private String deleteMark;
        private String hosCode;
        private String hosName;
        private String roomCode;
        private String roomFlow;
        private String roomName;
        private String useMark;

        public String getDeleteMark() {
            return deleteMark;
        }

        public String getHosCode() {
            return hosCode;
        }

        public String getHosName() {
            return hosName;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getRoomFlow() {
            return roomFlow;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getUseMark() {
            return useMark;
        }

        public void setDeleteMark(String deleteMark) {
            this.deleteMark = deleteMark;
        }

        public void setHosCode(String hosCode) {
            this.hosCode = hosCode;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public void setRoomFlow(String roomFlow) {
            this.roomFlow = roomFlow;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setUseMark(String useMark) {
            this.useMark = useMark;
        }

        /**
         * Returns roomName only, so any code that turns a record into text shows just the room
         * name. The result is null when roomName was never set.
         */
        @Override
        public String toString() {
            return roomName;
        }
    }
}
