package com.ixlelin.why.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The pictures of a comment: a GridView that takes the full height of its rows, so it can sit in
 * a list row without scrolling itself.
 */
public class JoyGridView extends GridView {

    public JoyGridView(Context context) {
        super(context);
    }

    public JoyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // GridView keeps the mode in the top two bits of a MeasureSpec, so the size is shifted to
        // fit the lower bits. AT_MOST with this size makes it measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
