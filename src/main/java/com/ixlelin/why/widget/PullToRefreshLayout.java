package com.ixlelin.why.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout around a page's content (its child in the layout, usually a PullableScrollView)
 * that adds a refresh header above it. Dragging down while the content is at its top and pulling
 * is allowed opens the header; letting go once it is fully open calls onRefresh, and the header
 * stays until refreshFinish.
 */
public class PullToRefreshLayout extends LinearLayout {

    /**
     * refreshFinish result of a refresh that worked.
     */
    public static final int SUCCEED = 0;

    /**
     * Told when the user pulls for a refresh.
     */
    public interface OnRefreshListener {
        /**
         * The header's spinner stays until refreshFinish is called.
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_SUCCEED = "刷新成功";
    private static final String TEXT_FAIL = "刷新失败";
    // The header opens by the dragged distance divided by this.
    private static final float OFFSET_RATIO = 1.8f;
    // How long the refresh result stays on the header.
    private static final long RESULT_DURATION = 500;

    private TextView mHeaderText;
    // Header height from which letting go starts a refresh.
    private int mRefreshHeight;
    private float mLastY;
    // Header height being pulled, kept with its fraction so slow drags add up.
    private float mPullHeight;
    private boolean mPulling;
    private boolean mRefreshing;
    private boolean mCanPullDown = true;
    private OnRefreshListener mOnRefreshListener;

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // 60dp, e.g. 180 px at density 3. With the 1.8 ratio that needs a 324 px drag.
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setText(TEXT_PULL);
        // The header is child 0 with zero height, so the page's content is child 1. contentAtTop
        // relies on that order.
        addView(mHeaderText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Allows or forbids pulling the header, e.g. while a finger is on a chart inside the page.
     */
    public void setCanPullDown(boolean canPullDown) {
        mCanPullDown = canPullDown;
    }

    /**
     * Ends a refresh: the header shows whether it worked (SUCCEED) or not, then closes.
     */
    public void refreshFinish(int refreshResult) {
        // Cleared at once, so a new pull can start while the result is still shown.
        mRefreshing = false;
        mHeaderText.setText(refreshResult == SUCCEED ? TEXT_SUCCEED : TEXT_FAIL);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A pull or refresh started within these 500 ms keeps the header as it is.
                if (!mRefreshing && !mPulling) {
                    mHeaderText.setText(TEXT_PULL);
                    setHeaderHeight(0);
                }
            }
        }, RESULT_DURATION);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each press so the first move does not carry a jump from the last
                // gesture.
                mLastY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the previous event, not from the press point.
                float deltaY = ev.getY() - mLastY;
                mLastY = ev.getY();
                // Only a downward move starts a pull, and never during a refresh.
                if (!mRefreshing && !mPulling && deltaY > 0 && mCanPullDown && contentAtTop()) {
                    mPulling = true;
                    // Starts from the header's current height, so it continues a header still
                    // showing a result.
                    mPullHeight = mHeaderText.getLayoutParams().height;
                    // The content stops following this gesture once the header takes it.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    // Dragging up closes the header but never below zero.
                    mPullHeight = Math.max(mPullHeight + deltaY / OFFSET_RATIO, 0);
                    setHeaderHeight((int) mPullHeight);
                    mHeaderText.setText(mHeaderText.getLayoutParams().height >= mRefreshHeight ? TEXT_RELEASE : TEXT_PULL);
                    // Consumed, so the content sees no moves while the header is being pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // The header opened at least to the refresh height. For example, a 108 px drag
                    // opens 60 px.
                    if (mHeaderText.getLayoutParams().height >= mRefreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    // Consumed, because the content has already had a CANCEL for this gesture.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean contentAtTop() {
        // The content is the child after the header. With no content, the layout counts as at its
        // top.
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        if (content instanceof PullableScrollView) {
            return ((PullableScrollView) content).canPullDown();
        }
        // Any other view is at its top when it cannot scroll further up.
        return content == null || !content.canScrollVertically(-1);
    }

    private void startRefresh() {
        mRefreshing = true;
        // The header snaps to the refresh height and stays there while refreshing.
        setHeaderHeight(mRefreshHeight);
        mHeaderText.setText(TEXT_REFRESHING);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderText.getLayoutParams();
        // Negative heights become zero.
        params.height = Math.max(height, 0);
        mHeaderText.setLayoutParams(params);
    }
}
