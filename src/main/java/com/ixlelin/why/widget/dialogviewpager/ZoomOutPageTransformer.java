package com.ixlelin.why.widget.dialogviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change look for StepDialog: a page shrinks and fades as it slides away from the centre
 * (down to 85% size and half opacity one page off) and grows back as it slides in.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away are clamped to the one-page look. At position 0.5 the
        // scale is 0.925 and the alpha is 0.75.
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
