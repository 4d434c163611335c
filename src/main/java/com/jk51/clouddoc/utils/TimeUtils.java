/*
 * Compares two date strings read with a pattern the caller supplies.
 */
package com.jk51.clouddoc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * True when the start date is not before the end date, both read with the pattern. Dates that
     * cannot be read give false.
     */
    public static boolean isDateSwichBig(String start, String end, String pattern) {
        // A new SimpleDateFormat is made per call because that class keeps parse state. Equal
        // dates give true, for example 2020-01-02 against 2020-01-02 with yyyy-MM-dd. Only
        // ParseException is caught, so a null argument throws.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date startDate = format.parse(start);
            Date endDate = format.parse(end);
            return !startDate.before(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
