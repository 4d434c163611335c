/*
 * Wraps a list of assay-type beans from a queried patient case. The reference is kept as passed,
 * so later changes to that list show through getAssayTypes.
 */
package com.jk51.clouddoc.event;

import com.jk51.clouddoc.bean.QueryPatientCaseBean;

import java.util.List;

public class AssayTypesHolder {

    private List<QueryPatientCaseBean.DataBean.AssayTypesBean> assayTypes;

    public AssayTypesHolder(List<QueryPatientCaseBean.DataBean.AssayTypesBean> assayTypes) {
        this.assayTypes = assayTypes;
    }

    public List<QueryPatientCaseBean.DataBean.AssayTypesBean> getAssayTypes() {
        return assayTypes;
    }
}
