/*
 * Shows AmBean time slots as rows of the item_select_time layout. getItemLayoutId supplies the
 * layout, and convert styles each row's mTime text from the bean's visit time and its optional and
 * select flags.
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

public class AmTimeAdapter extends BaseListAdapter<SelectTimeBean.DataBean.AmBean> {
    private List<SelectTimeBean.DataBean.AmBean> items;

    public AmTimeAdapter(Context context, List<SelectTimeBean.DataBean.AmBean> items) {
        super(context, items);
        this.items=items;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_time;
    }

    @Override
    public void convert(ViewHolder holder, SelectTimeBean.DataBean.AmBean item) {
                TextView timeView= (TextView) holder.getView(R.id.mTime);
                // A null or empty visit time shows as blank text.
                timeView.setText(TextUtils.isEmpty(item.getVisitTime())?"":item.getVisitTime());
                // Every branch sets both text color and background, so a row's look depends only
                // on the current item's flags. Optional and unselected gives dark text with no
                // background. Optional and selected gives white text on the stroked background.
                // Not optional gives white text on the d3 background, whatever the select flag
                // says.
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
