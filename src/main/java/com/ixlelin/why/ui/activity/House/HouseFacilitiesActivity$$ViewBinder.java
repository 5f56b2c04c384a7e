/*
 * Fills facilities_linear by id and attaches the back-button listener to ll_backimg without
 * keeping a field for that view; unbind clears only facilities_linear. A missing id or a wrong
 * view type makes bind throw, naming the field or method.
 */
package com.ixlelin.why.ui.activity.House;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class HouseFacilitiesActivity$$ViewBinder<T extends HouseFacilitiesActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    activity.facilities_linear = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.facilities_linear, "field 'facilities_linear'"), R.id.facilities_linear, "field 'facilities_linear'"));
    ((View)finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'")).setOnClickListener(new HouseFacilitiesActivity$$ViewBinder$1(this, activity));
  }

  @Override
  public void unbind(T activity)
  {
    activity.facilities_linear = null;
  }
}
