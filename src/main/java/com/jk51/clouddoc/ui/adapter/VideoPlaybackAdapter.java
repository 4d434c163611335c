/*
 * Lists VideoPlayBackBean records as rows that each hold an embedded MyJzvdStd player, set up with
 * the record's video URL and name on JZMediaIjk, plus title and creation-time text. The thumbnail
 * is always the same bundled icon loaded through Glide, not a frame of the video. A tap anywhere
 * on the row reports the row's current position to the listener from setItemClickListener.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.VideoPlayBackBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.videoplayer.JZMediaIjk;
import com.jk51.clouddoc.videoplayer.MyJzvdStd;

import java.util.List;

public class VideoPlaybackAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<VideoPlayBackBean.RecordBean> records;

    public VideoPlaybackAdapter(Context context, List<VideoPlayBackBean.RecordBean> records) {
        this.context = context;
        this.records = records;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @NonNull
    public VideoPlaybackHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's stored context rather than the parent's, unlike the other
        // RecyclerView adapters above.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_playback_layout, viewGroup, false);
        return new VideoPlaybackHolder(view);
    }

    private OnItemsClickListener listener;

    public void setItemClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        VideoPlaybackHolder videoPlaybackHolder = (VideoPlaybackHolder) holder;
        bindViewHolder(videoPlaybackHolder, i);
    }

    public void bindViewHolder(@NonNull VideoPlaybackHolder holder, int i) {
        final VideoPlayBackBean.RecordBean bean = this.records.get(i);
        // Runs on every bind, so a reused holder is handed the current record's URL and name.
        holder.player.setUp(bean.getVideoUrl(), bean.getVideoName(), 0, JZMediaIjk.class);
        String videonName = bean.getVideoName();
        // A null or empty name or creation time shows as blank text, not the placeholder text used
        // elsewhere.
        holder.titleView.setText(TextUtils.isEmpty(videonName) ? "" : videonName);

        String videoTime = bean.getCreateDateTime();
        holder.timeView.setText(TextUtils.isEmpty(videoTime) ? "" : videoTime);

        // FIT_XY stretches the thumbnail to fill the player area without keeping its aspect ratio.
        holder.player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The resource loaded is the same as the placeholder, so every row shows
        // icon_video_common; icon_video_placeholder appears only if that load fails.
        RequestOptions options = new RequestOptions().error(R.drawable.icon_video_placeholder).placeholder(R.drawable.icon_video_common);
        Glide.with(holder.player.getContext())
                .load(R.drawable.icon_video_common)
                .apply(options)
                .into(holder.player.thumbImageView);
        // The whole row is the click target, and the position is read at tap time from
        // getLayoutPosition.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null records means an empty list.
        if (records == null) {
            return 0;
        }
        return records.size();
    }

    class VideoPlaybackHolder extends RecyclerView.ViewHolder {
        MyJzvdStd player;
        TextView titleView;
        TextView timeView;

        public VideoPlaybackHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.videoplayer);
            titleView = itemView.findViewById(R.id.mTitle);
            timeView = itemView.findViewById(R.id.mTime);
        }
    }
}
