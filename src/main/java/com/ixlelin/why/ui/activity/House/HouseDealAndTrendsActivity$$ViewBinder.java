/*
 * Binds HouseDealAndTrendsActivity's view fields to layout views by id and wires the back-button
 * click; unbind clears the same fields. bind needs the layout already in place. findRequiredView
 * throws when an id is absent, and castView throws when a view has another type. The quoted field
 * and method names appear in those error messages.
 */
package com.ixlelin.why.ui.activity.House;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class HouseDealAndTrendsActivity$$ViewBinder<T extends HouseDealAndTrendsActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T activity, Object source)
  {
    activity.title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
    // The back-button view is kept in a local so that the same instance fills llBackimg and also
    // receives the click listener.
    View view = (View)finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    activity.llBackimg = ((LinearLayout)finder.castView(view, R.id.ll_backimg, "field 'llBackimg'"));
    // The listener holds the activity, so clicks on this view reach activity.onClick for as long
    // as the view keeps the listener.
    view.setOnClickListener(new HouseDealAndTrendsActivity$$ViewBinder$1(this, activity));
    activity.deal_num = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.deal_num, "field 'deal_num'"), R.id.deal_num, "field 'deal_num'"));
    activity.currentMonth = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.current_month, "field 'currentMonth'"), R.id.current_month, "field 'currentMonth'"));
    activity.perMeterPrcie = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.per_meter_prcie, "field 'perMeterPrcie'"), R.id.per_meter_prcie, "field 'perMeterPrcie'"));
    activity.lastMonthRate = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.last_month_rate, "field 'lastMonthRate'"), R.id.last_month_rate, "field 'lastMonthRate'"));
    activity.lastYearRate = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.last_year_rate, "field 'lastYearRate'"), R.id.last_year_rate, "field 'lastYearRate'"));
    activity.linearTodayDeal = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_today_deal, "field 'linearTodayDeal'"), R.id.linear_today_deal, "field 'linearTodayDeal'"));
    activity.img = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'"));
    activity.up_down1 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.up_down1, "field 'up_down1'"), R.id.up_down1, "field 'up_down1'"));
    activity.up_down2 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.up_down2, "field 'up_down2'"), R.id.up_down2, "field 'up_down2'"));
  }

  @Override
  public void unbind(T activity)
  {
    // Only the fields are nulled; the click listener set in bind stays on the view.
    activity.title = null;
    activity.llBackimg = null;
    activity.deal_num = null;
    activity.currentMonth = null;
    activity.perMeterPrcie = null;
    activity.lastMonthRate = null;
    activity.lastYearRate = null;
    activity.linearTodayDeal = null;
    activity.img = null;
    activity.up_down1 = null;
    activity.up_down2 = null;
  }
}
