// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: the function area
// under the keyboard bar. It shows one of its panels at a time and tells the listeners when it
// opens and closes.
package sj.keyboard.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends FrameLayout {

    public interface OnFuncKeyBoardListener {
        /** The area opened (or switched panel); height is its height in pixels. */
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();
    private final int funcHeight;
    private View currentPanel;

    public FuncLayout(Context context, int funcHeight) {
        super(context);
        this.funcHeight = funcHeight;
        setVisibility(GONE);
    }

    public void addOnFuncKeyBoardListener(OnFuncKeyBoardListener listener) {
        listeners.add(listener);
    }

    public void addPanel(View panel) {
        panel.setVisibility(GONE);
        addView(panel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public boolean isShowing(View panel) {
        return getVisibility() == VISIBLE && currentPanel == panel;
    }

    public void show(View panel) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == panel ? VISIBLE : GONE);
        }
        currentPanel = panel;
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener listener : listeners) {
            listener.OnFuncPop(funcHeight);
        }
    }

    public void hide() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        currentPanel = null;
        for (OnFuncKeyBoardListener listener : listeners) {
            listener.OnFuncClose();
        }
    }
}
