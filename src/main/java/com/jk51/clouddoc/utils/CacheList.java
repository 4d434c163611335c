/*
 * getInstance returns the single eagerly created instance, and getCacheList returns the live list
 * itself. Every screen reads and changes the same entries, and keeping them in order is left to
 * the callers.
 */
package com.jk51.clouddoc.utils;

import com.jk51.clouddoc.bean.SearchMedicineBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the medicine search history, newest first in memory for the whole app.
 */
public class CacheList {

    private static final CacheList instance = new CacheList();

    private final List<SearchMedicineBean.RecordBean> list = new ArrayList<>();

    private CacheList() {
    }

    public static CacheList getInstance() {
        return instance;
    }

    public List<SearchMedicineBean.RecordBean> getCacheList() {
        return list;
    }
}
