/*
 * Looks up the title text, progress web view, back button and share button in the activity's
 * layout and assigns them to its fields. Both buttons send clicks to the activity's single
 * onClick, which tells them apart by view id. unbind sets all four fields back to null.
 */
package com.ixlelin.why.ui.activity.webview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.webview.ProgressWebView;

public class InformationWebViewActivity$$ViewBinder<T extends com.ixlelin.why.ui.activity.webview.InformationWebViewActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_title, "field 'webviewTitle'");
    target.webviewTitle = finder.castView(view, R.id.webview_title, "field 'webviewTitle'");
    view = finder.findRequiredView(source, R.id.recomend_webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.recomend_webview, "field 'webview'");
    // The description names both the field and onClick, so a missing ll_backimg view is reported
    // for both uses.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener ignores repeat clicks that come in right after one another, so a
    // quick double tap on back runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay on the views.
   */
  public void unbind(T target) {
    target.webviewTitle = null;
    target.webview = null;
    target.llBackimg = null;
    target.llShare = null;
  }
}
