/*
 * getInstance always returns the one eagerly created instance, and getMedicineList always returns
 * the same list object. Changes one screen makes are therefore seen by all others.
 */
package com.jk51.clouddoc.utils;

import com.jk51.clouddoc.bean.PatientRecipeDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the drugs of the prescription being edited in memory for the whole app.
 */
public class AddMedicineList {

    private static final AddMedicineList instance = new AddMedicineList();

    private final List<PatientRecipeDetails> list = new ArrayList<>();

    private AddMedicineList() {
    }

    public static AddMedicineList getInstance() {
        return instance;
    }

    public List<PatientRecipeDetails> getMedicineList() {
        return list;
    }
}
