/*
 * Adapts a list to an AdapterView. getView obtains a recycled or new ViewHolder for the subclass's
 * item layout and passes it, with the item at that position, to convert. A null list reports zero
 * items, and item ids are the positions.
 */
package com.jk51.clouddoc.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private List<T> data;
    public Context context;

    //item 布局文件 只能返回id
    public abstract int getItemLayoutId();

    // 将数据绑定到 ViewHolder
    public abstract void convert(ViewHolder holder, T t);

    public BaseListAdapter(Context context,List<T> data) {
        this.context=context;
        this.data=data;
    }

    @Override
    public int getCount() {
        return data==null?0:data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=ViewHolder.get(context,getItemLayoutId(),position,convertView,parent);
        convert(holder,data.get(position));
        return holder.getConvertView();
    }




}
