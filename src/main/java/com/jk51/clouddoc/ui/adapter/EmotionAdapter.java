/*
 * Fills a grid of square emotion icons, one per emotion name, with an extra delete icon as the
 * last cell. getView builds a new ImageView on each call, sizes and pads it from itemSize, and
 * resolves a name to a drawable through EmotionUtils.EMOTION_STATIC_MAP.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.utils.EmotionUtils;

import java.util.List;

public class EmotionAdapter extends BaseAdapter {

    private List<String> emotions;

    private int itemSize;

    private Context context;

    public EmotionAdapter(Context context, List<String> emotions, int itemSize) {
        this.context = context;
        this.emotions = emotions;
        this.itemSize = itemSize;
    }

    /**
     * Meant for 0..emotions.size()-1; the trailing delete cell has no emotion name.
     */
    public  String getEmotion(int position) {
        return emotions.get(position);
    }

    @Override
    public int getCount() {
        // 约定：最后一个是删除
        return emotions.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getEmotion(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call allocates a fresh view.
        ImageView emotionIv = new ImageView(context);
        // Padding is one eighth of the cell on each side, so an itemSize of 80 leaves a 60-pixel
        // square for the image.
        emotionIv.setPadding(this.itemSize/8,this.itemSize/8,this.itemSize/8,this.itemSize/8);
        emotionIv.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
        int resId;
        // 最后一个是删除
        if (position == getCount() - 1) {
            resId = R.drawable.compose_emotion_delete;
        } else {
            String emotion = emotions.get(position);
            Integer id = EmotionUtils.EMOTION_STATIC_MAP.get(emotion);
            resId = id;
        }
        emotionIv.setImageResource(resId);
        return emotionIv;
    }
}
