// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: one page of the
// emoticon pager; its view comes from the page's PageViewInstantiateListener.
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import sj.keyboard.interfaces.PageViewInstantiateListener;

public class PageEntity {

    private View rootView;
    private PageViewInstantiateListener pageViewInstantiateListener;

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    void setPageViewInstantiateListener(PageViewInstantiateListener listener) {
        this.pageViewInstantiateListener = listener;
    }

    @SuppressWarnings("unchecked")
    public View instantiateItem(ViewGroup container, int position) {
        return pageViewInstantiateListener.instantiateItem(container, position, this);
    }
}
