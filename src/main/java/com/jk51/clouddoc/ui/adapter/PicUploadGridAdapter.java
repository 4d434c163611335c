/*
 * Draws cells the same way as the capped upload adapter, but here the add tile appears only while
 * the list is empty. As soon as one path exists, the grid shows just the images. Deleting a cell
 * removes its path from the caller's list and redraws, so deleting the last image brings the tile
 * back.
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

public class PicUploadGridAdapter extends BaseAdapter {
    private List<String> paths;
    private Context context;
    private LayoutInflater inflater;

    public PicUploadGridAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // For an empty list, count stays 1, giving one add tile. With 3 paths, count is 4, which
        // is over 1, so the grid shows 3 cells, all of them images.
        int count = 1;
        if (paths != null) {
            count += paths.size();
        }
        if (count > 1) {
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
        View view = inflater.inflate(R.layout.item_register_common_layout, parent, false);
        ImageView mPicIv = (ImageView) view.findViewById(R.id.pic_iv);
        LinearLayout mLlUpLoadDet = view.findViewById(R.id.ll_up_load_det);

        // A position past the last path only occurs when the list is empty, so the else branch
        // draws the single add tile.
        if (position < paths.size()) {
            mLlUpLoadDet.setVisibility(View.VISIBLE);
            String path = paths.get(position);

            Glide.with(context).load(path).into(mPicIv);
            mLlUpLoadDet.setOnClickListener(v -> {
                // Removes the path at the position captured when the cell was drawn, then rebuilds
                // all cells against the shorter list.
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
