/*
 * Wires PasswordActivity: bind finds three required views, casts each into its field, and attaches
 * one forwarding click listener per view; unbind nulls the same three fields.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class PasswordActivity$$ViewBinder<T extends PasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for all three lookups, so each listener is set before the next lookup.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    // castView throws if the view's type does not match the field, for example if ll_backimg were
    // not a LinearLayout.
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new PasswordActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.linear_pwd_one, "field 'linearPwdOne' and method 'onClick'");
    target.linearPwdOne = finder.castView(view, R.id.linear_pwd_one, "field 'linearPwdOne'");
    view.setOnClickListener(new PasswordActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.linear_pwd_two, "field 'linearPwdTwo' and method 'onClick'");
    target.linearPwdTwo = finder.castView(view, R.id.linear_pwd_two, "field 'linearPwdTwo'");
    view.setOnClickListener(new PasswordActivity$$ViewBinder$3(this, target));
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.linearPwdOne = null;
    target.linearPwdTwo = null;
  }
}
