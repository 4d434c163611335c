/*
 * Lists history-case times, formatting each with DataUtil.restructDateStringFormat and reporting
 * row taps to an optional OnItemsClickListener; records arrive through setRecords.
 */
package com.jk51.clouddoc.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.HistoryCaseTimeListBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.utils.DataUtil;

import java.util.List;

public class TimeAdapter extends RecyclerView.Adapter
{
	private OnItemsClickListener clickListener;

	/**
	 * Null until setRecords is called, and getItemCount treats that as zero rows.
	 */
	private List<HistoryCaseTimeListBean.RecordBean> records;


	@NonNull
	public TimeViewHolder createHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_list_layout, parent, false));
	}

	public void setOnItemClickListener(OnItemsClickListener l)
	{
		this.clickListener = l;
	}

	public void bindHolder(@NonNull final TimeViewHolder holder, int position)
	{
		holder.timeView.setText(DataUtil.restructDateStringFormat(records.get(position).getTime()));
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (clickListener != null)
				{
					// Taken at click time, so the index reflects the row's current layout position
					// rather than the one it had when bound.
					int pos = holder.getLayoutPosition();
					clickListener.onItemClick(holder.itemView, pos);
				}
			}
		});
	}

	public void setRecords(List<HistoryCaseTimeListBean.RecordBean> r)
	{
		// Replaces the reference only; the caller must notify the adapter for rows to redraw.
		this.records = r;
	}

	@Override
	public int getItemCount()
	{
		return records == null ? 0 :records.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		bindHolder((TimeViewHolder) holder, position);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}

	/**
	 * Static, so the holder keeps no reference to its adapter.
	 */
	public static class TimeViewHolder extends RecyclerView.ViewHolder
	{
		public TextView timeView;

		public TimeViewHolder(View itemView)
		{
			super(itemView);
			timeView = itemView.findViewById(R.id.mTime);
		}
	}
}
