/*
 * Shows a list of published articles and videos for the logged-in user and opens the matching
 * detail screen when a row is tapped. loadInfoList posts the stored user id as JSON. On a code-100
 * reply it replaces the contents of the records list in place, so the adapter, built once in
 * initView around that same list, shows the new rows after notifyDataSetChanged. The list is
 * requested from attachContext and again on every onResume. Replies with code 501 or 502 log the
 * user out instead of showing rows, and any other code or a transport failure hands its message
 * and the ERROR status to loadLayout.
 */
package com.jk51.clouddoc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.VideoInformationBean;
import com.jk51.clouddoc.ui.adapter.VideoInformationAdapter;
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

public class VideoInformationActivity extends SuperBaseActivity {

    private RecyclerView recyclerView;
    private LoadDataLayout loadLayout;

    private VideoInformationAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is only cleared and refilled, never reassigned;
     * a new list would leave the adapter drawing the old one.
     */
    private List<VideoInformationBean.RecordBean> records = new ArrayList<>();

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        loadInfoList(); // 请求数据
    }

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("列表");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(view -> finish());
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_information_layout;
    }

    @Override
    public void initData() {
        // A retry from the load layout repeats the same request; the lambda ignores the view and
        // status it is given.
        loadLayout.a((v, status) -> loadInfoList());

        adapter.setItemClickListener((view, pos) -> {
            VideoInformationBean.RecordBean recordBean = records.get(pos);
            Intent intent;
            // Only an infoType of exactly "1" opens the article screen; null or any other value,
            // such as "2", falls through to the video screen.
            if (recordBean.getInfoType() != null && recordBean.getInfoType().equals("1")) { // 文章
                intent = new Intent(this, InformationDetailActivity.class);
            } else { // 视频
                intent = new Intent(this, VideoDetailActivity.class);
            }
            // Both detail screens get the record's infoFlow under the same extra key, so each must
            // read it back as "infoFlow".
            intent.putExtra("infoFlow", recordBean.getInfoFlow());
            startActivity(intent);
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
        recyclerView = (RecyclerView) findView(R.id.mRecycler);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is created only on the first call; a later call keeps the existing adapter
        // and just asks it to redraw from records.
        if (null == adapter) {
            adapter = new VideoInformationAdapter(this, records);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because of this second call, the list is fetched again each time the screen returns to
        // the foreground, not only when it is first attached.
        loadInfoList(); // 请求数据
    }

    @Override
    public void widgetClick(View view) {

    }

    /**
     * 加载数据
     */
    private void loadInfoList() {
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        // With no stored user id, no request is sent and the layout state is left as it was.
        if (TextUtils.isEmpty(userFlow)) {
            return;
        } else {
            loadLayout.a(LoadDataLayout.LOADING, recyclerView);
            Map<String, Object> params = new HashMap<>();
            params.put("userFlow", userFlow);
            // The map becomes a one-field JSON object holding userFlow, which is sent as the POST
            // body.
            String token = GsonUtils.toJson(params);

            String url = "http://203.0.113.10:9090/cloudDoctor/api/queryInfoPublishList"; // 获取资讯列表
            OkGo.<String>post(url)
                    .upJson(token)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            VideoInformationBean bean = GsonUtils.fromJson(response.body(), VideoInformationBean.class);
                            // Code 100 is the only branch that changes the rows.
                            if (bean.getRspCode() == 100) {
                                // Rows are replaced only when the reply carries at least one
                                // record.
                                if (null != bean.getRecord() && bean.getRecord().size() > 0) {

                                    records.clear();
                                    records.addAll(bean.getRecord());
                                    adapter.notifyDataSetChanged();
                                    loadLayout.a(LoadDataLayout.SUCCESS, recyclerView);
                                } else {
                                    loadLayout.a("暂无数据");
                                    loadLayout.a(LoadDataLayout.EMPTY, recyclerView);
                                }
                            } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                                // Codes 501 and 502 end the session through DataUtil.loginOut with
                                // the application instance, then show the server's message.
                                DataUtil.loginOut(BaseApplication.getInstance()); // 退出登录
                                showToast(bean.getRspMsg());
                            } else {
                                loadLayout.b(bean.getRspMsg());
                                loadLayout.a(LoadDataLayout.ERROR, recyclerView);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // On a network or HTTP failure, the raw response body is turned into
                            // display text by ErrorsUtils.errors.
                            loadLayout.b(ErrorsUtils.errors(response.body()));
                            loadLayout.a(LoadDataLayout.ERROR, recyclerView);
                        }
                    });
        }
    }


}
