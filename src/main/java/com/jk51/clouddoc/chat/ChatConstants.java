/*
 * Type codes sent with emoticon clicks: emoji is 1, sticker 2.
 */
package com.jk51.clouddoc.chat;

public class ChatConstants {
    public static int TYPE_EMOJI = 1;
    public static int TYPE_STICKER = TYPE_EMOJI + 1;
}
