/*
 * Binds the recommendation fragment's status view and list view into FirstRecommendFragment's
 * fields in bind. unbind sets both fields back to null.
 */
package com.ixlelin.why.ui.activity.distribution;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;

public class FirstRecommendFragment$$ViewBinder<T extends com.ixlelin.why.ui.activity.distribution.FirstRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    // Both views are required, so bind fails if either id is missing from the fragment's layout.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.commonstatusview = null;
    target.list = null;
  }
}
