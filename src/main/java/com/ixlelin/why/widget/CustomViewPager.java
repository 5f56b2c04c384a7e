package com.ixlelin.why.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager as tall as the page it shows: each page registers its root view with
 * setObjectForPosition, and resetHeight makes the pager take the height of the given page.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Keyed by page position. Registering a position again replaces its view.
     */
    private final Map<Integer, View> mChildrenViews = new HashMap<>();
    private int mCurrentPosition;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }

    public void resetHeight(int position) {
        mCurrentPosition = position;
        // Asks for a new layout so onMeasure measures the chosen page.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no view registered for the position, the pager measures as usual.
        View child = mChildrenViews.get(mCurrentPosition);
        if (child != null) {
            // UNSPECIFIED height lets the page report its full natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // EXACTLY fixes the pager at the page's height, whatever the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
