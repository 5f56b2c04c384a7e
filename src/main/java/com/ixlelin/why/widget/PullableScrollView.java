package com.ixlelin.why.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that can sit in a PullToRefreshLayout: it lets the layout pull it down while it is
 * scrolled to its top, unless pulling has been switched off with setPull(false) (as the detail
 * page does while a finger is on a chart).
 */
public class PullableScrollView extends ScrollView {

    private boolean pull = true;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPull(boolean pull) {
        this.pull = pull;
    }

    /**
     * Whether a downward drag should pull the refresh header rather than scroll.
     */
    public boolean canPullDown() {
        // True only at the exact top. Any scroll offset, or setPull(false), lets the drag scroll
        // instead.
        return pull && getScrollY() == 0;
    }
}
