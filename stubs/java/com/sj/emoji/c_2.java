// Stand-in for AndroidEmoji (com.sj.emoji, obfuscated names kept), which no registry serves: finding emoji in
// a text and showing one as a picture (EmojiDisplay). The picture is the app resource named
// "emoji_0x" + the code point in lowercase hex, looked up by name among the drawables.
package com.sj.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class c_2 {

    /** One code point from the emoji blocks: symbols and dingbats, pictographs, emoticons, transport. */
    private static final Pattern EMOJI = Pattern.compile(
            "[\\x{2600}-\\x{27BF}\\x{1F300}-\\x{1F6FF}\\x{1F900}-\\x{1F9FF}]");

    public static Matcher a(CharSequence text) {
        return EMOJI.matcher(text);
    }

    /** Shows text[start, end) as the picture of that emoji, fontSize pixels square; no picture, no change. */
    public static void a(Context context, Spannable spannable, String emojiHex, int fontSize, int start, int end) {
        int id = pictureId(context, emojiHex);
        if (id == 0) {
            return;
        }
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, fontSize, fontSize);
        spannable.setSpan(new e(drawable), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /** The id of the app drawable "emoji_0x" + emojiHex, or 0 if there is none. */
    static int pictureId(Context context, String emojiHex) {
        return context.getResources().getIdentifier("emoji_0x" + emojiHex, "drawable", context.getPackageName());
    }
}
