/*
 * Pairs a name with a recipe result data bean. Both are fixed at construction, and the bean is
 * returned as the same reference that was passed.
 */
package com.jk51.clouddoc.event;

import com.jk51.clouddoc.bean.RecipesSuccessBean;

public class RecipeResultHolder {

    private String name;
    private RecipesSuccessBean.DataBean data;

    public RecipeResultHolder(String name, RecipesSuccessBean.DataBean data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public RecipesSuccessBean.DataBean getData() {
        return data;
    }
}
