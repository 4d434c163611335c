/*
 * Edits the doctor's introduction in one of two modes, chosen by the "page" intent extra. With no
 * page, Save trims the text and posts it with the stored UserFlow. On code 100 it caches the text
 * under "Description" and closes. With page "jianjie", Save returns the trimmed text to the caller
 * as the "result" extra and makes no request. The field is prefilled from the "jianjie" argument,
 * or from the "content" extra in the jianjie mode. initView and readArguments must have run before
 * attachContext and any Save tap, since those read the fields they set.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jk51.clouddoc.R;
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

/**
 * 个人简介编辑
 */
public class PersonalProfileActivity extends SuperBaseActivity {

    /**
     * Set in readArguments. When non-empty, it wins over content for the prefill.
     */
    private String originalContent;

    private EditText contentEditText;
    /**
     * A null or empty value selects the server-save mode. Any value other than "jianjie" makes
     * Save do nothing at all.
     */
    private String page;
    private String content;

    private Dialog loadingDialog;

    /**
     * Returns silently when no UserFlow is stored. The text is trimmed first, so input such as "
     * " becomes empty and only triggers the "cannot be empty" toast.
     */
    private void saveDescription() {
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        if (!TextUtils.isEmpty(userFlow)) {
            String jianjie = contentEditText.getText().toString().trim();
            if (jianjie.length() != 0) {
                loadingDialog.show();
                Map<String, Object> json = new HashMap<>();
                json.put("userFlow", userFlow);
                json.put("description", jianjie);
                String jsonString = GsonUtils.toJson(json);
                PostRequest<String> postRequest = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/updateDescription");
                postRequest.upJson(jsonString)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                loadingDialog.dismiss();
                                showToast(ErrorsUtils.errors(response.body()));
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                loadingDialog.dismiss();
                                SimpleResultBean simpleResultBean = GsonUtils.fromJson(response.body(), SimpleResultBean.class);
                                if (simpleResultBean.getRspCode() == 100) {
                                    // The preference is written only on code 100, with the same
                                    // trimmed text that was sent.
                                    PreferenceUtil.put("Description", jianjie);
                                    showToast("保存成功");
                                    finish();
                                }else if (simpleResultBean.getRspCode() == 501 || simpleResultBean.getRspCode() == 502){
                                    DataUtil.loginOut(BaseApplication.getInstance());
                                    showToast(simpleResultBean.getRspMsg());
                                }else {
                                    showToast(simpleResultBean.getRspMsg());
                                }
                            }
                        });
            } else {
                showToast("个人简介不能为空");
            }
        }
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // The cursor is moved to the end of the prefilled text so typing continues after it.
        if (!TextUtils.isEmpty(originalContent)){
            contentEditText.setText(originalContent);
            contentEditText.setSelection(originalContent.length());
        }else{
            if (!TextUtils.isEmpty(page)){
                if (page.equals("jianjie")){
                    contentEditText.setText(content);
                    contentEditText.setSelection(content.length());
                }
            }
        }
    }

    @Override
    public void readArguments(Bundle arguments) {
        originalContent = arguments.getString("jianjie");
    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setTitle("个人简介");
        helper.setPic(R.drawable.icon_back);
        helper.setMenuTitle("1", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks share the same trim-and-reject-empty rule. Only the no-page mode
                // touches the network.
                if (TextUtils.isEmpty(page)){
                    saveDescription();
                }else{
                    if (!TextUtils.isEmpty(page)){
                        if (page.equals("jianjie")){
                            String jianjie = contentEditText.getText().toString().trim();
                            if (jianjie.length() != 0) {
                                Intent data = new Intent();
                                // The caller reads the returned text from the "result" extra. The
                                // text is trimmed, e.g. " hi " comes back as "hi".
                                data.putExtra("result", contentEditText.getText().toString().trim());
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                showToast("个人简介不能为空");
                            }
                        }
                    }
                }
            }
        }, R.color.black_3, 18.0F);
        helper.setOnClick(new View.OnClickListener() {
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
        return R.layout.activity_personal_profile_layout;
    }

    @Override
    public void initData() {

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
    public void initView(View v) {
        // page and content come from the launching intent. The argument bundle read in
        // readArguments is separate.
        page = getIntent().getStringExtra("page");
        content = getIntent().getStringExtra("content");
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        contentEditText = (EditText) findView(R.id.mEditProfile);
    }

    @Override
    public void widgetClick(View v) {

    }
}
