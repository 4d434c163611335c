// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: one emoticon page,
// a grid of cells.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.GridView;

public class EmoticonPageView extends FrameLayout {

    private final GridView emoticonsGridView;

    public EmoticonPageView(Context context) {
        super(context);
        emoticonsGridView = new GridView(context);
        emoticonsGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        emoticonsGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        addView(emoticonsGridView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public GridView getEmoticonsGridView() {
        return emoticonsGridView;
    }

    public void setNumColumns(int numColumns) {
        emoticonsGridView.setNumColumns(numColumns);
    }
}
