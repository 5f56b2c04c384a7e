/*
 * Binds the pre-purchase confirmation screen's layout views to the activity's fields and wires its
 * clickable views to one shared handler. For each id, `bind` looks the view up in the inflated
 * source and casts it to the field's declared type. Thirteen of those views get a debounced click
 * listener that forwards to `onViewClicked`, which tells them apart by view id. `unbind` nulls
 * every field that `bind` set, so the two methods must cover the same fields and must not be run
 * out of order.
 */
package com.ixlelin.why.ui.activity.payconfirm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.keyboard.Keyboard;
import com.ixlelin.why.widget.keyboard.PayEditText;

/**
 * The generic bound lets this binder fill a `PreBuyConfirmActivity` or any subclass that inherits
 * its annotated fields.
 */
public class PreBuyConfirmActivity$$ViewBinder<T extends PreBuyConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against the source and writes straight into the target's
   * package-visible fields. These fields therefore must not be private. Binding runs top to
   * bottom, so a layout lacking any listed id stops the whole bind at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with an error if the id is absent. The description string is only
    // used to build that error message, and it names both the field and the click method that
    // depend on the view.
    view = finder.findRequiredView(source, R.id.prebuy_close, "field 'prebuyClose' and method 'onViewClicked'");
    // The cast checks the found view against the field's declared type, here a `LinearLayout`, and
    // fails with the same description if the layout declares something else.
    target.prebuyClose = finder.castView(view, R.id.prebuy_close, "field 'prebuyClose'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled. Every listener forwards the view itself, so `onViewClicked` must switch on the
    // view's id to know which control was pressed.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Views that only display data are found and cast in one expression and get no listener.
    target.popTotalPrice = finder.castView(finder.findRequiredView(source, R.id.pop_total_price, "field 'popTotalPrice'"), R.id.pop_total_price, "field 'popTotalPrice'");
    view = finder.findRequiredView(source, R.id.time_reduce, "field 'timeReduce' and method 'onViewClicked'");
    target.timeReduce = finder.castView(view, R.id.time_reduce, "field 'timeReduce'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.time_add, "field 'timeAdd' and method 'onViewClicked'");
    target.timeAdd = finder.castView(view, R.id.time_add, "field 'timeAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // `tvNum` shows the number of days that may be bought. Clicking its `llCanbuynum` container,
    // bound next, copies that number into the day field.
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.ll_canbuynum, "field 'llCanbuynum' and method 'onViewClicked'");
    target.llCanbuynum = finder.castView(view, R.id.ll_canbuynum, "field 'llCanbuynum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.prebuy_confim, "field 'prebuyConfim' and method 'onViewClicked'");
    target.prebuyConfim = finder.castView(view, R.id.prebuy_confim, "field 'prebuyConfim'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // `prebuyLl` is the first of three panels the activity shows and hides in turn. The others are
    // `confirmLl` for the order summary and `payLl` for the password entry.
    target.prebuyLl = finder.castView(finder.findRequiredView(source, R.id.prebuy_ll, "field 'prebuyLl'"), R.id.prebuy_ll, "field 'prebuyLl'");
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onViewClicked'");
    target.containerMore = finder.castView(view, R.id.container_more, "field 'containerMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.preBuyPrice = finder.castView(finder.findRequiredView(source, R.id.pre_buy_price, "field 'preBuyPrice'"), R.id.pre_buy_price, "field 'preBuyPrice'");
    target.preBuyTime = finder.castView(finder.findRequiredView(source, R.id.pre_buy_time, "field 'preBuyTime'"), R.id.pre_buy_time, "field 'preBuyTime'");
    target.preBuyJinge = finder.castView(finder.findRequiredView(source, R.id.pre_buy_jinge, "field 'preBuyJinge'"), R.id.pre_buy_jinge, "field 'preBuyJinge'");
    target.preBuyShouxufei = finder.castView(finder.findRequiredView(source, R.id.pre_buy_shouxufei, "field 'preBuyShouxufei'"), R.id.pre_buy_shouxufei, "field 'preBuyShouxufei'");
    // `buyCheck` only shows the agreement tick. Clicks are taken by its container `llBuyCheck`,
    // which is bound next with a listener.
    target.buyCheck = finder.castView(finder.findRequiredView(source, R.id.buy_check, "field 'buyCheck'"), R.id.buy_check, "field 'buyCheck'");
    view = finder.findRequiredView(source, R.id.ll_buy_check, "field 'llBuyCheck' and method 'onViewClicked'");
    target.llBuyCheck = finder.castView(view, R.id.ll_buy_check, "field 'llBuyCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fenxiang, "field 'tvFenxiang' and method 'onViewClicked'");
    target.tvFenxiang = finder.castView(view, R.id.tv_fenxiang, "field 'tvFenxiang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_chengnuo, "field 'tvChengnuo' and method 'onViewClicked'");
    target.tvChengnuo = finder.castView(view, R.id.tv_chengnuo, "field 'tvChengnuo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_confim, "field 'buyConfim' and method 'onViewClicked'");
    target.buyConfim = finder.castView(view, R.id.buy_confim, "field 'buyConfim'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.confirmLl = finder.castView(finder.findRequiredView(source, R.id.confirm_ll, "field 'confirmLl'"), R.id.confirm_ll, "field 'confirmLl'");
    view = finder.findRequiredView(source, R.id.pay_backimg, "field 'payBackimg' and method 'onViewClicked'");
    target.payBackimg = finder.castView(view, R.id.pay_backimg, "field 'payBackimg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The password field and the keypad are custom widgets. The cast fails if the layout uses a
    // plain `EditText` or another view under these ids.
    target.payEditText = finder.castView(finder.findRequiredView(source, R.id.PayEditText_pay, "field 'payEditText'"), R.id.PayEditText_pay, "field 'payEditText'");
    target.personMoney = finder.castView(finder.findRequiredView(source, R.id.person_money, "field 'personMoney'"), R.id.person_money, "field 'personMoney'");
    target.textPrice = finder.castView(finder.findRequiredView(source, R.id.text_price, "field 'textPrice'"), R.id.text_price, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The keypad gets no click listener here; the activity attaches its own key listener in
    // `initData`.
    target.keyboard = finder.castView(finder.findRequiredView(source, R.id.Keyboard_pay, "field 'keyboard'"), R.id.Keyboard_pay, "field 'keyboard'");
    target.payLl = finder.castView(finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'"), R.id.pay_ll, "field 'payLl'");
    target.house_name = finder.castView(finder.findRequiredView(source, R.id.house_name, "field 'house_name'"), R.id.house_name, "field 'house_name'");
  }

  /**
   * Clears exactly the 29 fields assigned in `bind`. The click listeners stay attached to the
   * views. Any activity code that reads one of these fields after unbinding gets null.
   */
  @Override public void unbind(T target) {
    target.prebuyClose = null;
    target.popTotalPrice = null;
    target.timeReduce = null;
    target.time = null;
    target.timeAdd = null;
    target.tvNum = null;
    target.llCanbuynum = null;
    target.prebuyConfim = null;
    target.prebuyLl = null;
    target.llBackimg = null;
    target.containerMore = null;
    target.preBuyPrice = null;
    target.preBuyTime = null;
    target.preBuyJinge = null;
    target.preBuyShouxufei = null;
    target.buyCheck = null;
    target.llBuyCheck = null;
    target.tvFenxiang = null;
    target.tvChengnuo = null;
    target.buyConfim = null;
    target.confirmLl = null;
    target.payBackimg = null;
    target.payEditText = null;
    target.personMoney = null;
    target.textPrice = null;
    target.forgetPassword = null;
    target.keyboard = null;
    target.payLl = null;
    target.house_name = null;
  }
}
