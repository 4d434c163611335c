/*
 * Shows PmBean time slots in the item_select_time layout. Each row's mTime text is styled the same
 * way as in AmTimeAdapter, from the visit time and the optional and select flags.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.SelectTimeBean;

import java.util.List;

public class PmTimeAdapter extends BaseListAdapter<SelectTimeBean.DataBean.PmBean> {

    public PmTimeAdapter(Context context, List<SelectTimeBean.DataBean.PmBean> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_time;
    }

    @Override
    public void convert(ViewHolder holder, SelectTimeBean.DataBean.PmBean item) {
        TextView timeView= (TextView) holder.getView(R.id.mTime);
        // Blank text when the visit time is null or empty.
        timeView.setText(TextUtils.isEmpty(item.getVisitTime())?"":item.getVisitTime());
        // Optional rows get dark text on no background unless selected, which switches them to
        // white text on the stroked background. Non-optional rows are white on the d3 background
        // regardless of selection. Every path sets both color and background.
        if(item.isOptional()){
            timeView.setBackground(null);
            timeView.setTextColor(context.getResources().getColor(R.color.black_3));
            if(item.isSelect()){
                timeView.setTextColor(context.getResources().getColor(R.color.white));
                timeView.setBackgroundResource(R.drawable.background_primary_4_stroke);
            }
        }else{
            timeView.setTextColor(context.getResources().getColor(R.color.white));
            timeView.setBackgroundResource(R.drawable.background_d3_3_radius);
        }
    }
}
