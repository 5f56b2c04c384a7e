/*
 * Binds CommentFragment's list and status view to the inflated layout by id and clears both fields
 * on unbind. findRequiredView fails when either id is missing, and the fields are written
 * directly, so they must stay non-private.
 */
package com.ixlelin.why.ui.activity.hudong.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public class CommentFragment$$ViewBinder<T extends com.ixlelin.why.ui.activity.hudong.ui.CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
    target.commonstatusview = null;
  }
}
