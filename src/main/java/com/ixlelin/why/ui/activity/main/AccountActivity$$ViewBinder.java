/*
 * Binds AccountActivity's back button and its three total text views from the layout through
 * ButterKnife's Finder. bind fails if any id is missing or has the wrong type, and only the back
 * view receives a listener. unbind sets all four fields to null.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The back view is held in a local so that one lookup serves both the field and the click
    // listener.
    View backView = (View)finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = ((LinearLayout)finder.castView(backView, R.id.ll_backimg, "field 'llBackimg'"));
    backView.setOnClickListener(new AccountActivity$$ViewBinder$1(this, target));
    target.tvTotalWithdraw = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_withdraw, "field 'tvTotalWithdraw'"), R.id.tv_total_withdraw, "field 'tvTotalWithdraw'"));
    target.tvTotalRecharge = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_recharge, "field 'tvTotalRecharge'"), R.id.tv_total_recharge, "field 'tvTotalRecharge'"));
    target.tvTotalIncome = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'"), R.id.tv_total_income, "field 'tvTotalIncome'"));
  }

  @Override
  public void unbind(T target)
  {
    target.llBackimg = null;
    target.tvTotalWithdraw = null;
    target.tvTotalRecharge = null;
    target.tvTotalIncome = null;
  }
}
