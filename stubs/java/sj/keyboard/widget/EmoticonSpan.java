// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: the image span of a
// text emoticon.
package sj.keyboard.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmoticonSpan extends ImageSpan {

    public EmoticonSpan(Drawable drawable) {
        super(drawable);
    }
}
