/*
 * Shows one video item, chosen by the "infoFlow" string extra: its title, its play count and a
 * player bound to its URL. initView reads the extra and binds the views and the loading dialog,
 * and attachContext then calls loadVideoDetail, which uses all of these, so initView must already
 * have run. loadVideoDetail posts the id as JSON, parses the reply and fills the views. The player
 * is released on pause and on destroy, and a back press goes to the player before it can close the
 * activity.
 */
package com.jk51.clouddoc.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.InformationDetailBean;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.jk51.clouddoc.videoplayer.JZMediaIjk;
import com.jk51.clouddoc.videoplayer.MyJzvdStd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频详情
 */

public class VideoDetailActivity extends SuperBaseActivity {
    /**
     * Shown when a request starts and dismissed in both onSuccess and onError, so it never stays
     * open after a reply.
     */
    private Dialog loadingDialog;
    /**
     * Item id read from the intent in initView; it may be null if the extra is absent, and it is
     * sent as the only request field.
     */
    private String infoFlow;
    private ImageView shareIcon;
    private TextView titleText, playNumberText;
    MyJzvdStd videoPlayer;

    /**
     * 加载视频详情
     */
    private void loadVideoDetail() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("infoFlow", infoFlow);
        String json = GsonUtils.toJson(params);
        // The request is asynchronous, so its callbacks can run after the user has left this
        // screen.
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getInfoPublish")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    @SuppressLint("SetJavaScriptEnabled")
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        InformationDetailBean bean = GsonUtils.fromJson(response.body(), InformationDetailBean.class);
                        // Code 100 fills the screen, codes 501 and 502 log the user out and show
                        // the server message, and any other code shows a message mapped by
                        // ErrorsUtils.
                        if (bean.getRspCode() == 100) {
                            if (bean.getData() == null) {
                                showToast("暂无数据");
                                return;
                            }
                            InformationDetailBean.DataBean data = bean.getData();
                            if (data != null) {
                                String title = data.getTitle();
                                int number = data.getReadNumber();
                                String url = data.getVideoUrl();
                                titleText.setText(TextUtils.isEmpty(title) ? "暂无" : title);
                                // At 10000 or more the count is shown in units of ten thousand
                                // with one decimal place, so 12345 becomes 1.2345 and is shown as
                                // "1.2万次播放", while 9999 stays "9999次播放".
                                if (number >= 10000) {
                                    DecimalFormat df = new DecimalFormat("0.0");
                                    playNumberText.setText(new StringBuilder().append(df.format(number / 10000f)).append("万次播放").toString());
                                } else {
                                    playNumberText.setText(new StringBuilder().append(number).append("次播放").toString());
                                }
                                // Stops any video already playing before the player is bound to
                                // the new URL.
                                Jzvd.releaseAllVideos();
                                videoPlayer.setUp(url, title, 0, JZMediaIjk.class);
                                // The reply can arrive after the activity is destroyed, and Glide
                                // will not load into a destroyed activity, so the placeholder
                                // thumbnail is loaded only while the activity is alive.
                                if (!isDestroyed()) {
                                    Glide.with(VideoDetailActivity.this)
                                            .load(R.drawable.icon_common_image)
                                            .into(videoPlayer.thumbImageView);
                                }
                            }
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else
                            showToast(ErrorsUtils.errors(bean.getRspMsg()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // Shows the error body as mapped by ErrorsUtils.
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
        // Starts the detail request as soon as the context is attached.
        loadVideoDetail();
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("视频");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(view -> finish());
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail_layout;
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
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        infoFlow = getIntent().getStringExtra("infoFlow");
        videoPlayer = (MyJzvdStd) findView(R.id.mVideo);
        titleText = (TextView) findView(R.id.mTitle);
        playNumberText = (TextView) findView(R.id.mPlayNumber);
        shareIcon = (ImageView) findView(R.id.mShare);
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player after the activity is torn down.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void widgetClick(View v) {

    }
}
