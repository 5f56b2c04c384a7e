package com.ixlelin.why.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame around a screen's content (its own children in the layout) that switches between the
 * content and a loading, empty, error or no-network state; the state views are made here in code.
 * The error and no-network messages are tapped to retry.
 */
public class CommonStatusView extends FrameLayout {

    private ProgressBar mLoadingView;
    private TextView mEmptyView;
    private TextView mErrorView;
    private TextView mNoNetworkView;
    private OnClickListener mOnRetryClickListener;

    public CommonStatusView(Context context) {
        super(context);
    }

    public CommonStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when the error or no-network message is tapped.
     */
    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        // State views are made on first use and added as extra children. From then on, show treats
        // them as state views rather than content.
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
            addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            // The empty message gets no click listener, so tapping it does not retry.
            mEmptyView = createMessageView("暂无数据", false);
        }
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = createMessageView("加载失败，点击重试", true);
        }
        show(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = createMessageView("网络未连接，点击重试", true);
        }
        show(mNoNetworkView);
    }

    private TextView createMessageView(String message, boolean retry) {
        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setGravity(Gravity.CENTER);
        // 16dp of padding in pixels, e.g. 32 px at density 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        if (retry) {
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set or changed after the
                    // message view exists.
                    if (mOnRetryClickListener != null) {
                        mOnRetryClickListener.onClick(v);
                    }
                }
            });
        }
        // Added after the content children, so it draws above them. It spans the full width and is
        // centred vertically in the frame.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return textView;
    }

    /**
     * Shows the given state view and hides the other state views and the content, or shows the
     * content alone when stateView is null.
     */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child that is none of the four state views counts as content. A state view not
            // yet made is null and matches no child.
            boolean isStateView = child == mLoadingView || child == mEmptyView || child == mErrorView || child == mNoNetworkView;
            // A state view shows only if it is the one asked for. Content shows only when no state
            // view is asked for.
            boolean visible = isStateView ? child == stateView : stateView == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
