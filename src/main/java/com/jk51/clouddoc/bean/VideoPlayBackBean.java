/*
 * Holds a list of playback records, each with a creation time, a name and a URL, plus a status
 * code, message and total. The outer class and RecordBean both implement Serializable, as Java
 * serialization needs for each record reached through the list. The list object itself must also
 * be serializable.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;
import java.util.List;

public class VideoPlayBackBean implements Serializable{

    private List<RecordBean> record;
    private int rspCode;
    private String rspMsg;
    private int total;

    /**
     * Returns the stored list by reference; null until setRecord is called.
     */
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

    /**
     * Each element must stay Serializable for the enclosing bean's list to serialize.
     */
    public static class RecordBean implements Serializable{

        private String createDateTime;
        private String videoName;
        private String videoUrl;

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
