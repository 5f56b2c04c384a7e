/*
 * Binds MineSecondFragment's four views. bind looks up pie_chart, total_withdraw, total_recharge
 * and net_recharge in source, casts each to its field's type and assigns it. unbind nulls the same
 * four fields so the fragment keeps no view references. MineSecondFragment triggers both through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.ixlelin.why.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.ixlelin.why.R;

public class MineSecondFragment$$ViewBinder<T extends MineSecondFragment> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup throws through findRequiredView if the id is missing, and through castView if
    // the view is not the field's type. The quoted text names the field in that error.
    target.pieChart = ((PieChart)finder.castView((View)finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'"), R.id.pie_chart, "field 'pieChart'"));
    target.total_withdraw = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.total_withdraw, "field 'total_withdraw'"), R.id.total_withdraw, "field 'total_withdraw'"));
    target.total_recharge = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.total_recharge, "field 'total_recharge'"), R.id.total_recharge, "field 'total_recharge'"));
    target.net_recharge = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.net_recharge, "field 'net_recharge'"), R.id.net_recharge, "field 'net_recharge'"));
  }

  @Override
  public void unbind(T target)
  {
    target.pieChart = null;
    target.total_withdraw = null;
    target.total_recharge = null;
    target.net_recharge = null;
  }
}
