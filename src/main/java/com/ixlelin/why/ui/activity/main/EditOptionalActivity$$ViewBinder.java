/*
 * Wires the views of the EditOptionalActivity layout into that activity's fields and sends their
 * clicks to its onClick. bind finds each required view by id in source, casts it into the matching
 * field, and gives the back, search and delete views a debouncing click listener that calls
 * target.onClick. unbind sets the same seven fields back to null so the activity keeps no view
 * references. bind has to run before the activity reads any of these fields.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.draglist.DragListView;

public class EditOptionalActivity$$ViewBinder<T extends EditOptionalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view, and it is used in the
    // error reported when the id is missing from source.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview_title, "field 'webviewTitle'");
    target.webviewTitle = finder.castView(view, R.id.webview_title, "field 'webviewTitle'");
    view = finder.findRequiredView(source, R.id.ll_serach, "field 'llSerach' and method 'onClick'");
    target.llSerach = finder.castView(view, R.id.ll_serach, "field 'llSerach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // dragList and the views below have no click handler, so they are only cast into their fields.
    view = finder.findRequiredView(source, R.id.dragList, "field 'dragList'");
    target.dragList = finder.castView(view, R.id.dragList, "field 'dragList'");
    view = finder.findRequiredView(source, R.id.delete_optional, "field 'deleteOptional' and method 'onClick'");
    target.deleteOptional = finder.castView(view, R.id.delete_optional, "field 'deleteOptional'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_edit_optional, "field 'activityEditOptional'");
    target.activityEditOptional = finder.castView(view, R.id.activity_edit_optional, "field 'activityEditOptional'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.webviewTitle = null;
    target.llSerach = null;
    target.dragList = null;
    target.deleteOptional = null;
    target.activityEditOptional = null;
    target.commonstatusview = null;
  }
}
