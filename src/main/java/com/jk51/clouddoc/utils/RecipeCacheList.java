/*
 * A process-wide singleton that holds one list of PatientRecipesBean.
 */
package com.jk51.clouddoc.utils;

import com.jk51.clouddoc.bean.PatientRecipesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the prescriptions written in the current visit in memory for the whole app.
 */
public class RecipeCacheList {

    private static final RecipeCacheList instance = new RecipeCacheList();

    private final List<PatientRecipesBean> list = new ArrayList<>();

    private RecipeCacheList() {
    }

    public static RecipeCacheList getInstance() {
        return instance;
    }

    /**
     * Returns the live list, not a copy. Callers add and remove through it, and clear empties it
     * for everyone holding the reference.
     */
    public List<PatientRecipesBean> getMedicineList() {
        return list;
    }

    public void clear() {
        list.clear();
    }
}
