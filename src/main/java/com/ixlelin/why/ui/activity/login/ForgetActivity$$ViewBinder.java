/*
 * Binds ForgetActivity's title text and back layout by id, and routes debounced taps on the back
 * layout to its onClick() through ForgetActivity$$ViewBinder$1; unbind nulls both fields.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // Each required lookup throws, quoting the field description, if the layout lacks the id
        // or holds a different widget type.
        target.titleText = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'"));
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = ((LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'"));
        view.setOnClickListener(new ForgetActivity$$ViewBinder$1(this, target));
    }

    @Override
    public void unbind(T target) {
        target.titleText = null;
        target.llBackimg = null;
    }
}
