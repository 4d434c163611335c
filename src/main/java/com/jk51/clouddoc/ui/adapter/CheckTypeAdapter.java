/*
 * Shows a list of check types. Each row has a type name, a hospital name in brackets and a nested
 * list of that type's check items, which CheckInfoAdapter drives. onBindViewHolder hands every row
 * to bindItem, which reads the entry at that position from the list given to the constructor. That
 * list is held by reference, so changes to it show once the adapter is notified. Each row's nested
 * RecyclerView keeps one CheckInfoAdapter, made on the first bind and refilled on later binds.
 * Delete taps go to the listener set through setDeleteListener, with the row's current position.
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

public class CheckTypeAdapter extends RecyclerView.Adapter<CheckTypeAdapter.CheckTypeViewHolder> {

    private Context context;
    /**
     * This is the caller's list itself, not a copy. A null list gives zero rows through
     * getItemCount, so bindItem is only reached for positions below that count.
     */
    private List<QueryPatientCaseBean.DataBean.CheckTypesBean> checkTypes;

    public CheckTypeAdapter(Context context, List<QueryPatientCaseBean.DataBean.CheckTypesBean> checkTypes) {
        this.context = context;
        this.checkTypes = checkTypes;
    }

    @NonNull
    @Override
    public CheckTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckTypeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_open_inspect_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CheckTypeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Optional: while it is null, delete taps do nothing.
     */
    private OnItemsClickListener deleteListener;

    public void setDeleteListener(OnItemsClickListener listener) {
        this.deleteListener = listener;
    }

    public void bindItem(@NonNull CheckTypeViewHolder holder, int position) {
        QueryPatientCaseBean.DataBean.CheckTypesBean bean = checkTypes.get(position);

        // An empty type name shows the placeholder "暂无". An empty hospital name shows nothing; any
        // other name is wrapped in full-width brackets, so "X" becomes "（X）".
        holder.typeView.setText(TextUtils.isEmpty(bean.getCheckTypeName()) ? "暂无" : bean.getCheckTypeName());
        holder.hospitalView.setText(TextUtils.isEmpty(bean.getHosName()) ? "" : "（" + bean.getHosName() + "）");

        // getCheckInfos must not be null. An empty list creates no nested adapter, but an existing
        // one is still updated so a recycled row does not show the previous type's items.
        if (bean.getCheckInfos().size() > 0 || holder.checkItemsView.getAdapter() != null) {
            CheckInfoAdapter adapter = (CheckInfoAdapter) holder.checkItemsView.getAdapter();
            // This is the first bind for this holder, and the adapter made here is reused by every
            // later bind of the same holder. The layout manager is attached before the adapter so
            // the nested list can lay out its items.
            if (adapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setAutoMeasureEnabled(true); //嵌套列表按内容自动测量高度
                holder.checkItemsView.setLayoutManager(manager);
                holder.checkItemsView.setAdapter(new CheckInfoAdapter(context, bean.getCheckInfos()));
            } else {
                adapter.setItems(bean.getCheckInfos());
                adapter.notifyDataSetChanged();
            }
        }

        holder.deleteButton.setOnClickListener(v -> {
            if (deleteListener != null) {
                // The position is read when the button is tapped, not captured at bind time. A row
                // that moved after insertions or removals therefore reports where it is now.
                final int pos = holder.getLayoutPosition();
                deleteListener.onItemClick(holder.deleteButton, pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (checkTypes == null) return 0;
        return checkTypes.size();
    }

    public class CheckTypeViewHolder extends RecyclerView.ViewHolder {

        public final TextView typeView;
        public final TextView deleteButton;
        public final TextView hospitalView;
        public final MyRecyclerView checkItemsView;

        public CheckTypeViewHolder(View view) {
            super(view);

            typeView = view.findViewById(R.id.mType);
            deleteButton = view.findViewById(R.id.mDelete);
            hospitalView = view.findViewById(R.id.mHosName);
            checkItemsView = view.findViewById(R.id.myRecycler);
        }
    }

}
