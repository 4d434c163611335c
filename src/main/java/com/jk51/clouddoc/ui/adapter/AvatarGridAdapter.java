/*
 * Backs a grid of avatar picture paths. Each path gets a circle-cropped Glide image and a delete
 * control that removes the path from the list and redraws the grid; a null or empty list shows a
 * single placeholder cell instead.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jk51.clouddoc.R;

import java.util.List;

    /**
     * item 适配器
     */
    public class AvatarGridAdapter extends BaseAdapter {

    /**
     * 列表items
     */
    private List<String> items;
    private LayoutInflater inflater;

    private Context context;

    public AvatarGridAdapter(Context context, List<String> selectedImages) {

            this.context = context;
        this.items = selectedImages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // Null gives 1, and an empty list gives 0+1=1, so both show one placeholder cell. With
        // three paths, count is 4 and the result is 3: one cell per path and no extra cell.
        int count = items == null ? 1 : items.size() + 1;

        return count > 1 ? items.size() : count;
    }

    @Override
    public Object getItem(int position) {
        // Only valid for positions below items.size(); the placeholder cell has no backing entry.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so nothing from an earlier row carries over.
        View item = inflater.inflate(R.layout.item_select_avatar_layout, parent, false);
        ImageView picView = item.findViewById(R.id.pic_iv);
        LinearLayout llUpLoadDet = item.findViewById(R.id.ll_up_load_det);

        if (items != null && position < items.size()) {
            llUpLoadDet.setVisibility(View.VISIBLE);
            String path = items.get(position);
            RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.doctor_no_more);
            Glide.with(context).load(path).apply(options).into(picView);

            // Removes from the same list object passed to the constructor, so the caller's list
            // shrinks too. The position captured at bind time is refreshed because
            // notifyDataSetChanged rebinds every cell.
            llUpLoadDet.setOnClickListener(view -> {
                items.remove(position);
                notifyDataSetChanged();
            });
        } else {
            // INVISIBLE hides the delete control but keeps its space, so the placeholder cell
            // keeps the same shape as a picture cell.
            llUpLoadDet.setVisibility(View.INVISIBLE);
            picView.setImageResource(R.drawable.doctor_no_more);
        }

        return item;
    }
}
