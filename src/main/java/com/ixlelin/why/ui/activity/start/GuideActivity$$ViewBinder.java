/*
 * Binds the guide activity's ViewPager field to its view in the layout when bind runs, and sets
 * the field back to null in unbind.
 */
package com.ixlelin.why.ui.activity.start;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class GuideActivity$$ViewBinder<T extends com.ixlelin.why.ui.activity.start.GuideActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so the
    // field is never left silently null.
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'guideViewpager'");
    target.guideViewpager = finder.castView(view, R.id.guide_viewpager, "field 'guideViewpager'");
  }

  public void unbind(T target) {
    target.guideViewpager = null;
  }
}
