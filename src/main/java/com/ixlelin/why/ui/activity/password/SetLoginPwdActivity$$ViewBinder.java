/*
 * Binds the login-password screen's back area, two password fields and login button into
 * SetLoginPwdActivity. Only the back area gets a click listener, which calls the activity's
 * no-argument onClick. unbind nulls the same four fields.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class SetLoginPwdActivity$$ViewBinder<T extends SetLoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The target method takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
    // Both password fields and the login button are only cast; loginBtn gets no click listener
    // here.
    target.edPassword = finder.castView(finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'"), R.id.ed_password, "field 'edPassword'");
    target.edPasswordAgain = finder.castView(finder.findRequiredView(source, R.id.ed_password_again, "field 'edPasswordAgain'"), R.id.ed_password_again, "field 'edPasswordAgain'");
    target.loginBtn = finder.castView(finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'"), R.id.login_btn, "field 'loginBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clears the four bound fields; the back listener stays attached to its view.
    target.llBackimg = null;
    target.edPassword = null;
    target.edPasswordAgain = null;
    target.loginBtn = null;
  }
}
