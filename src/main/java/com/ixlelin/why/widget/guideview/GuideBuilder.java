package com.ixlelin.why.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what a Guide shows: the view to highlight, the overlay's darkness (alpha 0 to 255),
 * the highlight's corner radius and padding (dp), whether the overlay also covers the target,
 * whether touches outside the target reach the screen beneath, the components placed by the
 * target, and the visibility listener.
 */
public class GuideBuilder {
    /**
     * Must be set before show; Guide reads it without a null check.
     */
    View mTargetView;
    int mAlpha = 150;
    /**
     * The corner radius and the padding are in dp and are converted when drawn.
     */
    int mHighTargetCorner;
    int mHighTargetPadding;
    boolean mOverlayTarget;
    boolean mOutsideTouchable;
    OnVisibilityChangedListener mListener;
    /**
     * Components are added to the mask in this order, so later ones draw over earlier ones.
     */
    final List<Component> mComponents = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.mTargetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.mAlpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.mHighTargetCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.mHighTargetPadding = padding;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.mOverlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.mOutsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.mListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public Guide createGuide() {
        // The guide holds this builder, not a copy. Later setter calls reach it: the alpha and the
        // components only if made before show, the rest at the next layout, draw or touch.
        return new Guide(this);
    }

    /**
     * onShown once the guide is on screen, onDismiss once it is gone.
     */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
