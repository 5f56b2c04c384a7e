/*
 * Binds RevokeFragment's list view and status view by id for ButterKnife, casting each found view
 * to its field type. unbind nulls both fields so the fragment drops its view references.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public class RevokeFragment$$ViewBinder<T extends com.ixlelin.why.ui.fragment.tradeUi.RevokeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must be present in the layout; a missing one makes findRequiredView fail with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.<GruySmoothListView>castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.<CommonStatusView>castView(view, R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override public void unbind(T target) {
    target.contentView = null;
    target.commonstatusview = null;
  }
}
