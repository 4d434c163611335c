/*
 * Collects a written explanation and posts it as a JSON body to the recipeEnforcement endpoint.
 * The body also carries the stored UserFlow and the recipeFlow from the launch bundle.
 * readArguments stores recipeFlow, initView binds the input field and the loading dialog, and
 * initData hooks the confirm button up to widgetClick. widgetClick checks the text and hands it to
 * submitEnforcement. When the server returns code 100, the activity posts a refresh event and a
 * finish event on EventBus so other screens can react, then closes itself.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.FinishPrescriptionDetailEvent;
import com.jk51.clouddoc.event.RefreshAuditResultEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.SimpleResultBean;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EnforceSignatureActivity extends SuperBaseActivity {

    private Dialog loadingDialog;
    private EditText inputEdit;
    private TextView confirmButton;

    /**
     * Read once from the launch bundle and sent unchanged in the request; if the bundle has no
     * "recipeFlow" key, it stays null.
     */
    private String recipeFlow;

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public void readArguments(Bundle bundle) {
        recipeFlow = bundle.getString("recipeFlow");
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbar) {
        toolbar.setTitle("强制执行双签名");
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
        return R.layout.activity_enforce_signature_layout;
    }

    @Override
    public void initData() {
        // The activity itself is the click listener, so a tap on confirm ends up in widgetClick,
        // which switches on the view id.
        confirmButton.setOnClickListener(this);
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
        inputEdit = (EditText) findView(R.id.mEdit);
        confirmButton = (TextView) findView(R.id.mConfirm);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mConfirm:
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty and shows the prompt toast instead of sending.
                if(!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                    submitEnforcement(inputEdit.getText().toString().trim());
                }else showToast("请输入强制执行的说明");
                break;
        }
    }

    private void submitEnforcement(String text) {
        // With no stored UserFlow, the lookup returns the "" default and the method returns
        // without sending anything or showing any message.
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        if (!TextUtils.isEmpty(userFlow)) {
            // Shown before the request starts; both onError and onSuccess dismiss it, so it never
            // stays open after a reply.
            loadingDialog.show();
            Map<String, Object> pragram = new HashMap<>();
            pragram.put("userFlow", userFlow);
            pragram.put("recipeFlow", recipeFlow);
            pragram.put("auditMessage", text);
            String pramJson = GsonUtils.toJson(pragram);
            // upJson sends the map as a JSON request body with the keys userFlow, recipeFlow and
            // auditMessage.
            PostRequest<String> request = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/recipeEnforcement")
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
                    // Only code 100 counts as success; the two events are posted before finish()
                    // so subscribers hear about the change while this screen is still closing.
                    if (resultBean.getRspCode() == 100) {
                        EventBus.getDefault().post(new RefreshAuditResultEvent("refresh"));
                        EventBus.getDefault().post(new FinishPrescriptionDetailEvent("finish"));
                        finish();
                    } else if (resultBean.getRspCode() == 501 || resultBean.getRspCode() == 502) {
                        // Codes 501 and 502 call DataUtil.loginOut with the application instance,
                        // not this activity, and then still show the server's message; every other
                        // code only shows that message.
                        DataUtil.loginOut(BaseApplication.getInstance());
                        showToast(resultBean.getRspMsg());
                    } else showToast(resultBean.getRspMsg());
                }
            });
        }
    }
}
