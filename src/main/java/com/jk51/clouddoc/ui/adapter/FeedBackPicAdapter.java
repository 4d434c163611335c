/*
 * Supplies a picture grid for feedback entries from a list of strings. getCount follows the list
 * size and gives zero when the list is null. getView inflates a fresh row on every call, ignoring
 * convertView, and loads the picture with Glide. Strings that already start with "http" are loaded
 * as given; any other string is treated as a server-relative path and prefixed with a fixed base
 * before loading.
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

public class FeedBackPicAdapter extends BaseAdapter {

    private Context context;
    private List<String> pictures;
    private LayoutInflater inflater;

    public FeedBackPicAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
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
        View view = inflater.inflate(R.layout.item_feed_back_pic, parent, false);
        ImageView pic_iv = view.findViewById(R.id.pic_iv);
        LinearLayout ll_up_load_det = (LinearLayout) view.findViewById(R.id.ll_up_load_det);
        String text = pictures.get(position);
        com.bumptech.glide.RequestManager j;
        // For example, "/img/a.png" is loaded as the base followed directly by "/img/a.png"; no
        // separator is inserted between them.
        if (text.startsWith("http")) {
            j = Glide.with(context);
        } else {
            j = Glide.with(context);
            text = "http://203.0.113.10:9090" + text;
        }

        j.load(text).into(pic_iv);

        return view;
    }
}
