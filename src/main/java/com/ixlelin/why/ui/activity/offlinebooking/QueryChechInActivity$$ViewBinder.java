/*
 * Connects QueryChechInActivity to its layout: two required views are stored in its fields, and
 * back, finish and add all call its single onClick. onClick then has to tell the three apart by
 * view id. The click listeners are debouncing ones, which let through only one of a quick run of
 * taps. unbind only clears the two fields.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

/**
 * Binds the guest list and its status view, and routes back, finish and add to onClick.
 */
public class QueryChechInActivity$$ViewBinder<T extends QueryChechInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and names the field in its error;
    // castView then casts to the field's type.
    target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    target.commonstatusview = finder.castView(finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
    // The same local is reused for each clickable view, since only its listener is kept.
    view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.add_checkin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on the views; only the field references are dropped.
    target.list = null;
    target.commonstatusview = null;
  }
}
