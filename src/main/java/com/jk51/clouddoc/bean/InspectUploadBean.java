/*
 * Carries three strings, a flow id, a target and a description, each null until set. Unlike the
 * response beans in this package, it has no code, message or total header.
 */
package com.jk51.clouddoc.bean;

public class InspectUploadBean {

    private String assayProFlow;

    private String assayTarget;

    private String description;

    public String getAssayProFlow() {
        return assayProFlow;
    }

    public void setAssayProFlow(String assayProFlow) {
        this.assayProFlow = assayProFlow;
    }

    public String getAssayTarget() {
        return assayTarget;
    }

    public void setAssayTarget(String assayTarget) {
        this.assayTarget = assayTarget;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
