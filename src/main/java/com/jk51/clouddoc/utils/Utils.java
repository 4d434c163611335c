/*
 * Static formatting for chat voice-message lengths.
 */
package com.jk51.clouddoc.utils;

public class Utils {

    /**
     * Formats a voice message length given in milliseconds, for example 3" or 1'05".
     */
    public static String formatTime(Long ms) {
        // Rounds to the nearest second: 1499 ms gives 1", 65000 ms gives 1'05", and 59500 ms
        // rounds to 60 and gives 1'00".
        long seconds = Math.round(ms / 1000.0);
        if (seconds < 60) {
            return seconds + "\"";
        }
        return (seconds / 60) + "'" + String.format("%02d", seconds % 60) + "\"";
    }
}
