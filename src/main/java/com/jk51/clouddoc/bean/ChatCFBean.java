/*
 * Carries a type, a state, a jbzd string, a recipeFlow string and a list of ypmc strings, each
 * stored and returned unchanged by its setter and getter.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class ChatCFBean {

    private String type;

    private String jbzd;

    private String state;

    public String getJbzd() {
        return jbzd;
    }

    public String getState() {
        return state;
    }

    public void setJbzd(String jbzd) {
        this.jbzd = jbzd;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String recipeFlow;

    /**
     * setYpmc keeps the passed list reference without copying it, so later changes to that list
     * show through getYpmc; it is null until set.
     */
    private List<String> ypmc;

    public String getType() {
        return type;
    }

    public List<String> getYpmc() {
        return ypmc;
    }


    public String getRecipeFlow() {
        return recipeFlow;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRecipeFlow(String recipeFlow) {
        this.recipeFlow = recipeFlow;
    }

    public void setYpmc(List<String> ypmc) {
        this.ypmc = ypmc;
    }
}
