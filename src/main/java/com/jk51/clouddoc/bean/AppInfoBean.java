/*
 * Holds the update-check reply as a status code, a message and one data record describing the
 * newest build. Nothing in the class assigns its fields, so every getter returns null, 0 or false
 * until a deserialiser fills them.
 */
package com.jk51.clouddoc.bean;

/**
 * Reply of the app info call used by the update check. version is the numeric version code as
 * text, fileSize is in bytes and forceUpgrade is "Y" or "N".
 */
public class AppInfoBean {
    private int rspCode;
    private String rspMsg;
    private DataBean data;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as text, so a caller comparing it with an installed version code has to parse it
         * first.
         */
        private String version;
        private String versionName;
        private String fileName;
        private String fileUrl;
        private String description;
        private String forceUpgrade;
        /**
         * A primitive long, so a reply without a size reads as 0 rather than null.
         */
        private long fileSize;

        public String getVersion() {
            return version;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getForceUpgrade() {
            return forceUpgrade;
        }

        public long getFileSize() {
            return fileSize;
        }
    }
}
