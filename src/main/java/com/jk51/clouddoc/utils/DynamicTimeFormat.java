package com.jk51.clouddoc.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date format that writes a time relative to today ("今天 14:05", "昨天 09:30", "03-12 08:00",
 * "2019-03-12 08:00") into the %s of the given pattern, such as "上次更新 %s".
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String pattern;

    public DynamicTimeFormat(String format) {
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        this.pattern = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String time;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } else {
            int dayGap = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            String hourMinute = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            if (dayGap == 0) {
                time = "今天 " + hourMinute;
            } else if (dayGap == 1) {
                time = "昨天 " + hourMinute;
            } else {
                time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
            }
        }
        return toAppendTo.append(String.format(pattern, time));
    }
}
