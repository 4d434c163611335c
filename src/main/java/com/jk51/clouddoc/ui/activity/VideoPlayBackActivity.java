/*
 * Plays back a list of recorded videos handed in by the caller, with no network request.
 * readArguments takes the list from the "list" extra, initView copies it into the records list the
 * adapter was built around, and a tap starts the chosen video full screen through MyJzvdStd.
 * Playback follows the list and the lifecycle. A row leaving the window stops the video it was
 * playing, back presses go to the player first, and pausing the activity releases every player.
 */
package com.jk51.clouddoc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.Jzvd;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.VideoPlayBackBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.VideoPlaybackAdapter;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.jk51.clouddoc.videoplayer.MyJzvdStd;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayBackActivity extends SuperBaseActivity {

    private RecyclerView recyclerView;
    /**
     * Backing list given to the adapter; filled once from videoList in initView.
     */
    private List<VideoPlayBackBean.RecordBean> records = new ArrayList<>();
    private VideoPlaybackAdapter adapter;
    private List<VideoPlayBackBean.RecordBean> videoList; // 视频回放列表
    private LoadDataLayout loadLayout;

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public void readArguments(Bundle bundle) {
        // The caller must put a serializable List of VideoPlayBackBean.RecordBean under the "list"
        // key.
        videoList = (List<VideoPlayBackBean.RecordBean>) bundle.getSerializable("list");
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("视频回放");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_playback_layout;
    }

    @Override
    public void initData() {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the window, its player view is looked up; rows without one
                // give null and are skipped.
                MyJzvdStd jzVideoPlayerStandard = (MyJzvdStd) view.findViewById(R.id.videoplayer);
                // The match is by URL: only the row whose data source contains the URL now playing
                // in Jzvd.CURRENT_JZVD is affected.
                if (jzVideoPlayerStandard != null && Jzvd.CURRENT_JZVD != null &&
                        jzVideoPlayerStandard.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // Players are released only when the current player's screen value is not 1;
                    // with 1 it keeps running even though its row has been detached.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        adapter.setItemClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Ignores clicks while the list has no rows.
                if (records.size() > 0) {
                    VideoPlayBackBean.RecordBean recordBean = records.get(pos);
                    // A null or empty URL or name is replaced by "", so the player always receives
                    // non-null strings.
                    String url = TextUtils.isEmpty(recordBean.getVideoUrl()) ? "" : recordBean.getVideoUrl();
                    String videoName = TextUtils.isEmpty(recordBean.getVideoName()) ? "" : recordBean.getVideoName();
                    MyJzvdStd.startFullscreenDirectly(VideoPlayBackActivity.this, MyJzvdStd.class, url, videoName);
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
        recyclerView = (RecyclerView) findView(R.id.mRecycler);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        if (null == adapter) {
            adapter = new VideoPlaybackAdapter(this, records);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // videoList is set only in readArguments, so that method must run before initView.
        if (videoList.size() > 0) {
            records.addAll(videoList);
            loadLayout.a(LoadDataLayout.SUCCESS, recyclerView);
        } else {
            loadLayout.a("暂无数据");
            loadLayout.a(LoadDataLayout.EMPTY, recyclerView);
        }

    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player has handled the press, and in that case the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops any video, inline or full screen, as soon as the activity is
        // paused.
        Jzvd.releaseAllVideos();
    }


}
