package com.ixlelin.why.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page-turning effects for the Banner, handed to Banner.setBannerAnimation.
 */
public class Transformer {

    /**
     * Pages fold like an accordion: the leaving page shrinks towards its outer edge while the
     * coming page grows from its inner edge.
     */
    public static final ViewPager.PageTransformer Accordion = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            // Pages more than a page width away get full width back, so none stays squeezed after
            // a swipe.
            if (position < -1f || position > 1f) {
                page.setScaleX(1f);
                return;
            }
            page.setPivotY(page.getHeight() / 2f);
            if (position < 0f) {
                page.setPivotX(page.getWidth());
                // Scale follows position: at -0.25 the leaving page is 0.75 wide.
                page.setScaleX(1f + position);
            } else {
                page.setPivotX(0f);
                page.setScaleX(1f - position);
            }
        }
    };
}
