/*
 * Binds the forget-pay-password screen's five views into the activity's fields. Clicks on the back
 * area, the send-SMS button and the confirm button all go to the activity's single onClick(View).
 * The activity may read these fields only after bind has run. unbind clears the same five fields,
 * so the activity keeps no view references afterwards.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class PayPwdForgetActivity$$ViewBinder<T extends PayPwdForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so a
    // layout change that drops the id breaks binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener swallows a second click that arrives before the first has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The prompt text and the code field are only looked up and cast; they get no listener.
    target.forgetPayPwdMobileText = finder.castView(finder.findRequiredView(source, R.id.forget_pay_pwd_mobile_text, "field 'forgetPayPwdMobileText'"), R.id.forget_pay_pwd_mobile_text, "field 'forgetPayPwdMobileText'");
    view = finder.findRequiredView(source, R.id.forget_pay_pwd_sms_send, "field 'forgetPayPwdSmsSend' and method 'onClick'");
    target.forgetPayPwdSmsSend = finder.castView(view, R.id.forget_pay_pwd_sms_send, "field 'forgetPayPwdSmsSend'");
    // The shared view variable is reassigned for each clickable view, and every listener passes
    // the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.forgetPayPwdSmsCode = finder.castView(finder.findRequiredView(source, R.id.forget_pay_pwd_sms_code, "field 'forgetPayPwdSmsCode'"), R.id.forget_pay_pwd_sms_code, "field 'forgetPayPwdSmsCode'");
    view = finder.findRequiredView(source, R.id.forget_pay_pwd_btn, "field 'forgetPayPwdBtn' and method 'onClick'");
    target.forgetPayPwdBtn = finder.castView(view, R.id.forget_pay_pwd_btn, "field 'forgetPayPwdBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay attached to the views.
    target.llBackimg = null;
    target.forgetPayPwdMobileText = null;
    target.forgetPayPwdSmsSend = null;
    target.forgetPayPwdSmsCode = null;
    target.forgetPayPwdBtn = null;
  }
}
