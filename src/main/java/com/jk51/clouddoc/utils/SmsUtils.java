/*
 * Checks phone numbers against one precompiled pattern shared by all calls.
 */
package com.jk51.clouddoc.utils;

import java.util.regex.Pattern;

public class SmsUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * A Chinese mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNum(String mobile) {
        // matches needs the whole text to fit, so 12 digits or a leading +86 fail; null gives
        // false.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
