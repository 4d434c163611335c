/*
 * Wraps a list of check-type beans from a queried patient case. The list is stored by reference,
 * so changes its owner makes show through getCheckTypes.
 */
package com.jk51.clouddoc.event;

import com.jk51.clouddoc.bean.QueryPatientCaseBean;

import java.util.List;

public class CheckTypesHolder {

    private List<QueryPatientCaseBean.DataBean.CheckTypesBean> checkTypes;

    public CheckTypesHolder(List<QueryPatientCaseBean.DataBean.CheckTypesBean> checkTypes) {
        this.checkTypes = checkTypes;
    }

    public List<QueryPatientCaseBean.DataBean.CheckTypesBean> getCheckTypes() {
        return checkTypes;
    }
}
