// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: a filter that
// EmoticonsEditText runs on every text change, plus loading an emoticon picture from the app's assets.
package sj.keyboard.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;

public abstract class EmoticonFilter {

    /** Called from the edit text's TextWatcher.onTextChanged with the same arguments. */
    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);

    /** The picture stored in assets under that file name, or null when there is none. */
    public static Drawable getDrawableFromAssets(Context context, String emoticonName) {
        try (InputStream in = context.getAssets().open(emoticonName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
