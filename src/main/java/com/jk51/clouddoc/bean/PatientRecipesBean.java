/*
 * Groups several prescription detail lines under one recipe name and code, keeping its own list
 * that setList refills from the argument.
 */
package com.jk51.clouddoc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 处方list模型
 */

public class PatientRecipesBean implements Serializable {
    private String recipeName;
    private String recipeCode;
    private List<PatientRecipeDetails> recipeDetails = new ArrayList<>();

    public List<PatientRecipeDetails> getList() {
        return recipeDetails;
    }

    public String getRecipeCode() {
        return recipeCode;
    }

    public String getRecipeName() {
        return recipeName;
    }

    /**
     * Clears the list, then copies elements in, so the argument itself is not kept. Passing
     * getList() empties the list, and passing null makes addAll throw NullPointerException.
     */
    public void setList(List<PatientRecipeDetails> list) {
        this.recipeDetails.clear();
        this.recipeDetails.addAll(list);
    }

    public void setRecipeCode(String recipeCode) {
        this.recipeCode = recipeCode;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }
}
