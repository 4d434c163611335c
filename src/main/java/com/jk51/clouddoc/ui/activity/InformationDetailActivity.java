/*
 * Fetches one information item by the Intent's infoFlow extra and shows its title, publisher,
 * release time and HTML body. initView finds the views and creates the loading dialog, and
 * attachContext starts the request, so initView must run first. On success the body is loaded into
 * a WebView whose clients drive a progress bar and show script alerts as native dialogs.
 */
package com.jk51.clouddoc.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.InformationDetailBean;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class InformationDetailActivity extends SuperBaseActivity {

    private TextView titleText;
    private TextView releasePersonText;
    private TextView releaseTimeText;
    private ImageView coverImage;
    private WebView contentWebView;
    private ProgressBar progressBar;

    private String infoFlow;
    private Dialog loadingDialog;

    /**
     * Shows the progress bar when a page starts and hides it when the page finishes; URL handling
     * is left to the default behaviour.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(contentWebView.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100, which is passed straight to the bar.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Posts infoFlow as JSON; it is null when the extra was missing. The dialog is dismissed in
     * both callbacks.
     */
    private void loadInfoDetail() {
        loadingDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("infoFlow", infoFlow);
        String json = GsonUtils.toJson(paramsMap);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getInfoPublish")
                .upJson(json)
                .execute(new StringCallback() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        InformationDetailBean informationDetailBean = GsonUtils.fromJson(response.body(), InformationDetailBean.class);
                        // Code 100 with data fills the three text views, and each empty field
                        // shows the same fallback text instead.
                        if (informationDetailBean.getRspCode() == 100) {
                            if (informationDetailBean.getData() != null) {
                                InformationDetailBean.DataBean dataBean = informationDetailBean.getData();
                                if (dataBean != null) {
                                    titleText.setText(TextUtils.isEmpty(dataBean.getTitle()) ? "暂无" : dataBean.getTitle());
                                    releasePersonText.setText(TextUtils.isEmpty(dataBean.getReleasePerson()) ? "暂无" : (dataBean.getReleasePerson()));
                                    // The release time is reformatted by
                                    // DataUtil.restructDateString only when it is present.
                                    releaseTimeText.setText(TextUtils.isEmpty(dataBean.getReleaseTime()) ? "暂无" :
                                            DataUtil.restructDateString(dataBean.getReleaseTime()));
                                    if (!TextUtils.isEmpty(dataBean.getInfoContent())) {
                                        // The body is trimmed and loaded as UTF-8 HTML with no
                                        // base URL. Clients and settings are set only here, so an
                                        // empty body leaves the WebView untouched.
                                        contentWebView.loadDataWithBaseURL(null, dataBean.getInfoContent().trim(), "text/html", "utf-8", null);
                                        contentWebView.setWebChromeClient(webChromeClient);
                                        contentWebView.setWebViewClient(webViewClient);
                                        WebSettings webSettings = contentWebView.getSettings();
                                        webSettings.setJavaScriptEnabled(true);
                                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                    }
                                }
                            } else {
                                showToast("暂无数据");
                            }
                        } else if (informationDetailBean.getRspCode() == 501 || informationDetailBean.getRspCode() == 502) {
                            // For codes 501 and 502, DataUtil.loginOut runs and the server message
                            // is shown; other codes go through ErrorsUtils.errors.
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(informationDetailBean.getRspMsg());
                        } else {
                            showToast(ErrorsUtils.errors(informationDetailBean.getRspMsg()));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // The error response body is passed to ErrorsUtils.errors to build the
                        // toast text.
                        showToast(ErrorsUtils.errors(response.body()));
                   }
                });
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Starts the request; this depends on loadingDialog, infoFlow and the text views already
        // being set in initView.
        loadInfoDetail();
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("资讯");
        toolbarHelper.setPic(R.drawable.icon_back);
        // The back icon closes the screen.
        toolbarHelper.setOnClick((View v) -> {
           finish();
        });
    }

    @Override
    public void showError(String err) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_detail_layout;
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
    public void initView(View view) {
        // The dialog and infoFlow must be ready before attachContext calls loadInfoDetail.
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        infoFlow = getIntent().getStringExtra("infoFlow");
        titleText = (TextView) findView(R.id.mTitle);
        releasePersonText = (TextView) findView(R.id.mReleasePerson);
        releaseTimeText = (TextView) findView(R.id.mTime);
        coverImage = (ImageView) findView(R.id.mImage);
        contentWebView = (WebView) findView(R.id.mWebView);
        progressBar = (ProgressBar) findView(R.id.progressbar);
    }

    @Override
    public void widgetClick(View v) {

    }
}
