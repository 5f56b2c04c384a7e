/*
 * Binds NotifyActivity's list and status views from its layout into the activity's fields and
 * sends taps on the back control to its onClick. The unbind method later clears both view fields.
 */
package com.ixlelin.why.ui.activity.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public class NotifyActivity$$ViewBinder<T extends NotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the layout has no view with this id,
    // so the layout and the fields must stay in step.
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    // The debouncing listener lets a single tap through and ignores further taps until that one
    // has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays on the back view.
    target.contentView = null;
    target.commonstatusview = null;
  }
}
