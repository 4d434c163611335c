/*
 * Lists PatientRecipeDetails entries as drug rows showing name, unit price, specification and
 * quantity, each with a delete button and a tappable content area. onBindViewHolder passes every
 * row to bindItem, which fills the views from the list entry and wires both click areas. Taps go
 * to the optional listeners set through setDeleteListener and setContentListener. Those listeners
 * are looked up only when a tap happens, so setting one after rows are bound still takes effect.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.PatientRecipeDetails;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class MedicineAdapter extends RecyclerView.Adapter<MedicineAdapter.MedicineViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after the adapter is
     * notified. A null list shows zero rows.
     */
    private List<PatientRecipeDetails> medicines;

    public MedicineAdapter(Context context,List<PatientRecipeDetails> medicines){
        this.context = context;
        this.medicines = medicines;
    }

    @NonNull
    @Override
    public MedicineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MedicineViewHolder((ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_medicine_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MedicineViewHolder holder, int position) {
        bindItem(holder,position);
    }

    private OnItemsClickListener deleteListener;
    public void setDeleteListener(OnItemsClickListener listener){
        this.deleteListener = listener;
    }

    public void bindItem(@NonNull MedicineViewHolder holder, int position){
        PatientRecipeDetails medicine = medicines.get(position);
        // A null entry binds nothing, so its row keeps the texts and click handlers it last had.
        if(medicine != null){
            holder.nameView.setText(TextUtils.isEmpty(medicine.getDrugName())?"暂无":medicine.getDrugName());
            // The price gets the currency sign only when present, so "12.5" becomes "￥12.5". The
            // count has no empty check, so 3 shows as "x3".
            holder.priceView.setText(TextUtils.isEmpty(medicine.getUnitPrice())?"暂无":"￥"+medicine.getUnitPrice());
            holder.specView.setText(TextUtils.isEmpty(medicine.getSpecification())?"暂无":medicine.getSpecification());
            holder.countView.setText("x"+medicine.getDrugNumber());

            holder.deleteButton.setOnClickListener(v -> {
                if(deleteListener != null){
                    // Both handlers read the layout position at tap time, so a moved row reports
                    // its current index. Each handler does nothing while its listener is null.
                    final int pos = holder.getLayoutPosition();
                    deleteListener.onItemClick(holder.deleteButton,pos);
                }
            });

            holder.contentLayout.setOnClickListener(v -> {
                if(contentListener != null){
                    final int pos = holder.getLayoutPosition();
                    contentListener.onItemClick(holder.contentLayout,pos);
                }
            });
        }
    }

    /**
     * Receives taps on the content area. The setter below can be called at any time, because the
     * listener is read on each tap.
     */
    private OnItemsClickListener contentListener;
    public void setContentListener(OnItemsClickListener listener){
        this.contentListener = listener;
    }

    @Override
    public int getItemCount() {
        if(medicines == null) return 0;
        return medicines.size();
    }

    public class MedicineViewHolder extends RecyclerView.ViewHolder{

        public final TextView nameView;
        public final TextView priceView;
        public final TextView specView;
        public final TextView countView;
        public final TextView deleteButton;
        public final LinearLayout contentLayout;

        public MedicineViewHolder(View view){
            super(view);

            nameView = view.findViewById(R.id.mMedicineName);
            priceView = view.findViewById(R.id.mMedicinePrice);
            specView = view.findViewById(R.id.mSpecification);
            countView = view.findViewById(R.id.mNum);
            deleteButton = view.findViewById(R.id.mDelete);
            contentLayout = view.findViewById(R.id.mContentLayout);
        }
    }
}
