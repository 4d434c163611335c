/*
 * Cycles its child views like a ticker, flipping every 2000 ms with the marquee in and out
 * animations loaded in the constructor. setViews replaces the children, wires each child's click
 * to report its index through the listener, and starts flipping. The listener is read at click
 * time, so it can be set before or after setViews.
 */
package com.jk51.clouddoc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.jk51.clouddoc.R;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {
	private boolean isSetAnimDuration = false;
	private int interval = 2000;
	private int animDuration = 500;
	private Context mContext;
	private OnItemClickListener onItemClickListener;
	public interface OnItemClickListener{
		void onItemClick(int position, View view);
	}

	public UPMarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs,0);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
		mContext = context;
		setFlipInterval(interval);
		Animation animIn = AnimationUtils.loadAnimation(mContext,R.anim.anim_marquee_in);
		if(isSetAnimDuration) {
			animIn.setDuration(animDuration);
		}
		setInAnimation(animIn);

		Animation animOut = AnimationUtils.loadAnimation(mContext,R.anim.anim_marquee_out);
		if(isSetAnimDuration) {
			animOut.setDuration(animDuration);
		}
		setOutAnimation(animOut);
	}

	public int getAnimDuration(){
		return animDuration;
	}

	public void setAnimDuration(int duration){
		animDuration = duration;
	}

	public void setOnItemClickListener(OnItemClickListener listener){
		this.onItemClickListener = listener;
	}

	public void setViews(List<View> views){
		if (views == null){
			return;
		}
		// An empty list returns before removeAllViews, so the previous items keep showing and
		// flipping.
		if(views.size() == 0){
			return;
		}
		removeAllViews();
		for (int i = 0; i< views.size();i++){
			final int position = i;
			views.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onItemClickListener != null){
						onItemClickListener.onItemClick(position,views.get(position));
					}
				}
			});

			// Android rejects adding a view that still has a parent; this clears every child of
			// that old parent, not only this view.
			ViewGroup viewParent = (ViewGroup)views.get(i).getParent();
			if (viewParent != null) {
				//The specified child already has a parent.
				viewParent.removeAllViews();
			}
			addView(views.get(i));
		}
		startFlipping();
	}
}
