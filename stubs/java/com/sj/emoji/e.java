// Stand-in for AndroidEmoji (com.sj.emoji, obfuscated names kept), which no registry serves: the image span that
// shows an emoji (EmojiSpan).
package com.sj.emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class e extends ImageSpan {

    public e(Drawable drawable) {
        super(drawable);
    }
}
