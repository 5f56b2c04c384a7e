/*
 * Grid that lays out every row at full height instead of scrolling itself, so it can sit inside a
 * scrolling parent.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GroupGridView extends GridView {

	public GroupGridView(Context context) {
		super(context);
	}

	public GroupGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GroupGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// AT_MOST with a very large size lets the grid measure all its rows; the value is shifted
		// right by 2 because the top two bits of a MeasureSpec hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
