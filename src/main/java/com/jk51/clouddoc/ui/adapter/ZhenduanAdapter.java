/*
 * Shows a list of AddZhenduanBean diagnoses. Each row is labelled 诊断(n) and shows its type, its
 * name and a confirm icon that follows isSelect. Four optional listeners receive taps, each with
 * the holder's position read at tap time: the delete icon goes to acceptListener, the type text to
 * deleteListener, the row layout to layoutListener and the confirm icon to confirmListener. What
 * each tap means is left to the code that sets the listeners.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.AddZhenduanBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class ZhenduanAdapter extends BaseListAdapter<AddZhenduanBean> {
    List<AddZhenduanBean> records;

    /**
     * All four are null until their setters are called, and a tap whose listener is null does
     * nothing.
     */
    private OnItemsClickListener acceptListener;
    private OnItemsClickListener deleteListener;
    private OnItemsClickListener layoutListener;
    private OnItemsClickListener confirmListener;

    public void setAcceptListener(OnItemsClickListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    public void setDeleteListener(OnItemsClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setLayoutListener(OnItemsClickListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void setConfirmListener(OnItemsClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public ZhenduanAdapter(Context context, List<AddZhenduanBean> records) {
        super(context, records);
        this.records = records;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_add_zhenduan_layout;
    }

    @Override
    public void convert(ViewHolder holder, AddZhenduanBean item) {
        TextView zhenduanNumView = (TextView) holder.getView(R.id.mZhenduanNum);
        TextView typeView = (TextView) holder.getView(R.id.mType);
        TextView zhenduanView = (TextView) holder.getView(R.id.mZhenduan);
        ImageView confirmView = (ImageView) holder.getView(R.id.mConfirm);
        ImageView deleteView = (ImageView) holder.getView(R.id.mDelete);
        RelativeLayout layoutView = (RelativeLayout) holder.getView(R.id.mZhenduanLayout);

        // The label is one-based: position 0 shows 诊断(1), and position 2 shows 诊断(3).
        int positon = holder.getPosition();
        zhenduanNumView.setText("诊断(" + (positon + 1) + ")");
        // Type and diagnosis name are set as given, with no fallback for null or empty values,
        // unlike the placeholder text in the other list adapters.
        typeView.setText(item.getType());
        zhenduanView.setText(item.getDiagnosisName());

        // One of the two icons is set on every bind, so the confirm icon always matches the item's
        // current select flag.
        if (item.isSelect()) {
            confirmView.setImageResource(R.drawable.icon_zd_selected);
        } else {
            confirmView.setImageResource(R.drawable.icon_zd_noselect);
        }

        // Tapping the delete icon notifies acceptListener, not deleteListener. The position is
        // fetched when tapped rather than captured now.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (acceptListener != null) {
                    int ID = holder.getPosition();
                    acceptListener.onItemClick(deleteView, ID);
                }
            }
        });
        // Tapping the type text notifies deleteListener.
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    int ID = holder.getPosition();
                    deleteListener.onItemClick(typeView, ID);
                }
            }
        });
        // Taps on the row's layout go to layoutListener.
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutListener != null) {
                    int ID = holder.getPosition();
                    layoutListener.onItemClick(layoutView, ID);
                }
            }
        });
        // Tapping the confirm icon notifies confirmListener only. The icon image changes on the
        // next bind after the caller updates isSelect, not here.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    int ID = holder.getPosition();
                    confirmListener.onItemClick(confirmView, ID);
                }
            }
        });
    }

}
