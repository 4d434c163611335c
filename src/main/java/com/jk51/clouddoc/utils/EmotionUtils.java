package com.jk51.clouddoc.utils;

import com.jk51.clouddoc.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emotion codes of the emoji grid (EmotionAdapter) and the drawable of each.
 */
public class EmotionUtils {

    public static final Map<String, Integer> EMOTION_STATIC_MAP = new LinkedHashMap<>();

    static {
        EMOTION_STATIC_MAP.put("[微笑]", R.drawable.emoji_0x1f60a);
        EMOTION_STATIC_MAP.put("[大笑]", R.drawable.emoji_0x1f601);
        EMOTION_STATIC_MAP.put("[流泪]", R.drawable.emoji_0x1f622);
        EMOTION_STATIC_MAP.put("[赞]", R.drawable.emoji_0x1f44d);
        EMOTION_STATIC_MAP.put("[爱心]", R.drawable.emoji_0x2764);
    }
}
