/*
 * Base fragment that keeps its host activity and reads arguments in onCreate. onCreateView
 * inflates the layout, sets up the toolbar when the layout has one, then calls initData and
 * initListeners. Lazy loading is driven by two flags, view created and visible to the user:
 * onLazyLoad runs when both are true, whichever of onCreateView or setUserVisibleHint comes last.
 * Requests tagged with this fragment are cancelled in onDestroy.
 */
package com.jk51.clouddoc.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.mvp.base.BaseView;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;

public abstract class BaseFragment extends Fragment implements BaseView{
   /**
    * Set from getActivity() in onCreate. The intent and toast helpers below use it, so they need
    * it to be set.
    */
   public Activity activity;
   protected  boolean isVisibleToUser;    //是否可见
   public View rootView;
   protected boolean isViewCreated;

    protected abstract void initWithActivity(Activity activity);

    public abstract void readArguments(Bundle bundle);

    protected abstract void setupToolbar(ToolbarHelper toolbarHelper);

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    public void openActivityWithExtras(Class<?> paramClass, Bundle paramBundle) {
        Intent localIntent = new Intent();
        localIntent.setClass(activity, paramClass);
        if (paramBundle != null) {
            localIntent.putExtras(paramBundle);
        }
        startActivity(localIntent);
    }

    protected abstract int getLayoutId();

    protected <T extends View> T findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    protected void showToast(String paramString) {
        Toast.makeText(activity, paramString, Toast.LENGTH_SHORT).show();
    }

    public abstract void initData();

    public abstract void initListeners();

    //在 onActivityCreated() 中调用，子类可重写
    public void onActivityReady() {
    }

    // BaseView defaults: empty; subclasses override the ones they show.
    @Override
    public void showError(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityReady();
        initWithActivity(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this.getActivity();

        //当系统在创建此片段时调用读取参数的方法
        readArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            ToolbarHelper toolbarHelper = new ToolbarHelper(toolbar);
            setupToolbar(toolbarHelper);

        }
        initData();
        // Set only after initData, so the lazy load below cannot run before the subclass has set
        // up its data.
        isViewCreated = true;
        initListeners();
        tryLazyLoad();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Both flags are reset with the view, so a recreated view waits for a fresh visibility
        // hint before lazy loading again.
        isVisibleToUser = false;
    }
    /**
     * Fires once when the view exists and the fragment is visible, then clears both flags.
     * setUserVisibleHint and onCreateView call this in the class.
     */
    protected void tryLazyLoad() {
        if (isViewCreated && isVisibleToUser) {
            onLazyLoad();
            isVisibleToUser = false;
            isViewCreated = false;
        }
    }

    protected void onLazyLoad() {

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Example in a pager: a hint of true that arrives before the view exists only stores
            // the flag, and the later onCreateView fires onLazyLoad. Once it has fired, both flags
            // are false, so a later hint alone does not fire it again.
            tryLazyLoad();        //当fragment可见时，尝试进行数据加载
        }
    }
}
