/*
 * Shows the signed-in user's push messages, filtered by the "msgType" extra, and lets the user
 * delete one or pick a visit time for its reservation. initView builds the time-picker dialog and
 * the list adapter, and attachContext starts loadMessageList. initData wires the list buttons, the
 * two time grids and the dialog buttons. Picking a message calls searchOptionalTimes, which fills
 * the morning and afternoon lists and opens the dialog. A tapped slot sets startTime and endTime,
 * and confirm sends them through submitVisitTime, which reloads the list on success.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RefreshSelectTimeEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.MessageListBean;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.bean.SelectTimeBean;
import com.jk51.clouddoc.bean.SimpleResultBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.MessageListAdapter;
import com.jk51.clouddoc.ui.adapter.AmTimeAdapter;
import com.jk51.clouddoc.ui.adapter.PmTimeAdapter;
import com.jk51.clouddoc.ui.dialog.SizedDialog;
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

/**
 * 挂号消息列表
 */

public class RegistrationMsgListActivity extends SuperBaseActivity {
    private Dialog loadingDialog;
    private ListView messageListView;
    private LoadDataLayout loadStatusLayout;
    /**
     * Backing list handed to messageAdapter; each response clears and refills this same list, then
     * notifies the adapter.
     */
    private List<MessageListBean.RecordBean> messageRecords = new ArrayList<>();
    private MessageListAdapter messageAdapter;
    /**
     * Empty by default; sent to the server as the list filter and used to choose the toolbar
     * title.
     */
    private String msgType = "";
    private SizedDialog selectTimeDialog;
    private TextView amLabel, pmLabel, cancelButton, confirmButton;
    private GridView amGrid, pmGrid;
    private AmTimeAdapter amAdapter;
    private PmTimeAdapter pmAdapter;
    /**
     * State shared between the list, grid and dialog callbacks: visitDate and reservationCode come
     * from the tapped message, and startTime/endTime from the tapped slot. An empty startTime
     * means no slot has been chosen yet.
     */
    private String visitDate, startTime, endTime, reservationCode;
    /**
     * Backing lists for the morning and afternoon grids; they are cleared and refilled on each
     * time search, so their adapters are only created once.
     */
    private List<SelectTimeBean.DataBean.AmBean> amTimes = new ArrayList<>();
    private List<SelectTimeBean.DataBean.PmBean> pmTimes = new ArrayList<>();

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // loadMessageList uses loadStatusLayout and messageListView, so initView must already have
        // run.
        loadMessageList();
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        // When restoring, getString falls back to the intent extra if the saved bundle has no
        // non-null "msgType".
        if (savedInstanceState != null) {
            msgType = savedInstanceState.getString("msgType", getIntent().getStringExtra("msgType"));
        } else {
            msgType = getIntent().getStringExtra("msgType");
        }
    }

    /**
     * 设置工具栏
     *
     * @param toolbarHelper
     */
    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        // Empty type gives the general message title and "2" gives the registration title; any
        // other value leaves the title as this method found it.
        if (TextUtils.isEmpty(msgType)) {
            toolbarHelper.setTitle("我的消息");
        } else {
            if (msgType.equals("2")) {
                toolbarHelper.setTitle("挂号消息");
            }
        }
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(v -> finish());
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration_message_layout;
    }

    @Override
    public void initData() {
        // cancelButton and confirmButton live in the dialog built by initView, so initView must
        // run before this method.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        messageAdapter.setSelectClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes messageRecords, the same list the adapter shows; the chosen
                // date and reservation code are kept for the later submit.
                MessageListBean.RecordBean bean = messageRecords.get(position);
                visitDate = bean.getVisitDate();
                reservationCode = bean.getReservcode();
                searchOptionalTimes(visitDate);
            }
        });
        messageAdapter.setDeleteClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MessageListBean.RecordBean bean = messageRecords.get(position);
                deletePushLog(bean.getPushLogFlow());
            }
        });
        amGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectTimeBean.DataBean.AmBean amBean = amTimes.get(position);
                // Slots that are not optional ignore the tap and keep any earlier choice.
                if (amBean.isOptional()) {
                    // Clearing every slot in both grids means at most one slot is selected across
                    // morning and afternoon combined.
                    for (int i = 0; i < pmTimes.size(); i++) {
                        pmTimes.get(i).setSelect(false);
                        pmAdapter.notifyDataSetChanged();
                    }
                    for (int i = 0; i < amTimes.size(); i++) {
                        amTimes.get(i).setSelect(false);
                        amAdapter.notifyDataSetChanged();
                    }
                    // A slot already marked as selected by the server still gets a toast, and
                    // execution continues to mark it.
                    if (amBean.getSelected() > 0) {
                        showToast("您已经选择过了");
                    }
                    amBean.setSelect(true);
                    amAdapter.notifyDataSetChanged();
                    // The visit time is split on "-": for example "08:00-08:30" gives startTime
                    // "08:00" and endTime "08:30"; text without a dash leaves no second element.
                    String[] time = amBean.getVisitTime().split("-");
                    startTime = time[0];
                    endTime = time[1];
                }
            }
        });
        pmGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectTimeBean.DataBean.PmBean pmBean = pmTimes.get(position);
                // Same rules as the morning grid, with the two lists cleared in the opposite
                // order.
                if (pmBean.isOptional()) {
                    for (int i = 0; i < amTimes.size(); i++) {
                        amTimes.get(i).setSelect(false);
                        amAdapter.notifyDataSetChanged();
                    }
                    for (int i = 0; i < pmTimes.size(); i++) {
                        pmTimes.get(i).setSelect(false);
                        pmAdapter.notifyDataSetChanged();
                    }
                    if (pmBean.getSelected() > 0) {
                        showToast("您已经选择过了");
                    }
                    pmBean.setSelect(true);
                    pmAdapter.notifyDataSetChanged();
                    String[] time = pmBean.getVisitTime().split("-");
                    startTime = time[0];
                    endTime = time[1];
                }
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
        // Shared loading dialog shown by the three dialog-based requests and dismissed in each of
        // their callbacks.
        loadingDialog = AppUtils.getDialog(RegistrationMsgListActivity.this,"加载中...");
        // Full-width, content-height dialog using the time-picker layout; the remaining views are
        // looked up inside its content, not in the activity layout.
        selectTimeDialog = new SizedDialog(this,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,R.layout.dialog_select_time_layout,80);
        amLabel = (TextView) selectTimeDialog.findViewById(R.id.mMorning);
        pmLabel = (TextView) selectTimeDialog.findViewById(R.id.mAfternoon);
        cancelButton = (TextView) selectTimeDialog.findViewById(R.id.mCancel);
        confirmButton = (TextView) selectTimeDialog.findViewById(R.id.mConfirm);
        amGrid = (GridView) selectTimeDialog.findViewById(R.id.mMorningGrid);
        pmGrid = (GridView) selectTimeDialog.findViewById(R.id.mAfternoonGrid);
        selectTimeDialog.setCanceledOnTouchOutside(true);
        messageListView = (ListView) findView(R.id.mListView);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        // The adapter is created only once over messageRecords; a later call just refreshes it.
        if (messageAdapter == null) {
            messageAdapter = new MessageListAdapter(this, messageRecords);
            messageListView.setAdapter(messageAdapter);
        } else {
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {
        // Only the cancel and confirm ids reach the dismiss below; any other id returns first and
        // leaves the dialog open.
        switch (v.getId()) {
            case R.id.mCancel:

                break;
            case R.id.mConfirm:
                // Confirm submits only when a slot has been picked; otherwise it just closes the
                // dialog.
                if (!TextUtils.isEmpty(startTime)) {
                    // determineFlow is always sent as an empty string from here.
                    submitVisitTime(visitDate, reservationCode, startTime, endTime, "");
                }
                break;
            default:
                return;
        }
        selectTimeDialog.dismiss();
    }

    /**
     * 确定就诊时间
     * @param visitDate
     */
    private void submitVisitTime(final String visitDate, final String reservationCode, final String startTime, final String endTime, final String determineFlow) {
        // userFlow is read from preferences with "" as default, so a missing user still sends a
        // request with an empty id.
        loadingDialog.show();
        final String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String,String> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("visitDate", visitDate);
        params.put("reservcode", reservationCode);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("determineFlow", determineFlow);
        String json = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/saveDoctorVisitTime").upJson(json).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                // Both callbacks reset startTime so a new selection is required before the next
                // confirm.
                RegistrationMsgListActivity.this.startTime = "";
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                RegistrationMsgListActivity.this.startTime = "";
                ResultBean result = GsonUtils.fromJson(response.body(),ResultBean.class);
                // Code 100 is the success path: the message list is reloaded and a
                // RefreshSelectTimeEvent is posted so other EventBus subscribers can refresh.
                if (result.getRspCode() == 100) {
                    showToast("选择成功");
                    loadMessageList();
                    EventBus.getDefault().post(new RefreshSelectTimeEvent("refresh"));
                } else if (result.getRspCode() == 501 || result.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(result.getRspMsg());
                } else {
                    showToast("选择失败");
                }
            }
        });
    }

    /**
     * 查询可选的就诊时间
     * @param visitDate
     */
    private  void searchOptionalTimes(final String visitDate) {
        // Posts userFlow and the message's visitDate; on success the grids are rebuilt and the
        // dialog opens.
        loadingDialog.show();
        final String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String,String> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("visitDate", visitDate);
        String json = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchOptionalVisitTime").upJson(json).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                SelectTimeBean result = GsonUtils.fromJson(response.body(),SelectTimeBean.class);
                // A code 100 response with null data only dismisses the loading dialog; nothing
                // else changes.
                if (result.getRspCode() == 100) {
                    if (result.getData() != null) {
                        // Both lists are emptied first so slots from an earlier message never stay
                        // in the grids.
                        amTimes.clear();
                        pmTimes.clear();
                        if (result.getData().getAm() != null && result.getData().getAm().size() > 0) {
                            amTimes.addAll(result.getData().getAm());
                        }
                        if (result.getData().getPm() != null && result.getData().getPm().size() > 0) {
                            pmTimes.addAll(result.getData().getPm());
                        }
                        // A section label is hidden when its list is empty, e.g. morning slots
                        // only leaves the afternoon label gone.
                        if (amTimes.size() > 0) {
                            amLabel.setVisibility(View.VISIBLE);
                        } else {
                            amLabel.setVisibility(View.GONE);
                        }
                        if (pmTimes.size() > 0) {
                            pmLabel.setVisibility(View.VISIBLE);
                        } else {
                            pmLabel.setVisibility(View.GONE);
                        }
                        // Adapters are built on the first response over amTimes and pmTimes; later
                        // responses refill those lists and only notify.
                        if (amAdapter == null) {
                            amAdapter = new AmTimeAdapter(RegistrationMsgListActivity.this,amTimes);
                            amGrid.setAdapter(amAdapter);
                        } else {
                            amAdapter.notifyDataSetChanged();
                        }
                        if (pmAdapter == null) {
                            pmAdapter = new PmTimeAdapter(RegistrationMsgListActivity.this,pmTimes);
                            pmGrid.setAdapter(pmAdapter);
                        } else {
                            pmAdapter.notifyDataSetChanged();
                        }
                        // The dialog opens only when at least one slot exists, with startTime
                        // cleared so a stale choice cannot be confirmed.
                        if (amTimes.size() > 0 || pmTimes.size() > 0) {
                            startTime = "";
                            selectTimeDialog.show();
                        } else {
                            showToast("暂无时间");
                        }
                    }
                } else if (result.getRspCode() == 501 || result.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(result.getRspMsg());
                } else {
                    showToast(result.getRspMsg());
                }
            }
        });
    }

    /**
     * 删除消息
     * @param pushLogFlow
     */
    private void deletePushLog(final String pushLogFlow) {
        // Sends the record's pushLogFlow with userFlow; a code 100 response reloads the whole list
        // instead of removing the row locally.
        loadingDialog.show();
        final String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String,String> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("pushLogFlow", pushLogFlow);
        String json = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/deletePushLog").upJson(json).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                SimpleResultBean result = GsonUtils.fromJson(response.body(),SimpleResultBean.class);
                if (result.getRspCode() == 100) {
                    showToast("删除成功");
                    loadMessageList();
                } else if (result.getRspCode() == 501 || result.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(result.getRspMsg());
                } else {
                    showToast(result.getRspMsg());
                }
            }
        });
    }

    /**
     * 加载我的消息列表:
     */
    private void loadMessageList() {
        // Passes LoadDataLayout.LOADING with the list view before the request starts.
        loadStatusLayout.a(LoadDataLayout.LOADING, messageListView);
        final String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String,String> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("msgType", msgType);
        String json = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchPushLogList").upJson(json).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The error branch passes LoadDataLayout.ERROR with text built by ErrorsUtils from
                // the response body.
                loadStatusLayout.b(ErrorsUtils.errors(response.body()));
                loadStatusLayout.a(LoadDataLayout.ERROR, messageListView);
            }

            @Override
            public void onSuccess(Response<String> response) {
                MessageListBean list = GsonUtils.fromJson(response.body(),MessageListBean.class);
                if (list.getRspCode() == 100) {
                    // The old records are cleared on every code 100 response, so an empty result
                    // also empties the adapter's backing list.
                    messageRecords.clear();
                    // A non-null, non-empty record list passes LoadDataLayout.SUCCESS; otherwise
                    // "暂无数据" and LoadDataLayout.EMPTY are passed.
                    if (list.getRecord() != null && list.getRecord().size() > 0) {
                        loadStatusLayout.a(LoadDataLayout.SUCCESS, messageListView);
                        messageRecords.addAll(list.getRecord());
                        messageAdapter.notifyDataSetChanged();
                    } else {
                        loadStatusLayout.a("暂无数据");
                        loadStatusLayout.a(LoadDataLayout.EMPTY, messageListView);
                    }
                } else if (list.getRspCode() == 501 || list.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(list.getRspMsg());
                } else {
                    // Any other code passes LoadDataLayout.ERROR with text built by ErrorsUtils
                    // from the server message.
                    loadStatusLayout.b(ErrorsUtils.errors(list.getRspMsg()));
                    loadStatusLayout.a(LoadDataLayout.ERROR, messageListView);
                }
            }
        });
    }
}
