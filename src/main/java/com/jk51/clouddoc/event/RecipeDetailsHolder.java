/*
 * Wraps one recipe-details bean by reference; getRecipeDetails returns the same object that was
 * passed to the constructor.
 */
package com.jk51.clouddoc.event;

import com.jk51.clouddoc.bean.PatientRecipeDetails;

public class RecipeDetailsHolder {

    private PatientRecipeDetails recipeDetails;

    public RecipeDetailsHolder(PatientRecipeDetails recipeDetails) {
        this.recipeDetails = recipeDetails;
    }

    public PatientRecipeDetails getRecipeDetails() {
        return recipeDetails;
    }
}
