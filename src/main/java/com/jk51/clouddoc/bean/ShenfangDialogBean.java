/*
 * Pairs a shown label with a hidden value. Both are fixed at construction, and the name can be
 * read only through toString().
 */
package com.jk51.clouddoc.bean;

/**
 * One option of the audit picker. The picker shows toString(), which is the name; tag is the
 * value sent for the choice.
 */
public class ShenfangDialogBean {
    private String name;
    private String tag;

    public ShenfangDialogBean(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return name;
    }
}
