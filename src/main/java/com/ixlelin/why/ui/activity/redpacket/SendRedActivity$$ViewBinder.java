/*
 * Binds the send-red-packet screen's three views into the activity's fields and sends clicks on
 * the send button and close frame to its onViewClicked; unbind nulls those fields again.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class SendRedActivity$$ViewBinder<T extends SendRedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so each id must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.red_total, "field 'redTotal'");
    target.redTotal = finder.castView(view, R.id.red_total, "field 'redTotal'");
    view = finder.findRequiredView(source, R.id.red_sned_btn, "field 'redSnedBtn' and method 'onViewClicked'");
    target.redSnedBtn = finder.castView(view, R.id.red_sned_btn, "field 'redSnedBtn'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.red_close, "field 'redClose' and method 'onViewClicked'");
    target.redClose = finder.castView(view, R.id.red_close, "field 'redClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.redTotal = null;
    target.redSnedBtn = null;
    target.redClose = null;
  }
}
