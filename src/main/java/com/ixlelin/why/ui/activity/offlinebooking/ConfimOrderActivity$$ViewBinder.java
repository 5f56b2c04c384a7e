/*
 * Generated ButterKnife binder that connects ConfimOrderActivity's annotated fields and click
 * handler to the inflated layout. bind() looks up every required view through the Finder, casts it
 * to the field's widget type and stores it on the target, while four views also get a debounced
 * listener that forwards to target.onClick. unbind() clears the stored references, so bind has to
 * run before the activity touches its views and unbind after it stops using them.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.keyboard.Keyboard;
import com.ixlelin.why.widget.keyboard.PayEditText;

public class ConfimOrderActivity$$ViewBinder<T extends com.ixlelin.why.ui.activity.offlinebooking.ConfimOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call names the field or method it serves, so a layout lacking one of
   * these ids fails during binding with that description instead of leaving a null field; castView
   * does the same for a view of the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.houseDetails = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.house_details, "field 'houseDetails'"), R.id.house_details, "field 'houseDetails'");
    target.payDays = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_days, "field 'payDays'"), R.id.pay_days, "field 'payDays'");
    View view;
    // This view is looked up once and reused both for the field cast and for the listener, because
    // it carries a field binding and the onClick method.
    view = (View) finder.findRequiredView(source, R.id.buy_confim, "field 'buyConfim' and method 'onClick'");
    target.buyConfim = (TextView) finder.castView(view, R.id.buy_confim, "field 'buyConfim'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap on confirm does not send two booking requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.confirmLl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.confirm_ll, "field 'confirmLl'"), R.id.confirm_ll, "field 'confirmLl'");
    target.payEditText = (PayEditText) finder.castView((View) finder.findRequiredView(source, R.id.PayEditText_pay, "field 'payEditText'"), R.id.PayEditText_pay, "field 'payEditText'");
    view = (View) finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = (TextView) finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.keyboard = (Keyboard) finder.castView((View) finder.findRequiredView(source, R.id.Keyboard_pay, "field 'keyboard'"), R.id.Keyboard_pay, "field 'keyboard'");
    target.payLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'"), R.id.pay_ll, "field 'payLl'");
    // The close and back views have no field on the target; they are bound only so their taps
    // reach the shared onClick switch.
    view = (View) finder.findRequiredView(source, R.id.order_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight field references are reset to null here, which lets the views be released once
   * the activity unbinds.
   */
  @Override
  public void unbind(T target) {
    target.houseDetails = null;
    target.payDays = null;
    target.buyConfim = null;
    target.confirmLl = null;
    target.payEditText = null;
    target.forgetPassword = null;
    target.keyboard = null;
    target.payLl = null;
  }
}
