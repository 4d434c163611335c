/*
 * Recycles item views for list adapters. Each holder inflates its layout once, stores itself as
 * the view's tag and caches child views by id, so later binds skip findViewById. get either builds
 * a new holder or takes the one from a recycled view's tag and updates its position.
 */
package com.jk51.clouddoc.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;
    private int position;

    private ViewHolder(Context context, int position, int layoutId, ViewGroup parent ){
        this.position = position;
        this.views = new SparseArray();
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    //convertView 为空时新建，否则复用其 tag 中的 ViewHolder
    public static ViewHolder get(Context context, int itemLayoutId, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return new ViewHolder(context,position,itemLayoutId,parent);
        } else {
            // convertView must come from this class, since only the constructor sets the tag that
            // this cast reads.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public View getConvertView() {
        return this.convertView;
    }

    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if(view == null) {
            view = this.convertView.findViewById(viewId);
            // A missing id caches null, so that lookup repeats on each call.
            this.views.put(viewId, view);
        }

        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // The id must name a TextView or a subclass of it, or the cast fails. Returning this lets
        // calls be chained.
        TextView view = (TextView) this.getView(viewId);
        view.setText(text);
        return this;
    }


    public int getPosition() {
        return position;
    }
}
