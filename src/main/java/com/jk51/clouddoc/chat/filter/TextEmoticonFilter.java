/*
 * Turns bracketed keys typed into an EditText into inline images. On each text change, filter
 * clears EmoticonSpan spans from the edited position to the end and scans that same tail for the
 * pattern. It looks up each key and, when a non-empty value comes back, calls setEmoticonSpan to
 * load the drawable and attach it over the matched characters. The font height is measured once
 * per filter instance and then reused as the image size.
 */
package com.jk51.clouddoc.chat.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;

import com.sj.emoji.e;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonSpan;

public class TextEmoticonFilter extends EmoticonFilter {
    /**
     * Matches '[' followed by one or more ASCII letters, digits or basic-range CJK ideographs,
     * then ']'; '[]' and keys that contain spaces or punctuation do not match.
     */
    public static final Pattern EMOTICON_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");
    /**
     * -1 means not yet measured; filter fills it from the EditText's font on its first call.
     */
    private int fontHeight = -1;

    /** 表情正则表达式 */
    public static Matcher matcher(CharSequence text) {
        return EMOTICON_PATTERN.matcher(text);
    }

    /**
     * An emoticonSize of -1 keeps the drawable's intrinsic dimensions, and any other value makes
     * it a square of that many pixels. If the drawable is null, the text is left unchanged.
     */
    public static void setEmoticonSpan(Context context, Spannable span, String emoticonKey, int emoticonSize, int start, int end) {
        Drawable drawable = getDrawableFromAssets(context, emoticonKey);
        if (drawable == null) {
            return;
        }
        if (emoticonSize == -1) {
            emoticonSize = drawable.getIntrinsicHeight();
            int imgWidth = drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, emoticonSize, imgWidth);
        } else {
            drawable.setBounds(0, 0, emoticonSize, emoticonSize);
        }
        e imageSpan = new e(drawable);
        // INCLUSIVE_EXCLUSIVE lets text typed at the span's start join the span, while text typed
        // right after its end stays outside it.
        span.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        fontHeight = fontHeight == -1 ? EmoticonsKeyboardUtils.getFontHeight(editText)
                : fontHeight;
        // Spans are cleared from start to the end of the text before the rescan, so a key that has
        // been edited into non-matching text loses its old image.
        removeEmoticonSpans(editText.getText(), start, text.toString().length());
        // Matching runs on the tail that begins at start, so match offsets are relative to it; for
        // example, text "ab[ok]" with start 2 gives m.start 0 and m.end 4, and the span goes on
        // 2..6.
        Matcher m = matcher(text.toString().substring(start, text.toString().length()));
        if (m != null) {
            while (m.find()) {
                String key = m.group();
                String value = com.c.a_2.b.get(key);
                // A key with a null or empty value stays as plain text.
                if (!TextUtils.isEmpty(value)) {
                    setEmoticonSpan(editText.getContext(), editText.getText(), value, fontHeight, start + m.start(), start + m.end());
                }
            }
        }
    }

    private void removeEmoticonSpans(Spannable spannable, int start, int end) {
        // An empty range has nothing to clear, as when the edit is at the very end of the text.
        if (start == end) return;
        EmoticonSpan[] spans = spannable.getSpans(start, end, EmoticonSpan.class);
        for (int i = 0; i < spans.length; i++) {
            spannable.removeSpan(spans[i]);
        }
    }
}
