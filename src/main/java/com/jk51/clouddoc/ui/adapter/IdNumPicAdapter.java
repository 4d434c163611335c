/*
 * Shows picture slots for ID documents, backed by the list the caller passes in. getCount adds a
 * placeholder slot while fewer than two pictures exist. getView fills real slots with Glide-loaded
 * images and a delete control, and fills the placeholder slot with a fixed icon. Deleting removes
 * the entry from that shared list, then notifyDataSetChanged rebuilds every slot.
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

public class IdNumPicAdapter extends BaseAdapter {

    private Context context;
    private List<String> pictures;
    private LayoutInflater inflater;

    public IdNumPicAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // one extra placeholder slot until two pictures are present
        int nums = 1;
        if (pictures != null) {
            nums += pictures.size();
        }
        // With 0 pictures the count is 1 and with 1 it is 2; with 2, nums is 3, so the list size 2
        // is returned and no placeholder slot remains.
        return nums > 2 ? pictures.size() : nums;
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_register_idnum_layout, parent, false);
        ImageView pic_iv = view.findViewById(R.id.pic_iv);
        LinearLayout ll_up_load_det = (LinearLayout) view.findViewById(R.id.ll_up_load_det);

        // A position past the end of the list is the placeholder slot, whose delete control is
        // hidden but still takes up its space.
        if (position < pictures.size()) {
            ll_up_load_det.setVisibility(View.VISIBLE);
            String path = pictures.get(position);
            Glide.with(context).load(path).into(pic_iv);
            ll_up_load_det.setOnClickListener(v -> {
                // The position is captured at bind time; notifyDataSetChanged redraws all slots,
                // so each remaining delete control is rebound to its shifted index.
                pictures.remove(position);
                notifyDataSetChanged();
            });
        } else {
            ll_up_load_det.setVisibility(View.INVISIBLE);
            pic_iv.setImageResource(R.drawable.icon_idnum);
        }

        return view;
    }
}
