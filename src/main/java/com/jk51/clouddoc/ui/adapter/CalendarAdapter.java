/*
 * Shows a list of CalendarBean days as cells with a day number and a one-character weekday label,
 * and highlights the selected cell. The host supplies the list through the constructor or setDays
 * and marks a choice with setSelectedPosition. getView reads both on each bind, and neither setter
 * refreshes the list, so the caller must notify the adapter afterwards. Only selectable days get a
 * click handler, which passes the tapped view and its position to itemClickListener when one is
 * set. getSelectedBean maps the stored position back to its bean.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.CalendarBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
    private Context context;

    private List<CalendarBean> days;

    private OnItemsClickListener itemClickListener;

    /**
     * -1 means nothing is selected; getSelectedBean treats any value outside 0..getCount()-1 as no
     * selection.
     */
    private int selectedPosition = -1;

    private Date startDate;
    private Date endDate;


    public CalendarAdapter(Context context, ArrayList<CalendarBean> days) {
        this.context = context;
        this.days = days;
    }

    /**
     * Maps 0 through 6 to the weekday characters, starting with Sunday; any other index, such as 7
     * or -1, yields an empty string.
     */
    private String weekdayText(int index) {
        switch (index) {
            case 0: {
                return "日";
            }
            case 1: {
                return "一";
            }
            case 2: {
                return "二";
            }
            case 3: {
                return "三";
            }
            case 4: {
                return "四";
            }
            case 5: {
                return "五";
            }
            case 6: {
                return "六";
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Returns null for the initial -1, and also for a position left past the end after setDays
     * shrinks the list, e.g. position 5 with 3 days.
     */
    public CalendarBean getSelectedBean() {
        if (selectedPosition >= 0 && selectedPosition <= getCount() - 1) {
            return days.get(selectedPosition);
        }
        return null;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setDays(List<CalendarBean> days) {
        this.days = days;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public int getCount() {
        if (days == null) {
            return 0;
        }
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        if (days == null || days.size() == 0) {
            return null;
        }
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CalendarViewHolder holder;
        if (convertView == null) {
            holder = new CalendarViewHolder();
            // Inflated with no parent, so the row's layout params are assigned by the list rather
            // than taken from the item layout's root.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_date_list_calendar, null);

            holder.containerView=  convertView.findViewById(R.id.containerLayout);
            holder.backgroundView = convertView.findViewById(R.id.bgLayout);
            holder.dateView = convertView.findViewById(R.id.dateTV);
            holder.weekView = convertView.findViewById(R.id.weekTV);

            convertView.setTag(holder);
        } else {
            holder = (CalendarViewHolder) convertView.getTag();
        }

        final CalendarBean item = days.get(position);
        holder.dateView.setText(String.valueOf(item.getDay()));

        // The label is chosen by the cell's position, not by the bean, so cell 0 shows the first
        // character and cells from 7 onward show none.
        holder.weekView.setText(weekdayText(position));

        // 重置状态，复用 view 时清除之前设置的下列属性
        holder.backgroundView.setBackgroundColor(Color.TRANSPARENT);
        holder.dateView.setTextColor(context.getResources().getColor(R.color.black_3));
        holder.weekView.setTextColor(context.getResources().getColor(R.color.black_3));

        if (item.isSelectable()) {

            // The listener captures this bind's position and is replaced on each bind, so a
            // recycled view reports the day it currently shows.
            holder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.containerView, position);
                    }
                }
            });

            // The highlight overrides the reset colors only for a selectable day; a selected
            // position on a non-selectable day is drawn plain.
            if (selectedPosition == position) {
                holder.backgroundView.setBackgroundResource(R.drawable.background_primary_4_selected);
                holder.dateView.setTextColor(Color.WHITE);
                holder.weekView.setTextColor(Color.WHITE);
            }
        } else {
            // Clearing the handler stops a recycled view from still forwarding taps for the
            // selectable day it showed before.
            holder.containerView.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Caches the four child views, which are looked up once per inflated row and stored as the
     * row's tag.
     */
    private class CalendarViewHolder {
        View containerView;
        View backgroundView;
        TextView dateView;
        TextView weekView;
    }
}
