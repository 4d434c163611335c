/*
 * Carries a type, a state, a jydd string, a list of jyxm strings and an assayInfoFlow string, each
 * stored and returned unchanged by its setter and getter.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class ChatJyBean {

    /**
     * setJyxm keeps the passed list reference without copying it, so later changes to that list
     * show through getJyxm; it is null until set.
     */
    private List<String> jyxm;
    private String type;

    private String state;
    private String jydd;
    private String assayInfoFlow;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getJydd() {
        return jydd;
    }

    public void setJydd(String jydd) {
        this.jydd = jydd;
    }

    public String getType() {
        return type;
    }

    public void setJyxm(List<String> jyxm) {
        this.jyxm = jyxm;
    }

    public String getAssayInfoFlow() {
        return assayInfoFlow;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getJyxm() {
        return jyxm;
    }

    public void setAssayInfoFlow(String assayInfoFlow) {
        this.assayInfoFlow = assayInfoFlow;
    }
}
