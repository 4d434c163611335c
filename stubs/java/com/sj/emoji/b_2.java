// Stand-in for AndroidEmoji (com.sj.emoji, obfuscated names kept), which no registry serves: one emoji
// (EmojiBean): the drawable resource id of its picture and its text.
package com.sj.emoji;

public class b_2 {

    /** Drawable resource id of the picture. */
    public final int a;
    /** The emoji text. */
    public final String b;

    b_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
