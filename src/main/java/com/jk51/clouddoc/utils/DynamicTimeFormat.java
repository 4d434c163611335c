/*
 * The argument is ignored; every instance formats as year-month-day hours:minutes.
 */
package com.jk51.clouddoc.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The last-update time format the Home refresh header is given, with a pattern such as
 * "上次更新 %s". The header shows no time, so the pattern is not used.
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    public DynamicTimeFormat(String format) {
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
    }
}
