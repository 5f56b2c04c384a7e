/*
 * Puts an overlay on top of an activity's content view using the settings held in a GuideBuilder.
 * show adds the overlay at once, or after the target's first layout pass. MaskView recomputes the
 * padded target rectangle on every layout, places each component above or below it, and paints the
 * dark layer with a hole cut over that rectangle. A touch that MaskView handles calls dismiss when
 * the finger lifts. dismiss removes the overlay and informs the builder's listener. mMaskView is
 * set by addMask and cleared by dismiss, which is how dismiss knows whether anything is showing.
 */
package com.ixlelin.why.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * A first-visit guide laid over an activity's content: the screen is darkened except for a
 * rounded window round the target view, the components sit above or below that window, and a
 * tap dismisses the guide. Made by GuideBuilder.
 */
public class Guide {
    /**
     * The builder's fields are read at show, layout, draw and touch time rather than copied here.
     */
    private final GuideBuilder mConfig;
    private boolean mShouldCheckLocInWindow;
    private MaskView mMaskView;

    Guide(GuideBuilder config) {
        this.mConfig = config;
    }

    /**
     * With true, show waits until the target view has been laid out in its window, so that its
     * place is known.
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.mShouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(final Activity activity) {
        final View target = mConfig.mTargetView;
        // Without waiting, a target that has never been laid out has no size or place in its
        // window, so the highlight would be wrong.
        if (mShouldCheckLocInWindow && !target.isLaidOut()) {
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first means only this one layout pass adds a mask;
                    // later passes would otherwise stack more overlays.
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    addMask(activity);
                }
            });
            return;
        }
        addMask(activity);
    }

    private void addMask(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mMaskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mConfig.mComponents) {
            View view = component.getView(inflater);
            // The tag lets onLayout find each view's Component and read its anchor.
            view.setTag(component);
            mMaskView.addView(view);
        }
        // Added last to the content view, the mask draws above everything else there and gets
        // touches first.
        content.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mConfig.mListener != null) {
            mConfig.mListener.onShown();
        }
    }

    public void dismiss() {
        // This makes dismiss a no-op before show, and after the mask has already been removed, so
        // onDismiss is reported only once for each shown mask.
        if (mMaskView == null || mMaskView.getParent() == null) {
            return;
        }
        ((ViewGroup) mMaskView.getParent()).removeView(mMaskView);
        mMaskView = null;
        if (mConfig.mListener != null) {
            mConfig.mListener.onDismiss();
        }
    }

    /**
     * The dark overlay with the highlight window, holding the components.
     */
    private class MaskView extends ViewGroup {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mTargetRect = new RectF();

        MaskView(Context context) {
            this(context, null);
        }

        MaskView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // A ViewGroup skips onDraw by default, and the dark layer is painted there.
            setWillNotDraw(false);
            // mAlpha is the 0–255 opacity of the black layer.
            mPaint.setColor(Color.argb(mConfig.mAlpha, 0, 0, 0));
        }

        private float dp(float value) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }

        /**
         * The target's bounds, widened by the padding, in this view's coordinates.
         */
        private void updateTargetRect() {
            View target = mConfig.mTargetView;
            int[] targetLocation = new int[2];
            int[] maskLocation = new int[2];
            target.getLocationInWindow(targetLocation);
            getLocationInWindow(maskLocation);
            float padding = dp(mConfig.mHighTargetPadding);
            // For example, a target at (100,300) in the window, a mask at (0,80), and 8dp padding
            // at density 2 (16px) give the rectangle (84, 204, 116+width, 236+height).
            float left = targetLocation[0] - maskLocation[0];
            float top = targetLocation[1] - maskLocation[1];
            mTargetRect.set(left - padding, top - padding, left + target.getWidth() + padding,
                    top + target.getHeight() + padding);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // AT_MOST lets components wrap their content but never grow past the mask.
            measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // This runs on every layout, so the highlight follows the target. onDraw and
            // onTouchEvent use the rectangle from the last layout.
            updateTargetRect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                // A component lines up with the highlight's left edge but is pushed back on
                // screen. For example, with a 1080px mask, a 400px child and a left of 900, it is
                // placed at 680.
                int left = (int) Math.max(0, Math.min(mTargetRect.left, getWidth() - width));
                // ANCHOR_TOP puts the component's bottom on the highlight's top edge. Any other
                // anchor puts its top on the highlight's bottom edge. Either result is then
                // clamped inside the mask.
                int top = component.getAnchor() == Component.ANCHOR_TOP
                        ? (int) mTargetRect.top - height : (int) mTargetRect.bottom;
                top = Math.max(0, Math.min(top, getHeight() - height));
                child.layout(left, top, left + width, top + height);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // Under EVEN_ODD, the area inside both the full rectangle and the rounded one is left
            // unfilled, which cuts the window. With mOverlayTarget set, only the full rectangle is
            // filled and the target is darkened too.
            if (!mConfig.mOverlayTarget) {
                float corner = dp(mConfig.mHighTargetCorner);
                mPath.addRoundRect(mTargetRect, corner, corner, Path.Direction.CW);
                mPath.setFillType(Path.FillType.EVEN_ODD);
            }
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean onTarget = mTargetRect.contains(event.getX(), event.getY());
            // With mOutsideTouchable, touches outside the highlight return false and fall through
            // to the views underneath. All other touches are consumed here.
            if (mConfig.mOutsideTouchable && !onTarget) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // This is Guide.dismiss, which detaches this view and sets mMaskView to null.
                dismiss();
            }
            return true;
        }
    }
}
