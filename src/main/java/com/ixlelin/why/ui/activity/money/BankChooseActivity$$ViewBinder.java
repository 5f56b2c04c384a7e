/*
 * Wires BankChooseActivity's layout to its fields and click handler. bind looks up seventeen
 * required views by id, casts thirteen of them into the activity's widget fields, and gives every
 * one of the seventeen its own debounced listener that calls the activity's onClick. Four rows
 * (bank_bos_rel, bank_cmbc_rel, bank_spdb_rel, bank_hxb_rel) get only a listener, since the
 * activity keeps no field for them. unbind reverses only the field half, clearing the thirteen
 * references and leaving the listeners set on their views.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

/**
 * The bound on T lets the same binder serve BankChooseActivity or any subclass, because every
 * field it writes is declared on BankChooseActivity.
 */
public class BankChooseActivity$$ViewBinder<T extends BankChooseActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each view is looked up, cast into its field, then given a listener; the description strings
   * appear only in the errors ButterKnife raises when a required view is absent or not the
   * expected widget type, so a layout missing any of these ids fails here rather than on first
   * use.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view1 = (View)finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    // castView checks the found view against the field type, so changing ll_backimg in the layout
    // to anything other than a LinearLayout makes binding fail.
    target.llBackimg = ((LinearLayout)finder.castView(view1, R.id.ll_backimg, "field 'llBackimg'"));
    // Each listener holds this binder and the target activity, so the activity stays reachable
    // from the view for as long as the view keeps the listener.
    view1.setOnClickListener(new BankChooseActivity$$ViewBinder$1(this, target));
    View view2 = (View)finder.findRequiredView(source, R.id.bank_china_rel, "field 'bankChinaRel' and method 'onClick'");
    target.bankChinaRel = ((RelativeLayout)finder.castView(view2, R.id.bank_china_rel, "field 'bankChinaRel'"));
    view2.setOnClickListener(new BankChooseActivity$$ViewBinder$2(this, target));
    View view3 = (View)finder.findRequiredView(source, R.id.bank_abc_rel, "field 'bankAbcRel' and method 'onClick'");
    target.bankAbcRel = ((RelativeLayout)finder.castView(view3, R.id.bank_abc_rel, "field 'bankAbcRel'"));
    view3.setOnClickListener(new BankChooseActivity$$ViewBinder$3(this, target));
    View view4 = (View)finder.findRequiredView(source, R.id.bank_icbc_rel, "field 'bankIcbcRel' and method 'onClick'");
    target.bankIcbcRel = ((RelativeLayout)finder.castView(view4, R.id.bank_icbc_rel, "field 'bankIcbcRel'"));
    view4.setOnClickListener(new BankChooseActivity$$ViewBinder$4(this, target));
    View view5 = (View)finder.findRequiredView(source, R.id.bank_ccb_rel, "field 'bankCcbRel' and method 'onClick'");
    target.bankCcbRel = ((RelativeLayout)finder.castView(view5, R.id.bank_ccb_rel, "field 'bankCcbRel'"));
    view5.setOnClickListener(new BankChooseActivity$$ViewBinder$5(this, target));
    View view6 = (View)finder.findRequiredView(source, R.id.bank_bcm_rel, "field 'bankBcmRel' and method 'onClick'");
    target.bankBcmRel = ((RelativeLayout)finder.castView(view6, R.id.bank_bcm_rel, "field 'bankBcmRel'"));
    view6.setOnClickListener(new BankChooseActivity$$ViewBinder$6(this, target));
    View view7 = (View)finder.findRequiredView(source, R.id.bank_cmb_rel, "field 'bankCmbRel' and method 'onClick'");
    target.bankCmbRel = ((RelativeLayout)finder.castView(view7, R.id.bank_cmb_rel, "field 'bankCmbRel'"));
    view7.setOnClickListener(new BankChooseActivity$$ViewBinder$7(this, target));
    View view8 = (View)finder.findRequiredView(source, R.id.bank_ceb_rel, "field 'bankCebRel' and method 'onClick'");
    target.bankCebRel = ((RelativeLayout)finder.castView(view8, R.id.bank_ceb_rel, "field 'bankCebRel'"));
    view8.setOnClickListener(new BankChooseActivity$$ViewBinder$8(this, target));
    View view9 = (View)finder.findRequiredView(source, R.id.bank_youzheng_rel, "field 'bankYouzhengRel' and method 'onClick'");
    target.bankYouzhengRel = ((RelativeLayout)finder.castView(view9, R.id.bank_youzheng_rel, "field 'bankYouzhengRel'"));
    view9.setOnClickListener(new BankChooseActivity$$ViewBinder$9(this, target));
    View view10 = (View)finder.findRequiredView(source, R.id.pingan, "field 'pingan' and method 'onClick'");
    target.pingan = ((RelativeLayout)finder.castView(view10, R.id.pingan, "field 'pingan'"));
    view10.setOnClickListener(new BankChooseActivity$$ViewBinder$10(this, target));
    View view11 = (View)finder.findRequiredView(source, R.id.bank_xinye_rel, "field 'bankXinyeRel' and method 'onClick'");
    target.bankXinyeRel = ((RelativeLayout)finder.castView(view11, R.id.bank_xinye_rel, "field 'bankXinyeRel'"));
    view11.setOnClickListener(new BankChooseActivity$$ViewBinder$11(this, target));
    View view12 = (View)finder.findRequiredView(source, R.id.bank_zhongxin_rel, "field 'bankZhongxinRel' and method 'onClick'");
    target.bankZhongxinRel = ((RelativeLayout)finder.castView(view12, R.id.bank_zhongxin_rel, "field 'bankZhongxinRel'"));
    view12.setOnClickListener(new BankChooseActivity$$ViewBinder$12(this, target));
    View view13 = (View)finder.findRequiredView(source, R.id.bank_guangfa_rel, "field 'bankGuangfaRel' and method 'onClick'");
    target.bankGuangfaRel = ((RelativeLayout)finder.castView(view13, R.id.bank_guangfa_rel, "field 'bankGuangfaRel'"));
    // This is the last row that gets a field; the four lookups after it only attach listeners, so
    // activity code cannot reach those rows through a field.
    view13.setOnClickListener(new BankChooseActivity$$ViewBinder$13(this, target));
    ((View)finder.findRequiredView(source, R.id.bank_bos_rel, "method 'onClick'")).setOnClickListener(new BankChooseActivity$$ViewBinder$14(this, target));
    ((View)finder.findRequiredView(source, R.id.bank_cmbc_rel, "method 'onClick'")).setOnClickListener(new BankChooseActivity$$ViewBinder$15(this, target));
    ((View)finder.findRequiredView(source, R.id.bank_spdb_rel, "method 'onClick'")).setOnClickListener(new BankChooseActivity$$ViewBinder$16(this, target));
    ((View)finder.findRequiredView(source, R.id.bank_hxb_rel, "method 'onClick'")).setOnClickListener(new BankChooseActivity$$ViewBinder$17(this, target));
  }

  /**
   * Clears only the thirteen view fields so the activity drops its references to the views; the
   * seventeen click listeners stay attached and still point at the activity.
   */
  @Override
  public void unbind(T target)
  {
    // Activity code that reads these fields after unbind sees null, so any access has to happen
    // between bind and unbind.
    target.llBackimg = null;
    target.bankChinaRel = null;
    target.bankAbcRel = null;
    target.bankIcbcRel = null;
    target.bankCcbRel = null;
    target.bankBcmRel = null;
    target.bankCmbRel = null;
    target.bankCebRel = null;
    target.bankYouzhengRel = null;
    target.pingan = null;
    target.bankXinyeRel = null;
    target.bankZhongxinRel = null;
    target.bankGuangfaRel = null;
  }
}
