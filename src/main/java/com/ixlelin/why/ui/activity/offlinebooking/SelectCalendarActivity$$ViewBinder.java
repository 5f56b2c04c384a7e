/*
 * Wires SelectCalendarActivity's views to its fields through ButterKnife. bind looks up each
 * required view by id in the source and casts it into the matching field. It also routes clicks on
 * the back and confirm containers to onViewClicked. unbind clears those fields again.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.calendarlibrary.MNCalendarVertical;

public class SelectCalendarActivity$$ViewBinder<T extends SelectCalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener drops a click that comes right after one it has already handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.inTxt = finder.castView(finder.findRequiredView(source, R.id.in_txt, "field 'inTxt'"), R.id.in_txt, "field 'inTxt'");
    target.outTxt = finder.castView(finder.findRequiredView(source, R.id.out_txt, "field 'outTxt'"), R.id.out_txt, "field 'outTxt'");
    target.mnCalendarVertical = finder.castView(finder.findRequiredView(source, R.id.mnCalendarVertical, "field 'mnCalendarVertical'"), R.id.mnCalendarVertical, "field 'mnCalendarVertical'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.llBackimg = null;
    target.confirm = null;
    target.inTxt = null;
    target.outTxt = null;
    target.mnCalendarVertical = null;
  }
}
