/*
 * A single static Companion instance carries the phone masking helper.
 */
package com.jk51.clouddoc.utils;

/**
 * Callers reach the helper as StringFormatUtils.Companion.EncodePhone(..), the form Java sees
 * for a Kotlin companion object.
 */
public class StringFormatUtils {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Masks the middle four digits of an 11-digit phone number: 13812341234 gives
         * 138****1234. Shorter text is returned unchanged.
         */
        public String EncodePhone(String phone) {
            if (phone == null || phone.length() < 11) {
                return phone;
            }
            // Longer text keeps everything from index 7, so 138123412345 gives 138****12345. Null
            // is also returned unchanged.
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
    }
}
