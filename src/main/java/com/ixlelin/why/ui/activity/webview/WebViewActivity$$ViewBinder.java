/*
 * Wires WebViewActivity's views: bind looks up the title text and the ProgressWebView by id into
 * the activity's fields, and routes clicks on the back and share containers to its onClick. unbind
 * clears only the two view fields.
 */
package com.ixlelin.why.ui.activity.webview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.webview.ProgressWebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.webviewTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.webview_title, "field 'webviewTitle'"), R.id.webview_title, "field 'webviewTitle'");
        target.webview = (ProgressWebView) finder.castView((View) finder.findRequiredView(source, R.id.recomend_webview, "field 'webview'"), R.id.recomend_webview, "field 'webview'");
        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the member in that error. Both listeners are debounced and end in the same
        // onClick, which then switches on the clicked view's id.
        view = (View) finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay attached to their views after this.
        target.webviewTitle = null;
        target.webview = null;
    }
}
