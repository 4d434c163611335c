/*
 * Holds one static, publicly writable flag, chatEnabled, which starts as true.
 */
package com.jk51.clouddoc.api;

public class AppFlags {
    public static boolean chatEnabled = true;
}
