/*
 * Carries a type, a state, a jcdd string, a list of jcxm strings and a checkInfoFlow string, each
 * stored and returned unchanged by its setter and getter.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class ChatJcBean {

    private String jcdd;
    private String type;

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getJcdd() {
        return jcdd;
    }

    public void setJcdd(String jcdd) {
        this.jcdd = jcdd;
    }

    /**
     * setJcxm keeps the passed list reference without copying it, so later changes to that list
     * show through getJcxm; it is null until set.
     */
    private List<String> jcxm;
    private String checkInfoFlow;

    public String getType() {
        return type;
    }

    public List<String> getJcxm() {
        return jcxm;
    }

    public String getCheckInfoFlow() {
        return checkInfoFlow;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setJcxm(List<String> jcxm) {
        this.jcxm = jcxm;
    }

    public void setCheckInfoFlow(String checkInfoFlow) {
        this.checkInfoFlow = checkInfoFlow;
    }
}
