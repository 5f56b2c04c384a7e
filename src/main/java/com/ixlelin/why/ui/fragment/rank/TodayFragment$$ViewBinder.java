/*
 * Connects TodayFragment to its layout. bind looks up the list and status views by id and stores
 * them in the fragment's fields. unbind nulls those fields so the fragment stops referencing the
 * views.
 */
package com.ixlelin.why.ui.fragment.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class TodayFragment$$ViewBinder<T extends TodayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if source lacks this id, and the message names the field.
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override public void unbind(T target) {
    target.contentView = null;
    target.commonstatusview = null;
  }
}
