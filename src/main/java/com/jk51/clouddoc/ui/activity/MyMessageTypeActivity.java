/*
 * Message category list: it posts the stored user flow as JSON to the push-log search endpoint and
 * fills a ListView from the returned records. Tapping an entry opens the matching per-category
 * list. The request starts from attachContext and uses listView and loadLayout, so those views
 * must already be bound. The messages list is shared by reference with MyMessageAdapter, so the
 * response handler refills it in place and calls notifyDataSetChanged instead of replacing it.
 */
package com.jk51.clouddoc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.MyMessageBean;
import com.jk51.clouddoc.ui.adapter.MyMessageAdapter;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMessageTypeActivity extends SuperBaseActivity {

    private ListView listView;
    private MyMessageAdapter adapter;
    private LoadDataLayout loadLayout;
    /**
     * Owned by this activity and handed to the adapter in initView. It is only ever cleared and
     * refilled, so the adapter keeps seeing the same list object.
     */
    private List<MyMessageBean.RecordBean> messages = new ArrayList<>();

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        loadMessages();
    }

    private void loadMessages(){

        loadLayout.a(10,listView);


        // Falls back to an empty string when no user flow is stored; the request is still sent.
        String userFlow = (String) PreferenceUtil.get("UserFlow","");

        Map<String, String> params = new HashMap<>();
        params.put("userFlow",userFlow);
        String json = GsonUtils.toJson(params);

        // Sends the JSON map {"userFlow": …} as the request body. The outcome is handled in
        // onError or onSuccess below.
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchPushLogList")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // A transport failure passes the raw response body through
                        // ErrorsUtils.errors before it is handed to the load layout.
                        loadLayout.b(ErrorsUtils.errors(response.body()));
                        loadLayout.a(LoadDataLayout.ERROR, listView);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        MyMessageBean bean = GsonUtils.fromJson(response.body(),MyMessageBean.class);

                        // With code 100 the old entries are cleared before the record check. An
                        // empty or missing record list therefore leaves the data list empty
                        // instead of keeping earlier messages.
                        if (bean.getRspCode() == 100){
                            messages.clear();

                            if (bean.getRecord() != null && bean.getRecord().size() > 0){

                                loadLayout.a(LoadDataLayout.SUCCESS, listView);
                                messages.addAll(bean.getRecord());

                                adapter.notifyDataSetChanged();

                            }else{

                                loadLayout.a("暂无数据");
                                loadLayout.a(LoadDataLayout.EMPTY, listView);

                            }
                        }else if (bean.getRspCode() == 501 || bean.getRspCode() == 502){
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());

                        }else {
                            // Any other code sends the server message through ErrorsUtils.errors,
                            // the same as a transport failure.
                            loadLayout.b(ErrorsUtils.errors(bean.getRspMsg()));
                            loadLayout.a(LoadDataLayout.ERROR, listView);
                        }

                    }
                });
    }

    @Override
    public void readArguments(Bundle arguments) {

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
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("我的消息");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(view -> {
            finish();
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message_type_layout;
    }

    @Override
    public void initView(View rootView) {

        listView = (ListView) findView(R.id.mListView);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);



        // The adapter is created only once; if initView runs again, the existing adapter is
        // refreshed.
        if (adapter == null){
            adapter = new MyMessageAdapter(this,messages);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the shared messages list directly, which matches the
                // adapter because both use the same list.
                MyMessageBean.RecordBean bean = messages.get(position);

                Bundle bundle = new Bundle();

                // Only these two category labels open a screen, passing msgType "2" or "4"; any
                // other label is ignored. A null msgType would throw a NullPointerException in
                // this string switch.
                switch (bean.getMsgType()){
                    case "挂号消息":
                        //挂号
                        bundle.putString("msgType","2");
                        openActivityWithExtras(RegistrationMsgListActivity.class,bundle);
                        break;
                    case "问诊消息":
                        //问诊
                        bundle.putString("msgType","4");
                        openActivityWithExtras(VisitMsgListActivity.class,bundle);
                        break;
                }

            }
        });

    }

    @Override
    public void widgetClick(View v) {

    }
}
