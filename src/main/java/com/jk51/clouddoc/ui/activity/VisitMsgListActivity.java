/*
 * Lists push messages of one type for the logged-in user and lets the user accept a consultation
 * or delete a message from each row. loadMessages posts the user id and messageType, then refills
 * the messages list shared with the adapter. An accept tap stores the row index and opens a
 * confirmation dialog, whose confirm button calls startTreatment with that row's reservcode. A
 * delete tap calls deleteMessage with the row's pushLogFlow directly. Both actions keep
 * loadingDialog up until the reply arrives and reload the list on code 100, and codes 501 and 502
 * log the user out in all three requests.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RefreshAcceptVisitEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.MessageListBean;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.bean.SimpleResultBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.VisitMessageListAdapter;
import com.jk51.clouddoc.ui.dialog.LoginExitDialog;
import com.jk51.clouddoc.utils.AppUtils;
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

import org.greenrobot.eventbus.EventBus;

public class VisitMsgListActivity extends SuperBaseActivity {

    private ListView listView;
    private LoadDataLayout loadLayout;

    private VisitMessageListAdapter adapter;
    /**
     * Shared with VisitMessageListAdapter by reference, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<MessageListBean.RecordBean> messages = new ArrayList<>();
    /**
     * Sent as msgType with every list request; it also selects the toolbar title.
     */
    private String messageType = ""; // 消息类型（"4" 为问诊消息）
    private LoginExitDialog confirmDialog;
    private Dialog loadingDialog; // 菊花
    /**
     * Row index from the last accept tap, read back when the dialog is confirmed; it stays -1
     * until a row is tapped.
     */
    private int selectedPosition = -1;

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        loadMessages(); // 请求消息列表数据
    }

    @Override
    public void readArguments(Bundle bundle) {
        // A non-null bundle is used as the source; without one, the value comes from the launching
        // intent's "msgType" extra. Either source may give null.
        messageType = bundle != null ? bundle.getString("msgType"):getIntent().getStringExtra("msgType");
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        // A null or empty type gets the general title and "4" the consultation title; any other
        // value sets no title.
        if(TextUtils.isEmpty(messageType)){
            toolbarHelper.setTitle("我的消息");
        }else if(messageType.equals("4")){
            toolbarHelper.setTitle("问诊消息");
        }

        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(view -> finish());
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration_message_layout;
    }

    @Override
    public void initData() {
        adapter.setAcceptListener(new OnItemsClickListener() { // 接诊
            @Override
            public void onItemClick(View v, int pos) {
                // Showing the dialog and recording the position happen in the same click, so the
                // index is set before the user can confirm.
                confirmDialog.show();
                selectedPosition = pos;
            }
        });

        adapter.setDeleteListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Deletion has no confirmation step; the row's pushLogFlow is sent to the server
                // straight away.
                MessageListBean.RecordBean msg = messages.get(pos);
                deleteMessage(msg.getPushLogFlow()); // 删除消息记录
            }
        });

        confirmDialog.setListener(new LoginExitDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onSure() {
                confirmDialog.dismiss();
                // The stored index is resolved against messages at the time the dialog is
                // confirmed.
                MessageListBean.RecordBean recordBean = messages.get(selectedPosition);
                startTreatment(recordBean.getReservcode());
            }
        });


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
    public void initView(View view) {
        // Both dialogs are created here because initData attaches listeners to confirmDialog, so
        // initView must run before initData.
        confirmDialog = new LoginExitDialog(this, "是否接诊？");
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        listView = (ListView) findView(R.id.mListView);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        if (null == adapter) {
            adapter = new VisitMessageListAdapter(this, messages);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * 开始问诊接诊
     *
     * @param reservcode 预约单号
     */
    private void startTreatment(String reservcode) {
        // The spinner stays up until one of the two callbacks dismisses it.
        loadingDialog.show();
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("reservcode", reservcode);
        // The body is a two-field JSON object holding userFlow and reservcode.
        String token = GsonUtils.toJson(params);

        String url = "http://203.0.113.10:9090/cloudDoctor/api/startTreatment";
        OkGo.<String>post(url)
                .upJson(token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        ResultBean bean = GsonUtils.fromJson(response.body(), ResultBean.class);
                        if (bean.getRspCode() == 100) {
                            showToast("接诊成功");
                            // After an accept, the list is fetched again and EventBus subscribers
                            // get a RefreshAcceptVisitEvent carrying "refresh".
                            loadMessages();
                            EventBus.getDefault().post(new RefreshAcceptVisitEvent("refresh")); // 通知刷新
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            // Any other code only shows the server message and does not reload the
                            // list.
                            showToast(bean.getRspMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast(ErrorsUtils.errors(response.body()));
                    }
                });
    }

    /**
     * 删除消息记录
     *
     * @param pushLogFlow 日志编号
     */
    private void deleteMessage(String pushLogFlow) {
        loadingDialog.show();
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("pushLogFlow", pushLogFlow);
        String token = GsonUtils.toJson(params);

        String url = "http://203.0.113.10:9090/cloudDoctor/api/deletePushLog";
        OkGo.<String>post(url)
                .upJson(token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        // Only rspCode and rspMsg of the parsed SimpleResultBean are used.
                        SimpleResultBean bean = GsonUtils.fromJson(response.body(), SimpleResultBean.class);
                        if (bean.getRspCode() == 100) {
                            showToast("删除成功");
                            loadMessages(); // 删除成功刷新列表
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            showToast(bean.getRspMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast(ErrorsUtils.errors(response.body()));
                    }
                });
    }

    /**
     * 请求消息数据
     */
    private void loadMessages() {
        // This loader has no empty-id check, so the request is sent even when no user id is
        // stored, with an empty userFlow.
        loadLayout.a(LoadDataLayout.LOADING, listView);
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("msgType", messageType);
        String token = GsonUtils.toJson(params);

        String url = "http://203.0.113.10:9090/cloudDoctor/api/searchPushLogList";
        OkGo.<String>post(url)
                .upJson(token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MessageListBean bean = GsonUtils.fromJson(response.body(), MessageListBean.class);
                        if (bean.getRspCode() == 100) {
                            // On code 100 the old rows are cleared before the reply is examined,
                            // so a reply with no records leaves messages empty.
                            messages.clear();
                            if (bean.getRecord() != null && bean.getRecord().size() > 0) {
                                loadLayout.a(LoadDataLayout.SUCCESS, listView);
                                messages.addAll(bean.getRecord());
                                adapter.notifyDataSetChanged();
                            } else {
                                loadLayout.a("暂无数据");
                                loadLayout.a(LoadDataLayout.EMPTY, listView);
                            }
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            // The server message passes through ErrorsUtils.errors before display,
                            // the same helper that is applied to raw failure bodies.
                            loadLayout.b(ErrorsUtils.errors(bean.getRspMsg()));
                            loadLayout.a(LoadDataLayout.ERROR, listView);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure shows the ERROR status but keeps whatever rows
                        // messages already holds.
                        loadLayout.b(ErrorsUtils.errors(response.body()));
                        loadLayout.a(LoadDataLayout.ERROR, listView);
                    }
                });
    }
}
