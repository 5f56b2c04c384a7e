/*
 * Binds HaveStrokeActivity in one pass: each of the three views is found by id, cast to its
 * field's type and stored. The back view also gets a HaveStrokeActivity$$ViewBinder$1 listener,
 * and unbind clears the same three fields.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

/**
 * Binds HaveStrokeActivity's back control, code list and status frame; the back control goes to
 * onClick.
 */
public class HaveStrokeActivity$$ViewBinder<T extends HaveStrokeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // The listener keeps the target, and a debounced tap runs the activity's no-argument onClick
    // without passing the clicked view.
    view.setOnClickListener(new HaveStrokeActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.contentView = null;
    target.commonstatusview = null;
  }
}
