/*
 * Lists inspection-project records by their assay type name, showing "暂无" when that name is empty.
 * Row taps are reported to an optional OnItemsClickListener together with the tapped layout and
 * its position.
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
import com.jk51.clouddoc.bean.InspectProjectBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class InspectProjectAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; changes the caller makes to this list show up after the adapter is
     * notified.
     */
    private List<InspectProjectBean.RecordBean> records;

    private Context context;

    /**
     * Stays null until setOnItemClickListener is called, and until then taps do nothing.
     */
    private OnItemsClickListener clickListener;

    public InspectProjectAdapter(Context context, List<InspectProjectBean.RecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    public ProjectViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the stored context field is not needed here.
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_inspect_project_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemsClickListener l) {
        this.clickListener = l;
    }

    public void bindHolder(@NonNull final ProjectViewHolder holder, int position) {
        final InspectProjectBean.RecordBean bean = records.get(position);
        holder.projectName.setText(TextUtils.isEmpty(bean.getAssayTypeName()) ? "暂无" : bean.getAssayTypeName());
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reads the position at click time instead of using the captured bind
                    // position, so the reported index follows the row after inserts or moves.
                    int pos = holder.getLayoutPosition();
                    clickListener.onItemClick(holder.contentLayout, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProjectViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        public final TextView projectName;
        public final RelativeLayout contentLayout;

        /**
         * Looks up the name view and the clickable layout once per holder.
         */
        public ProjectViewHolder(View itemView) {
            super(itemView);
            projectName = itemView.findViewById(R.id.mProjectName);
            contentLayout = itemView.findViewById(R.id.mContentLayout);
        }
    }
}
