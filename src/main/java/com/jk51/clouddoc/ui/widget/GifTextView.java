/*
 * setSpanText builds one spannable from the text and replaces matched runs with image spans in two
 * passes, first emoticon codes and then emoji. The result is set on the view once.
 */
package com.jk51.clouddoc.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jk51.clouddoc.chat.filter.TextEmoticonFilter;
import com.sj.emoji.c_2;

import java.util.regex.Matcher;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * The text of a chat message, with emoticon codes such as "[微笑]" and unicode emoji shown as
 * pictures one line high.
 */
public class GifTextView extends TextView {

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text with its emoticons as pictures. The pictures are still images, so nothing is
     * posted on the handler and isGif changes nothing.
     */
    public void setSpanText(Handler handler, String text, boolean isGif) {
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        int size = EmoticonsKeyboardUtils.getFontHeight(this);
        Matcher emoticons = TextEmoticonFilter.matcher(text);
        while (emoticons.find()) {
            String file = com.c.a_2.b.get(emoticons.group());
            // Codes that map to no file are left as plain text.
            if (!TextUtils.isEmpty(file)) {
                TextEmoticonFilter.setEmoticonSpan(getContext(), span, file, size, emoticons.start(), emoticons.end());
            }
        }
        Matcher emoji = c_2.a(text);
        while (emoji.find()) {
            // Only the first code point of the match is used, as lowercase hex without a prefix;
            // for example, U+1F600 gives "1f600".
            String hex = Integer.toHexString(Character.codePointAt(emoji.group(), 0));
            c_2.a(getContext(), span, hex, size, emoji.start(), emoji.end());
        }
        // Set once after both passes, with all spans in place.
        setText(span);
    }
}
