/*
 * Attaches the recharge screen's views to its fields and routes its clicks. bind looks up each
 * required view by id, casts it to the declared field type, stores it on the target activity and,
 * for the clickable ones, installs a listener that forwards to the activity's single onClick.
 * unbind clears the stored fields so the activity no longer holds the view references. The
 * activity must be laid out before bind runs, because every lookup is required.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.MyRadioGroup;

/**
 * Finder abstracts where views are looked up. For an activity, source is the activity itself, so
 * each id is resolved against its content view.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method so that the exception says what the lookup was for.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // The debouncing listener drops a repeat tap that arrives before the main thread has reset it,
    // so a fast double tap reaches onClick once. Every listener in this method forwards to the
    // same onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a listener are only stored. The activity reads or updates them but gets
    // no click from them through this binder.
    target.reagTxt = finder.castView(finder.findRequiredView(source, R.id.reag_txt, "field 'reagTxt'"), R.id.reag_txt, "field 'reagTxt'");
    target.rechargeAmountNum = finder.castView(finder.findRequiredView(source, R.id.recharge_amount_num, "field 'rechargeAmountNum'"), R.id.recharge_amount_num, "field 'rechargeAmountNum'");
    target.rechgreAlipaySelectImage = finder.castView(finder.findRequiredView(source, R.id.rechgre_alipay_select_image, "field 'rechgreAlipaySelectImage'"), R.id.rechgre_alipay_select_image, "field 'rechgreAlipaySelectImage'");
    view = finder.findRequiredView(source, R.id.rechgre_alipay_rel, "field 'rechgreAlipayRel' and method 'onClick'");
    target.rechgreAlipayRel = finder.castView(view, R.id.rechgre_alipay_rel, "field 'rechgreAlipayRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rechgreWeixinSelectImage = finder.castView(finder.findRequiredView(source, R.id.rechgre_weixin_select_image, "field 'rechgreWeixinSelectImage'"), R.id.rechgre_weixin_select_image, "field 'rechgreWeixinSelectImage'");
    view = finder.findRequiredView(source, R.id.rechgre_weixin_rel, "field 'rechgreWeixinRel' and method 'onClick'");
    target.rechgreWeixinRel = finder.castView(view, R.id.rechgre_weixin_rel, "field 'rechgreWeixinRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rechgreUnionSelectImage = finder.castView(finder.findRequiredView(source, R.id.rechgre_union_select_image, "field 'rechgreUnionSelectImage'"), R.id.rechgre_union_select_image, "field 'rechgreUnionSelectImage'");
    // The union and sina rows are stored as fields but get no listener here. Tapping them does not
    // reach onClick.
    target.rechgreUnionRel = finder.castView(finder.findRequiredView(source, R.id.rechgre_union_rel, "field 'rechgreUnionRel'"), R.id.rechgre_union_rel, "field 'rechgreUnionRel'");
    view = finder.findRequiredView(source, R.id.recharge_amount_button, "field 'rechargeAmountButton' and method 'onClick'");
    target.rechargeAmountButton = finder.castView(view, R.id.recharge_amount_button, "field 'rechargeAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.group = finder.castView(finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.ll_recharge_bootom, "field 'llRechargeBootom' and method 'onClick'");
    target.llRechargeBootom = finder.castView(view, R.id.ll_recharge_bootom, "field 'llRechargeBootom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rechgreSinaSelectImage = finder.castView(finder.findRequiredView(source, R.id.rechgre_sina_select_image, "field 'rechgreSinaSelectImage'"), R.id.rechgre_sina_select_image, "field 'rechgreSinaSelectImage'");
    target.rechgreSinaRel = finder.castView(finder.findRequiredView(source, R.id.rechgre_sina_rel, "field 'rechgreSinaRel'"), R.id.rechgre_sina_rel, "field 'rechgreSinaRel'");
    target.ivBank = finder.castView(finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'"), R.id.iv_bank, "field 'ivBank'");
    target.tvBankname = finder.castView(finder.findRequiredView(source, R.id.tv_bankname, "field 'tvBankname'"), R.id.tv_bankname, "field 'tvBankname'");
    target.tvBankcard = finder.castView(finder.findRequiredView(source, R.id.tv_bankcard, "field 'tvBankcard'"), R.id.tv_bankcard, "field 'tvBankcard'");
    // This view is looked up only to attach the click listener. No field receives it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.container_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are set to null. The click listeners stay on the views, and they still hold
   * the target through their enclosing scope.
   */
  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.reagTxt = null;
    target.rechargeAmountNum = null;
    target.rechgreAlipaySelectImage = null;
    target.rechgreAlipayRel = null;
    target.rechgreWeixinSelectImage = null;
    target.rechgreWeixinRel = null;
    target.rechgreUnionSelectImage = null;
    target.rechgreUnionRel = null;
    target.rechargeAmountButton = null;
    target.group = null;
    target.llRechargeBootom = null;
    target.rechgreSinaSelectImage = null;
    target.rechgreSinaRel = null;
    target.ivBank = null;
    target.tvBankname = null;
    target.tvBankcard = null;
  }
}
