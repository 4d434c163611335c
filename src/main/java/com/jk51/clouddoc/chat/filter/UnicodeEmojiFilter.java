/*
 * Replaces emoji characters typed into an EditText with inline images, using the same
 * clear-then-rescan steps as TextEmoticonFilter. Spans of type e are removed from the edited
 * position to the end, and the Matcher returned by c_2.a over that tail is walked. Each match's
 * hex code point and absolute position go to the other c_2.a overload. The font height is measured
 * on first use and then reused.
 */
package com.jk51.clouddoc.chat.filter;

import android.text.Spannable;
import android.widget.EditText;

import com.sj.emoji.c_2;
import com.sj.emoji.e;

import java.util.regex.Matcher;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class UnicodeEmojiFilter extends EmoticonFilter {

    private int fontHeight = -1;

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        fontHeight = fontHeight == -1 ? EmoticonsKeyboardUtils.getFontHeight(editText)
                : fontHeight;
        removeEmojiSpans(editText.getText(), start, text.toString().length());
        Matcher m = c_2.a(text.toString().substring(start, text.toString().length()));
        if (m != null) {
            while (m.find()) {
                // Only the first code point of the match is encoded, in lowercase hex with no
                // padding; for example, U+1F600 gives "1f600".
                String unicode = Integer.toHexString(Character.codePointAt(m.group(), 0));
                // Match offsets are relative to the tail, so start is added back to place the span
                // in the full text.
                c_2.a(editText.getContext(), editText.getText(), unicode, fontHeight, start + m.start(), start + m.end());
            }
        }
    }

    private void removeEmojiSpans(Spannable spannable, int start, int end) {
        if (start == end) return;
        e[] spans = spannable.getSpans(start, end, e.class);
        for (int i = 0; i < spans.length; i++) {
            spannable.removeSpan(spans[i]);
        }
    }
}
