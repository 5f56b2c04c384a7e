package com.ixlelin.why.widget.cookie;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Notification bar that appears across the top of an activity's content with a message on a
 * coloured background, and goes away by itself after a short time.
 */
public class CookieBar {

    private static final long DURATION = 2000;

    private final Activity mActivity;
    private final String mMessage;
    private final int mBackgroundColor;

    private CookieBar(Builder builder) {
        mActivity = builder.mActivity;
        mMessage = builder.mMessage;
        mBackgroundColor = builder.mBackgroundColor;
    }

    private void show() {
        final FrameLayout content = (FrameLayout) mActivity.findViewById(android.R.id.content);
        final TextView bar = new TextView(mActivity);
        bar.setText(mMessage);
        bar.setGravity(Gravity.CENTER);
        // 12dp of padding, in pixels for this screen.
        int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        // 0 means no colour was set, since a resource id is never 0. The bar then has no
        // background of its own.
        if (mBackgroundColor != 0) {
            bar.setBackgroundColor(mActivity.getResources().getColor(mBackgroundColor));
        }
        // Added last to the content frame with TOP gravity, so it draws over the top of the
        // activity's views without moving them.
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The bar removes itself from the same frame after DURATION milliseconds.
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(bar);
            }
        }, DURATION);
    }

    /**
     * Collects the bar's message and colour; show() puts the bar up.
     */
    public static class Builder {
        private final Activity mActivity;
        private String mMessage;
        private int mBackgroundColor;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * Takes a colour resource id, such as R.color.error_bg_color.
         */
        public Builder setBackgroundColor(int colorResId) {
            mBackgroundColor = colorResId;
            return this;
        }

        public void show() {
            new CookieBar(this).show();
        }
    }
}
