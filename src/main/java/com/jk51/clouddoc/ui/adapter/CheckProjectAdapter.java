/*
 * Shows check types as tappable rows labelled with the type name, falling back to a placeholder
 * when the name is empty. The only behaviour is forwarding taps on a row's content layout to the
 * registered OnItemsClickListener, along with the holder's layout position read at tap time. The
 * adapter never changes its list.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.CheckProjectBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class CheckProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When null, getItemCount reports zero rows.
     */
    private List<CheckProjectBean.RecordBean> records;
    private Context context;
    /**
     * Optional. Until setOnItemClickListener is called, taps are ignored.
     */
    private OnItemsClickListener itemClickListener;

    public CheckProjectAdapter(Context context, List<CheckProjectBean.RecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        if (records == null) return 0;
        return records.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return inflateItemHolder(parent,i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindItem((CheckProjectViewHolder)holder,i);
    }

    @NonNull
    public CheckProjectViewHolder inflateItemHolder(@NonNull ViewGroup parent, int type) {
        return new CheckProjectViewHolder(
               LayoutInflater.from(parent.getContext())
                       .inflate(R.layout.item_open_inspect_project_layout, parent, false));
    }

    public void bindItem(@NonNull CheckProjectViewHolder holder, int i) {
        final CheckProjectBean.RecordBean recordBean = records.get(i);
        holder.titleView.setText(TextUtils.isEmpty(recordBean.getCheckTypeName())?"暂无":recordBean.getCheckTypeName());
        // A new listener is set on every bind, replacing the one from the holder's previous row.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    // The position is taken when the tap happens, not from the bound i, so it
                    // matches where the row is now.
                    int setPosition = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.contentLayout, setPosition);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemsClickListener listener){
        this.itemClickListener = listener;
    }


    /**
     * The whole content layout is the tap target, not just the title text.
     */
    public class CheckProjectViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RelativeLayout contentLayout;

        public CheckProjectViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.mProjectName);
            contentLayout = view.findViewById(R.id.mContentLayout);

        }

    }

}
