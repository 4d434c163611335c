/*
 * Search box that draws its hint and left icon centred while the field is empty and unfocused, by
 * shifting the canvas in onDraw, and moves the icon to the left edge once an empty field gains
 * focus. A clear icon from the SearchEditText styleable shows at the right whenever there is text,
 * and a release over it empties the field. The view is its own focus, key and text listener, and
 * onDraw and onTouchEvent read back the flags those callbacks set. Enter hides the keyboard and
 * hands the text to OnSearchClickListener.
 */
package com.jk51.clouddoc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jk51.clouddoc.R;

public class SearchEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener, View.OnKeyListener
{
	private static final String TAG = "SearchEditText";

	/** 控件是否有焦点 **/
	private boolean isIconLeft = false;

	/** 是否按下搜索按钮 **/
	private boolean pressSearch = false;

	private int eventX;

	private int eventY;

	private Rect rect;

	private Drawable drawableLeft;

	private Drawable drawableDel;

	private Drawable[] drawables;

	private Drawable drawable;

	private OnSearchClickListener listener;

	public SearchEditText(Context context)
	{
		// Chains to the three-argument constructor, which already reads the attributes and
		// registers the listeners.
		this(context, null);
		init();
	}

	public SearchEditText(Context context, AttributeSet attrs)
	{
		this(context, attrs, android.R.attr.editTextStyle);
		initParams(context, attrs);
		init();
	}

	public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initParams(context, attrs);
		init();
	}

	/**
	 * 初始化
	 */
	private void init()
	{
		setOnFocusChangeListener(this);
		setOnKeyListener(this);
		addTextChangedListener(this);
	}

	private void initParams(Context context, AttributeSet attrs)
	{
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchEditText);
		if (typedArray != null)
		{
			// Index 0 of the styleable is the clear icon; it is kept here and copied into
			// drawableDel only while the field holds text.
			drawable = typedArray.getDrawable(0);
			typedArray.recycle();
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// drawableDel is set here, and onDraw and onTouchEvent read it, so the clear icon appears
		// and becomes tappable once the text is non-empty.
		drawableDel = length() < 1 ? null : drawable;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (isIconLeft)
		{
			// 绘制左侧的图标
			if (length() < 1)
			{
				drawableDel = null;
			}

			setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableDel, null);
		}
		else
		{
			// 绘制提示文字和图标
			if (drawables == null)
			{
				// The drawables are cached on the first centred draw, so later centred draws reuse
				// the left icon from that moment rather than whatever the icon-left branch set.
				drawables = getCompoundDrawables();
			}

			// The icon's width enters the centring offset below; e.g. width 600, hint 200, icon
			// 40, gap 10 and paddings of 20 each give (600-200-40-10-40)/2 = 155 px.
			if (drawableLeft == null)
				drawableLeft = drawables[0];

			// 获取hint宽度
			float hintWidth = getPaint().measureText(getHint().toString());
			// 获取图标与hint之间的间隙
			int interval = getCompoundDrawablePadding();
			// 获取图标的宽度
			float iconWidth = drawableLeft.getIntrinsicWidth();
			// 居中偏移offset
			float offset = (getWidth() - hintWidth - iconWidth - interval - getPaddingLeft() - getPaddingRight()) / 2;
			// 移动画布
			canvas.translate(offset, 0);
		}
		super.onDraw(canvas);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Only an empty field that was not just submitted with Enter changes the layout, so typed
		// text or a search keeps the icon where it is.
		if (!pressSearch && TextUtils.isEmpty(getText().toString()))
		{
			isIconLeft = hasFocus;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// This is recomputed on every key event, so any key other than Enter clears the flag that
		// onFocusChange checks.
		pressSearch = keyCode == KeyEvent.KEYCODE_ENTER;
		if (pressSearch && listener != null && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			InputMethodManager inputMethodManager =
					(InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			//键盘是否激活
			if (inputMethodManager.isActive())
			{
				//隐藏软键盘
				inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			listener.onSearchClick(v, getText().toString());
		}
		// Returning false leaves the key to the field's default handling.
		return false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (drawableDel != null && event.getAction() == MotionEvent.ACTION_UP)
		{
			eventX = (int) event.getRawX();
			eventY = (int) event.getRawY();
			if (rect == null)
			{
				rect = new Rect();
			}
			getGlobalVisibleRect(rect);
			// The visible bounds are narrowed to a strip as wide as the clear icon at the right
			// edge, e.g. right 700 and a 48 px icon give left 652.
			rect.left = rect.right - drawableDel.getIntrinsicWidth();
			if (rect.contains(eventX, eventY))
			{
				setText("");
			}
		}
		// The event still goes to the default handling, so focus and cursor placement work as
		// usual.
		return super.onTouchEvent(event);
	}

	public void setOnSearchClickListener(OnSearchClickListener listener)
	{
		this.listener = listener;
	}

	public interface OnSearchClickListener
	{
		public void onSearchClick(View view, String text);
	}
}
