package com.ixlelin.why.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Hides the soft keyboard when the user touches the screen outside the focused text field.
 */
public class HideUtil {

    /**
     * Call after setContentView: the screen's content is moved into a layer that watches touches.
     */
    public static void init(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        HideLayout layer = new HideLayout(activity);
        // Always takes index 0, because each removal shifts the remaining children down.
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            // A view can have only one parent, so it is removed before being added to the layer.
            // The original layout params go with it.
            content.removeViewAt(0);
            layer.addView(child, child.getLayoutParams());
        }
        content.addView(layer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sees every touch before its children and hides the keyboard on a press outside the focused
     * EditText; the touch itself still goes on to the children.
     */
    static class HideLayout extends FrameLayout {

        private final Activity activity;

        HideLayout(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Checked only on the press that starts a gesture, not on every move.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View focused = activity.getCurrentFocus();
                if (focused instanceof EditText) {
                    Rect rect = new Rect();
                    focused.getGlobalVisibleRect(rect);
                    // Raw coordinates are used, not ones relative to this layer, because the
                    // field's rect is global.
                    if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        InputUtil.hideSoftInput(getContext(), focused);
                    }
                }
            }
            // This does not intercept, so the press still reaches the children, even when the
            // keyboard was just hidden.
            return super.onInterceptTouchEvent(ev);
        }
    }
}
