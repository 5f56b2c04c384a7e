/*
 * Fills the three view fields of a BuyAndSellFragment from its layout and clears them again. bind
 * finds each view by id in source, casts it to the field's type and stores it on target; unbind
 * sets the same three fields back to null, so any later read of them gets null.
 */
package com.ixlelin.why.ui.fragment.price.hot;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;

public class BuyAndSellFragment$$ViewBinder<T extends BuyAndSellFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView fail with the quoted field description if an id is missing from
   * the layout or the view has another type, so removing or retyping one of these ids breaks
   * binding at runtime.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_fragment_linear, "field 'hotFragmentLinear'");
    target.hotFragmentLinear = (LinearLayout) finder.castView(view, R.id.hot_fragment_linear, "field 'hotFragmentLinear'");
    view = finder.findRequiredView(source, R.id.hot_fragment_hscroll, "field 'hotFragmentHscroll'");
    target.hotFragmentHscroll = (HorizontalScrollView) finder.castView(view, R.id.hot_fragment_hscroll, "field 'hotFragmentHscroll'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = (CommonStatusView) finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override public void unbind(T target) {
    target.hotFragmentLinear = null;
    target.hotFragmentHscroll = null;
    target.commonstatusview = null;
  }
}
