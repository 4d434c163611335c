/*
 * Feeds a grid of picked image paths plus a trailing add-picture tile, and the tile disappears
 * once five images are present. getCount decides how many cells there are. getView draws an image
 * with a delete control for each path, and the add tile for the position past the last path.
 * Deleting removes the path from the same list the caller passed in, then redraws the grid.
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
import com.jk51.clouddoc.R;

import java.util.List;

public class PicUploadAdapter extends BaseAdapter {
    private List<String> paths;
    private Context context;
    private LayoutInflater inflater;

    public PicUploadAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // Adds one cell for the add tile. For example, 3 paths give 4 cells, the last being the
        // tile. 5 paths give 6, which exceeds 5, so the grid shows 5 cells and no tile.
        int count = 1;
        if (paths != null) {
            count += paths.size();
        }
        if (count > 5) {
            return paths.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not used, so no state from an
        // earlier cell carries over.
        View view = inflater.inflate(R.layout.item_register_common_layout, parent, false);
        ImageView mPicIv = (ImageView) view.findViewById(R.id.pic_iv);
        LinearLayout mLlUpLoadDet = view.findViewById(R.id.ll_up_load_det);

        if (position < paths.size()) {
            mLlUpLoadDet.setVisibility(View.VISIBLE);
            String path = paths.get(position);

            Glide.with(context).load(path).into(mPicIv);

            mLlUpLoadDet.setOnClickListener(v -> {
                // Uses the position captured when this cell was drawn. notifyDataSetChanged then
                // rebuilds every cell, so later captured positions match the shortened list.
                paths.remove(position);
                notifyDataSetChanged();
            });
        } else {
            mLlUpLoadDet.setVisibility(View.INVISIBLE);
            mPicIv.setImageResource(R.drawable.icon_reg_common);
        }

        return view;
    }
}
