/*
 * Lists the user's quick-reply sentences and lets them add, edit, enable or disable each one, each
 * through a JSON POST. records is the one list shared with FastReplyAdapter: loadReplySentences
 * refills it and notifies the adapter, and the adapter's item callbacks look up entries in it by
 * position. A single SizedDialog serves both adding and editing. currentFlow tells
 * saveReplySentence which case applies: empty for a new sentence, or the tapped item's
 * replySentenceFlow for an edit. Every successful change reloads the whole list from the server
 * instead of patching the local copy.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.ChangeFastReplyBean;
import com.jk51.clouddoc.bean.FastReplyListBean;
import com.jk51.clouddoc.bean.SimpleResultBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.FastReplyAdapter;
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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FastReplySetActivity extends SuperBaseActivity {

    private ListView listView;
    private LinearLayout addLayout;
    private LoadDataLayout loadLayout;

    private FastReplyAdapter adapter;
    /**
     * Created in the constructor, so the adapter built in initView holds this same instance; it is
     * only changed in place with clear/addAll, which keeps the adapter and the position lookups in
     * step.
     */
    private List<FastReplyListBean.RecordBean> records;

    private SizedDialog editDialog;
    private TextView cancelButton, confirmButton;
    private EditText titleEdit, contentEdit;
    private Dialog loadingDialog;

    /**
     * Empty means the next save creates a new sentence; otherwise it holds the replySentenceFlow
     * of the sentence being edited. Both the add button and the content-click callback set it.
     */
    private String currentFlow;

    public FastReplySetActivity() {
        records = new ArrayList<>();
        currentFlow = "";
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Starts the first list request as soon as a context is attached.
        loadReplySentences();
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbar) {
        toolbar.setTitle("快捷回复设置");
        toolbar.setPic(R.drawable.icon_back);
        toolbar.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_reply_set_layout;
    }

    @Override
    public void initData() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        // The callback given here reloads the list whenever the load layout fires it.
        loadLayout.a(new LoadDataLayout.b_2() {
            @Override
            public void a(View view, int flag) {
                loadReplySentences();
            }
        });
        // Takes the current useMark from the row at that position; toggleUseMark sends the
        // opposite value, so the switch needs no state of its own.
        adapter.setOnSwitchClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                FastReplyListBean.RecordBean recordBean = records.get(position);
                String replySentenceFlow = recordBean.getReplySentenceFlow();
                String useMark = recordBean.getUseMark();
                toggleUseMark(replySentenceFlow, useMark);
            }
        });

        // Fills the shared dialog from the tapped row and records its flow, so the next confirm
        // updates that sentence instead of creating one.
        adapter.setOnContentClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                FastReplyListBean.RecordBean recordBean = records.get(position);
                currentFlow = recordBean.getReplySentenceFlow();
                titleEdit.setText(recordBean.getTitle());
                contentEdit.setText(recordBean.getContent());
                editDialog.show();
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
        loadingDialog = AppUtils.getDialog(this, "加载中...");

        // The dialog's own views are looked up through editDialog.findViewById; their clicks are
        // routed to widgetClick in initData, the same as the activity's own views.
        editDialog = new SizedDialog(this,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_add_fast_reply_layout, Gravity.CENTER);
        cancelButton = (TextView) editDialog.findViewById(R.id.mCancel);
        confirmButton = (TextView) editDialog.findViewById(R.id.mConfirm);
        titleEdit = (EditText) editDialog.findViewById(R.id.mTitle);
        contentEdit = (EditText) editDialog.findViewById(R.id.mContent);
        // Touching outside does not close the dialog, so it only closes through Cancel or a
        // successful save.
        editDialog.setCanceledOnTouchOutside(false);

        listView = (ListView) findView(R.id.mListView);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        addLayout = (LinearLayout) findView(R.id.mAddLayout);

        // The adapter is created only once and bound to records; a later call only refreshes the
        // existing adapter.
        if (adapter == null) {
            adapter = new FastReplyAdapter(this, records);
            listView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mCancel:
                editDialog.dismiss();
                break;
            case R.id.mConfirm:
                saveReplySentence();
                break;
            case R.id.mAddLayout:
                // The flow is cleared before the dialog opens; otherwise a flow left over from an
                // earlier edit would make this "add" overwrite that sentence.
                currentFlow = "";
                titleEdit.setText("");
                contentEdit.setText("");
                editDialog.show();
                break;
        }
    }

    private void saveReplySentence() {
        // Title is checked before content, so if both are blank the user sees only the title
        // prompt.
        if (!TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                loadingDialog.show();
                Map<String, Object> pragram = new HashMap<>();
                String userFlow = (String) PreferenceUtil.get("UserFlow", "");
                // An empty string here marks a new sentence, and an existing flow marks an edit;
                // the same endpoint handles both.
                pragram.put("replySentenceFlow", currentFlow);
                pragram.put("userFlow", userFlow);
                pragram.put("title", titleEdit.getText().toString().trim());
                pragram.put("content", contentEdit.getText().toString().trim());
                String pramJson = GsonUtils.toJson(pragram);
                PostRequest<String> request = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/updateReplySentence")
                        .upJson(pramJson);
                request.execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        ChangeFastReplyBean resultBean = GsonUtils.fromJson(response.body(),
                                ChangeFastReplyBean.class);
                        // On success the fields are cleared and the dialog is closed before
                        // reloading, so the next add starts blank.
                        if (resultBean.getRspCode() == 100) {
                            showToast("修改成功");
                            titleEdit.setText("");
                            contentEdit.setText("");
                            editDialog.dismiss();
                            loadReplySentences();
                        } else if (resultBean.getRspCode() == 501 || resultBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(resultBean.getRspMsg());
                        } else showToast(resultBean.getRspMsg());
                    }
                });
            } else showToast("请输入常用语内容");
        } else showToast("请输入回复语名称");
    }

    private void toggleUseMark(String replySentenceFlow, final String useMark) {
        loadingDialog.show();
        Map<String, Object> pragram = new HashMap<>();
        pragram.put("replySentenceFlow", replySentenceFlow);
        // Sends the flipped value: "Y" becomes "N", and any other value, "N" included, becomes
        // "Y". For example, an active sentence with useMark "Y" is sent as "N".
        pragram.put("useMark", useMark.equals("Y") ? "N" : "Y");
        String pramJson = GsonUtils.toJson(pragram);
        PostRequest<String> request = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/updateReplyUseMark")
                .upJson(pramJson);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                SimpleResultBean resultBean = GsonUtils.fromJson(response.body(),
                        SimpleResultBean.class);
                if (resultBean.getRspCode() == 100) {
                    // The toast is picked from the value before the change: a sentence that was
                    // "Y" reports being turned off.
                    if (useMark.equals("Y")) showToast("停用成功");
                    else showToast("启用成功");
                    loadReplySentences();
                } else if (resultBean.getRspCode() == 501 || resultBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(resultBean.getRspMsg());
                } else showToast(resultBean.getRspMsg());
            }
        });
    }

    private void loadReplySentences() {
        // Puts the list into its loading state until one of the callbacks below replaces it with
        // success, empty or error.
        loadLayout.a(LoadDataLayout.LOADING, listView);
        Map<String, Object> pragram = new HashMap<>();
        // Sent even when no UserFlow is stored, in which case the value is the "" default.
        pragram.put("userFlow", (String) PreferenceUtil.get("UserFlow", ""));
        String pramJson = GsonUtils.toJson(pragram);
        PostRequest<String> request = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchReplySentence")
                .upJson(pramJson);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadLayout.b(ErrorsUtils.errors(response.body()));
                loadLayout.a(LoadDataLayout.ERROR, listView);
            }

            @Override
            public void onSuccess(Response<String> response) {
                FastReplyListBean resultBean = GsonUtils.fromJson(response.body(),
                        FastReplyListBean.class);
                if (resultBean.getRspCode() == 100) {
                    // A null or empty record list shows the empty state with its own text instead
                    // of the list.
                    if (resultBean.getRecord() != null && resultBean.getRecord().size() > 0) {
                        // Clear then addAll refills the shared list without replacing it, so the
                        // adapter's reference stays valid.
                        records.clear();
                        records.addAll(resultBean.getRecord());
                        adapter.notifyDataSetChanged();
                        loadLayout.a(LoadDataLayout.SUCCESS, listView);
                    } else {
                        loadLayout.a("暂无记录");
                        loadLayout.a(LoadDataLayout.EMPTY, listView);
                    }
                } else if (resultBean.getRspCode() == 501 || resultBean.getRspCode() == 502) {
                    // Codes 501 and 502 call DataUtil.loginOut and show the server message, and
                    // leave the load layout in the loading state.
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(resultBean.getRspMsg());
                } else {
                    // Any other code shows the server message in the layout's error state, so the
                    // user can retry from the same screen.
                    loadLayout.b(resultBean.getRspMsg());
                    loadLayout.a(LoadDataLayout.ERROR, listView);
                }
            }
        });
    }
}
