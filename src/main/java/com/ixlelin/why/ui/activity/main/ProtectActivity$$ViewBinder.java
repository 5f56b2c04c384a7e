/*
 * Fills ProtectActivity's view fields from its layout and connects the back button to its click
 * handler. bind looks up each required view by id, casts it into the matching field on the target,
 * and attaches a debounced click listener to the back container that calls target.onClick().
 * unbind nulls the same four fields so the activity stops holding the views. bind has to run
 * before the activity reads any of these fields, or they are still null.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.swipemenulistview.SwipeMenuListView;
import com.ixlelin.why.widget.switchbutton.SwitchButton;

public class ProtectActivity$$ViewBinder<T extends ProtectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text ButterKnife reports if the id is missing from the layout
    // or has the wrong type; it names both the field and the click method that depend on this
    // view.
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has
    // finished being handled, so a quick double tap on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.switchBt = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.switch_bt, "field 'switchBt'"), R.id.switch_bt, "field 'switchBt'");
    target.swipelistView = (SwipeMenuListView) finder.castView((View) finder.findRequiredView(source, R.id.swipelist_view, "field 'swipelistView'"), R.id.swipelist_view, "field 'swipelistView'");
    target.commonstatusview = (CommonStatusView) finder.castView((View) finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.switchBt = null;
    target.swipelistView = null;
    target.commonstatusview = null;
  }
}
