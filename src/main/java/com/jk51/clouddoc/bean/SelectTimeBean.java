/*
 * Holds an appointment-time query result: a code, a message, a total and a DataBean that splits
 * time slots into an am list and a pm list. AmBean and PmBean declare the same fields but are
 * separate types. A slot therefore cannot move between the two lists without being copied field by
 * field, and code that handles both needs two versions or a conversion. Each slot keeps its
 * received fields beside two independent flags, the int selected and the boolean select.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

/**
 * 预约时间 bean
 */

public class SelectTimeBean {

    private int rspCode;
    private String rspMsg;
    /**
     * Null until set. The am and pm lists sit one level down, so reaching a slot means checking
     * getData() and then the chosen list for null.
     */
    private DataBean data;
    /**
     * Not computed from the am or pm lists; it holds only what setTotal stored, 0 if never set.
     */
    private int total;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public DataBean getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested and not Serializable, unlike the record types of the project beans in this
     * package.
     */
    public static class DataBean {
        private List<AmBean> am;
        private List<PmBean> pm;

        public List<AmBean> getAm() {
            return am;
        }

        public List<PmBean> getPm() {
            return pm;
        }

        public void setAm(List<AmBean> am) {
            this.am = am;
        }

        public void setPm(List<PmBean> pm) {
            this.pm = pm;
        }

        public static class AmBean {

            private String visitTime;
            private String visitDate;
            private String wubie;
            /**
             * optional defaults to false and selected to 0 when never set.
             */
            private boolean optional;
            private int selected;

            /**
             * A separate field from selected: setSelect(true) leaves getSelected() unchanged, for
             * example still 0, so code reading one flag must not assume the other follows.
             */
            private boolean select;// 用于标记选中

            public String getVisitTime() {
                return visitTime;
            }

            public String getVisitDate() {
                return visitDate;
            }

            public String getWubie() {
                return wubie;
            }

            public boolean isOptional() {
                return optional;
            }

            public int getSelected() {
                return selected;
            }

            public boolean isSelect() {
                return select;
            }

            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }

            public void setVisitDate(String visitDate) {
                this.visitDate = visitDate;
            }

            public void setWubie(String wubie) {
                this.wubie = wubie;
            }

            public void setOptional(boolean optional) {
                this.optional = optional;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * Mirrors AmBean with the same fields and accessors. A field added to one type needs
         * adding to the other, or am and pm slots stop being handled alike.
         */
        public static class PmBean {

            private String visitTime;
            private String visitDate;
            private String wubie;
            private boolean optional;
            private int selected;

            /**
             * Independent of selected, exactly as in AmBean, and false until setSelect is called.
             */
            private boolean select;// 用于标记选中

            public String getVisitTime() {
                return visitTime;
            }

            public String getVisitDate() {
                return visitDate;
            }

            public String getWubie() {
                return wubie;
            }

            public boolean isOptional() {
                return optional;
            }

            public int getSelected() {
                return selected;
            }

            public boolean isSelect() {
                return select;
            }

            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }

            public void setVisitDate(String visitDate) {
                this.visitDate = visitDate;
            }

            public void setWubie(String wubie) {
                this.wubie = wubie;
            }

            public void setOptional(boolean optional) {
                this.optional = optional;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
