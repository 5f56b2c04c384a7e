/*
 * Connects SecondRecommendFragment's two @Bind fields to views by id. bind looks each one up as a
 * required view and casts it to the field's type, and unbind clears both fields so the fragment
 * drops its references to those views.
 */
package com.ixlelin.why.ui.activity.distribution;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;

public class SecondRecommendFragment$$ViewBinder<T extends SecondRecommendFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.commonstatusview = null;
    target.list = null;
  }
}
