/*
 * Wires InputOldPayPwdActivity to its layout: bind looks up three required views by id and stores
 * them in the activity's fields. It gives the back row and the next button listeners that call
 * onClick, and unbind clears the three fields again.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class InputOldPayPwdActivity$$ViewBinder<T extends InputOldPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for each lookup, so each listener is set before the next lookup overwrites
    // it.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new InputOldPayPwdActivity$$ViewBinder$1(this, target));
    // The password grid gets a field but no click listener; initData attaches its input listener.
    target.edPasswordOld = finder.castView(finder.findRequiredView(source, R.id.ed_password_old, "field 'edPasswordOld'"), R.id.ed_password_old, "field 'edPasswordOld'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new InputOldPayPwdActivity$$ViewBinder$2(this, target));
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.edPasswordOld = null;
    target.btnNext = null;
  }
}
