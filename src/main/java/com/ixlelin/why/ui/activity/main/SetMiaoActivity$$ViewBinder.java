/*
 * Wires SetMiaoActivity's layout into its two fields. bind finds each required view by id, casts
 * it and stores it, and gives the back button a click listener that calls onViewClicked. unbind
 * nulls both fields. findRequiredView throws if either id is missing from the layout.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.switchbutton.SwitchButton;

public class SetMiaoActivity$$ViewBinder<T extends SetMiaoActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = ((LinearLayout)finder.castView(view, R.id.ll_backimg, "field 'llBackimg'"));
    view.setOnClickListener(new SetMiaoActivity$$ViewBinder$1(this, target));
    target.switchBt = ((SwitchButton)finder.castView((View)finder.findRequiredView(source, R.id.switch_bt, "field 'switchBt'"), R.id.switch_bt, "field 'switchBt'"));
  }

  @Override
  public void unbind(T target)
  {
    target.llBackimg = null;
    target.switchBt = null;
  }
}
