/*
 * Lists PinlvBean records as a RecyclerView of single name rows. onCreateViewHolder and
 * onBindViewHolder only cast and forward to createHolder and bindViewHolder, and a tap on a name
 * goes to the OnItemsClickListener set through setItemClickListener.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.PinlvBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class DrugUsageAdapter  extends RecyclerView.Adapter {
    private Context context;
    private List<PinlvBean.RecordBean>  records;

    public DrugUsageAdapter(Context context, List<PinlvBean.RecordBean> records){
        this.context=context;
        this.records=records;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    @NonNull
    public DrugUsageHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent's context and attachToRoot false, leaving the RecyclerView to
        // attach the row. The cast requires the layout's root to be a ViewGroup.
        ViewGroup view= (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_drug_usage_layout,viewGroup,false);
        return new DrugUsageHolder(view);
    }

    /**
     * Stays null until setItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemsClickListener listener;

    public void  setItemClickListener(OnItemsClickListener listener){
         this.listener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        DrugUsageHolder drugUsageHolder= (DrugUsageHolder) holder;

        bindViewHolder(drugUsageHolder,i);
    }

    public void bindViewHolder(@NonNull DrugUsageHolder holder, int i) {
        final PinlvBean.RecordBean  bean=this.records.get(i);
        String name=bean.getDataName();
        // A null or empty name shows the fixed placeholder text instead.
        holder.nameView.setText(TextUtils.isEmpty(name)?"暂无":name);

        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                               // The listener and position are read at tap time, not bind time. A
                               // listener set after binding still fires, and the index reported is
                               // the holder's current layout position rather than the bind index
                               // i.
                               if(listener!=null){
                                  int position=holder.getLayoutPosition();
                                  listener.onItemClick(holder.nameView,position);
                               }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        if (records == null) {
            return 0;
        }
        return records.size();
    }

    public class DrugUsageHolder extends RecyclerView.ViewHolder{
        public final TextView nameView;

        public DrugUsageHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.mName);
        }
    }
}
