/*
 * Lists assay groups. Each row shows the type name, an optional hospital name and a nested list of
 * that group's entries, rendered by an AssayInfoAdapter. bindItem creates the nested adapter the
 * first time a holder is bound, gives a recycled holder's adapter the new group's list, and clears
 * the nested adapter when a group has no entries. This adapter does not delete groups itself:
 * delete clicks go to the listener registered with setOnItemClickListener, together with the
 * holder's current layout position.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.view.MyRecyclerView;

import java.util.List;

public class AssayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QueryPatientCaseBean.DataBean.AssayTypesBean> assayTypes;
    private Context context;
    /**
     * Optional. While it is null, delete clicks on group rows do nothing.
     */
    private OnItemsClickListener itemClickListener;

    public AssayTypeAdapter(Context context, List<QueryPatientCaseBean.DataBean.AssayTypesBean> assayTypes) {
        this.context = context;
        this.assayTypes = assayTypes;
    }

    @Override
    public int getItemCount() {
        if (assayTypes == null) return 0;
        return assayTypes.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return inflateItemHolder(parent,i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindItem((AssayTypeViewHolder)holder,i);
    }

    @NonNull
    public AssayTypeViewHolder inflateItemHolder(@NonNull ViewGroup parent, int type) {
        return new AssayTypeViewHolder(
               LayoutInflater.from(parent.getContext())
                       .inflate(R.layout.item_open_inspect_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemsClickListener listener){
        this.itemClickListener = listener;
    }

    public void bindItem(@NonNull AssayTypeViewHolder holder, int i) {
        final QueryPatientCaseBean.DataBean.AssayTypesBean assayType = assayTypes.get(i);
        holder.typeView.setText(TextUtils.isEmpty(assayType.getAssayTypeName())?"暂无":assayType.getAssayTypeName());
        // The hospital name is wrapped in full-width parentheses. When the name is empty, the text
        // is set to blank so a recycled row does not keep a stale name.
        holder.hosNameView.setText(TextUtils.isEmpty(assayType.getHosName())?"":("（"+assayType.getHosName()+"）"));
        if (assayType.getAssayInfos().size()>0){
            // reuse the nested adapter of a recycled holder when present
            AssayInfoAdapter infoAdapter = (AssayInfoAdapter) holder.recyclerView.getAdapter();
            // On a holder's first bind, the nested list needs both a layout manager and an
            // adapter. Auto-measure lets the nested list take the height of its content inside the
            // outer row.
            if (infoAdapter == null) {
                LinearLayoutManager linearManager = new LinearLayoutManager(context);
                linearManager.setAutoMeasureEnabled(true);
                holder.recyclerView.setLayoutManager(linearManager);
                AssayInfoAdapter adapter = new AssayInfoAdapter(context, assayType.getAssayInfos());
                holder.recyclerView.setAdapter(adapter);
            } else {
                // On a recycled holder, the existing nested adapter is kept, along with its
                // context and loading dialog, and only its list is swapped and redrawn.
                infoAdapter.setItems(assayType.getAssayInfos());
                infoAdapter.notifyDataSetChanged();
            }

        } else {
            // Without this, a recycled holder whose new group is empty would still show the
            // entries of the group it showed before.
            holder.recyclerView.setAdapter(null);
        }
        holder.deleteView.setOnClickListener(view->{
           if (itemClickListener != null){
               // The position is read when the click happens, not taken from the bound i, so it
               // reflects any moves since binding.
               int setPosition = holder.getLayoutPosition();
               itemClickListener.onItemClick(holder.deleteView, setPosition);
           }
        });
    }


    public class AssayTypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeView;
        public final MyRecyclerView recyclerView;
        public final TextView deleteView;
        public final TextView hosNameView;

        public AssayTypeViewHolder(View view) {
            super(view);
            typeView = view.findViewById(R.id.mType);
            deleteView = view.findViewById(R.id.mDelete);
            hosNameView = view.findViewById(R.id.mHosName);
            recyclerView = view.findViewById(R.id.myRecycler);
        }

    }

}
