/*
 * Lists VideoInformationBean records in a RecyclerView, showing the title, the release person and
 * a read count. The count is shortened to tens of thousands with a 万 suffix once it reaches 10000.
 * Creation and binding go through createHolder and bindViewHolder, and a tap on the row's content
 * layout reports its current position to the listener set with setItemClickListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.VideoInformationBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.text.DecimalFormat;
import java.util.List;

public class VideoInformationAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<VideoInformationBean.RecordBean> records;

    public VideoInformationAdapter(Context context, List<VideoInformationBean.RecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @NonNull
    public VideoInformationHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false; the RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_information_layout, viewGroup, false);
        return new VideoInformationHolder(view);
    }

    private OnItemsClickListener listener;

    public void setItemClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        VideoInformationHolder videoInformationHolder = (VideoInformationHolder) holder;
        bindViewHolder(videoInformationHolder, i);
    }

    public void bindViewHolder(@NonNull VideoInformationHolder holder, int position) {
        VideoInformationBean.RecordBean bean = records.get(position);

        String title = bean.getTitle();
        String releasePerson = bean.getReleasePerson();
        int readNumber = bean.getReadNumber();

        // A null or empty title or release person falls back to the placeholder text.
        holder.titleView.setText(TextUtils.isEmpty(title) ? "暂无" : title);
        holder.releaseView.setText(TextUtils.isEmpty(releasePerson) ? "暂无" : releasePerson);
        // At 10000 or above, the count is divided by 10000 and formatted to one decimal: 12345
        // gives 1.2345 and shows 1.2万, and exactly 10000 shows 1.0万. Below that, for example 9999,
        // the plain integer is shown.
        if (readNumber >= 10000) {
            float num = bean.getReadNumber() / 10000f;
            DecimalFormat df = new DecimalFormat("0.0");
            String result = df.format(num);
            holder.readView.setText((result + "万"));
        } else {
            holder.readView.setText((String.valueOf(readNumber)));
        }

        // Only the content layout is clickable. The listener and position are looked up when
        // tapped, so a null listener is skipped and the position reflects the current layout.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.contentLayout, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null record list counts as zero rows.
        if (records == null) {
            return 0;
        }
        return records.size();
    }

    public class VideoInformationHolder extends RecyclerView.ViewHolder {
        public final LinearLayout contentLayout;
        public final ImageView image;
        public final TextView titleView;
        public final TextView releaseView;
        public final TextView readView;

        public VideoInformationHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.mContentLayout);
            image = itemView.findViewById(R.id.mImage);
            titleView = itemView.findViewById(R.id.mTitle);
            releaseView = itemView.findViewById(R.id.mReleasePerson);
            readView = itemView.findViewById(R.id.mReadNum);
        }
    }

}
