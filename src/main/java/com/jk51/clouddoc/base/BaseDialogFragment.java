/*
 * Base for dialog fragments whose layout, style and tag come from subclasses. onCreate applies the
 * style. onCreateView inflates the layout once, keeps it in rootView across showings, detaches it
 * from any old parent and takes the current dialog's window. onViewCreated then calls setupDialog,
 * and onViewStateRestored applies the cancel settings last. show and dismiss do nothing when the
 * dialog is already in the wanted state, and showing adds the fragment in its own transaction
 * under the subclass's tag.
 */
package com.jk51.clouddoc.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Created together with rootView, so it exists whenever findView gets past its null check.
     * Entries are cached per id and kept across showings.
     */
    private SparseArray<View> viewCache;
    protected View rootView;
    Window dialogWindow;
    //按id查找View，并缓存查找结果
    @Deprecated
    protected <E extends View> E findView(@IdRes int id) {
        if (rootView != null) {
            View view = viewCache.get(id);
            if (view == null) { //检查缓存中是否已经存了要使用的View
                view = rootView.findViewById(id);
                viewCache.put(id, view);
            }
            return (E) view;
        }
        return null;
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    @StyleRes
    protected abstract int getStyleResId();

    public enum DialogPosition {
        /**
         * Only bottom changes the window in setPosition; mid, top and full leave the window's own
         * layout in place.
         */
        mid, bottom, top, full
    }

    /**
     * 是否点击对话框外边取消dialog
     *
     * @return 默认取消
     */
    protected boolean isCancelableOnOutside() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, getStyleResId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container);
            viewCache = new SparseArray<>();
        } else {
            // A view can have only one parent, so a kept rootView still inside the previous
            // dialog's content is removed before it is handed to the new dialog.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // each showing has a dialog of its own, so the window is taken anew
        dialogWindow=getDialog().getWindow();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDialog(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onViewCreated, so it replaces the false set in setupDialog. Subclasses
        // control cancel-on-outside-touch through isCancelableOnOutside.
        getDialog().setCanceledOnTouchOutside(isCancelableOnOutside());
        getDialog().setCancelable(isCancelable());
    }

    /**
     * @return 添加对话框时使用的 tag
     */

    protected abstract String getFragmentTag();

    protected BaseDialogFragment setPosition(DialogPosition position) {
        switch (position) {
            case mid:
                break;
            case bottom:
                applyBottomLayout();
                break;
            case top:
                break;
            case full:
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * dialog对话框实现底部弹出式 布局
     */
    protected void applyBottomLayout() {
        // dialogWindow is set only in onCreateView, so calling this earlier does nothing.
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽充满
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应内容
            layoutParams.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

    }

    /**
     * 在该方法初始逻辑处理 以及事件监听 子类可以重写覆盖
     */
    protected void setupDialog(@Nullable Bundle savedInstanceState) {
        // Overrides of this run after onCreateView has taken the window, so a call to
        // setPosition(bottom) here takes effect.
        setPosition(DialogPosition.mid);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        if (getDialog() != null) {
            // A dialog that exists but is not showing is left alone, and with no dialog at all
            // nothing happens either.
            if (!getDialog().isShowing()) {
                return;
            }
            super.dismiss();
        }
    }

    public void show(FragmentActivity fragmentActivity) {
        if (getDialog() != null && getDialog().isShowing()) {
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        showInManager(fragmentManager);
    }

    public void showInManager(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, getFragmentTag());
        // Allowing state loss lets the dialog be added after the activity has saved its state
        // without throwing, at the cost that the addition may not be restored.
        transaction.commitAllowingStateLoss();

    }
}
