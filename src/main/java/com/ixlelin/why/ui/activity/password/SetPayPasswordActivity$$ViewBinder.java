/*
 * Binds the set-pay-password screen's two password grids, back area and set button into
 * SetPayPasswordActivity. The back area and the set button both send clicks to the activity's
 * onClick(View), which tells them apart by id. unbind nulls the same four fields.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class SetPayPasswordActivity$$ViewBinder<T extends SetPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grids are only cast here; initData attaches their change listeners.
    target.setPayPwed = finder.castView(finder.findRequiredView(source, R.id.set_pay_pwed, "field 'setPayPwed'"), R.id.set_pay_pwed, "field 'setPayPwed'");
    target.confirmPayPwed = finder.castView(finder.findRequiredView(source, R.id.confirm_pay_pwed, "field 'confirmPayPwed'"), R.id.confirm_pay_pwed, "field 'confirmPayPwed'");
    // The back area is bound as a field and also routed to onClick.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The set button shares the same handler, with the clicked view passed so the id switch can
    // pick the submit branch.
    view = finder.findRequiredView(source, R.id.pay_pwd_set_btn, "field 'payPwdSetBtn' and method 'onClick'");
    target.payPwdSetBtn = finder.castView(view, R.id.pay_pwd_set_btn, "field 'payPwdSetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the four bound fields; the listeners remain on the views.
    target.setPayPwed = null;
    target.confirmPayPwed = null;
    target.llBackimg = null;
    target.payPwdSetBtn = null;
  }
}
