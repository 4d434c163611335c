// Stand-in for AndroidEmoji (com.sj.emoji, obfuscated names kept), which no registry serves: the
// default emoji table (DefEmoticons). Each emoji's picture is the app drawable "emoji_0x" + its
// code point in lowercase hex (c_2.pictureId). The library has no R of its own here, so the ids
// are looked up by name in the running application, which ActivityThread.currentApplication()
// gives without a Context from the caller.
package com.sj.emoji;

import android.content.Context;

public class a_2 {

    private static final int[] CODE_POINTS = {
            0x1f600, 0x1f601, 0x1f602, 0x1f609, 0x1f60a, 0x1f60d, 0x1f618, 0x1f622, 0x1f44d, 0x2764
    };

    public static final b_2[] a = build(application());

    private static b_2[] build(Context context) {
        b_2[] emojis = new b_2[CODE_POINTS.length];
        for (int i = 0; i < CODE_POINTS.length; i++) {
            int id = c_2.pictureId(context, Integer.toHexString(CODE_POINTS[i]));
            emojis[i] = new b_2(id, new String(Character.toChars(CODE_POINTS[i])));
        }
        return emojis;
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
