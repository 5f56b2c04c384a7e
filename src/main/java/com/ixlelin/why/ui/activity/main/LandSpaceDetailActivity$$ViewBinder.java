/*
 * Copies forty-one views from the landscape detail layout into LandSpaceDetailActivity's fields in
 * one bind pass, each found by id and cast to its field's type. The only listener it attaches is a
 * debounced one on close_img that calls the activity's no-argument onClick. unbind writes null to
 * the same forty-one fields, so after it the activity holds none of these views and any code
 * touching them gets null.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

/**
 * Binds the landscape chart screen's views; close_img is both a field and the click that ends
 * the screen (onClick()).
 */
public class LandSpaceDetailActivity$$ViewBinder<T extends LandSpaceDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Order matters only on failure: findRequiredView raises an error naming the field when an id is
   * missing, so fields bound before that point stay set and later ones are left untouched.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    // view is used only for close_img, which needs both the field and a listener; every other view
    // is cast inline.
    View view;
    // The Finder searches whatever source the caller passes, and castView checks each view against
    // the field's declared type, failing with the quoted description on a mismatch.
    activity.nameCode = finder.castView((View) finder.findRequiredView(source, R.id.name_code, "field 'nameCode'"), R.id.name_code, "field 'nameCode'");
    activity.group = finder.castView((View) finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
    activity.topGroup = finder.castView((View) finder.findRequiredView(source, R.id.top_group, "field 'topGroup'"), R.id.top_group, "field 'topGroup'");
    // detail_chart and detail_bar, like detail_Kchart and detail_Kbar further down, are plain
    // fields here with no listeners.
    activity.detailChart = finder.castView((View) finder.findRequiredView(source, R.id.detail_chart, "field 'detailChart'"), R.id.detail_chart, "field 'detailChart'");
    activity.barChart = finder.castView((View) finder.findRequiredView(source, R.id.detail_bar, "field 'barChart'"), R.id.detail_bar, "field 'barChart'");
    // The three list views are only stored; the binder sets no adapter or data on them.
    activity.detailsTradeList = finder.castView((View) finder.findRequiredView(source, R.id.details_trade_list, "field 'detailsTradeList'"), R.id.details_trade_list, "field 'detailsTradeList'");
    activity.detailsBuyList = finder.castView((View) finder.findRequiredView(source, R.id.details_buy_list, "field 'detailsBuyList'"), R.id.details_buy_list, "field 'detailsBuyList'");
    activity.detailsSellList = finder.castView((View) finder.findRequiredView(source, R.id.details_sell_list, "field 'detailsSellList'"), R.id.details_sell_list, "field 'detailsSellList'");
    // The tv_* fields receive whatever type the activity declares, and castView enforces it at
    // bind time, so changing a widget type in the layout without changing the field fails here
    // rather than later.
    activity.tvTopNewPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_new_price, "field 'tvTopNewPrice'"), R.id.tv_top_new_price, "field 'tvTopNewPrice'");
    activity.tvTopUpnumPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_upnum_price, "field 'tvTopUpnumPrice'"), R.id.tv_top_upnum_price, "field 'tvTopUpnumPrice'");
    activity.tvTopUpradioPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_upradio_price, "field 'tvTopUpradioPrice'"), R.id.tv_top_upradio_price, "field 'tvTopUpradioPrice'");
    activity.tvTodayPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_today_price, "field 'tvTodayPrice'"), R.id.tv_today_price, "field 'tvTodayPrice'");
    activity.tvHeightPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_height_price, "field 'tvHeightPrice'"), R.id.tv_height_price, "field 'tvHeightPrice'");
    activity.tvLowPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_low_price, "field 'tvLowPrice'"), R.id.tv_low_price, "field 'tvLowPrice'");
    activity.tvChangeNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_change_num, "field 'tvChangeNum'"), R.id.tv_change_num, "field 'tvChangeNum'");
    activity.llDetailTrade = finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_trade, "field 'llDetailTrade'"), R.id.ll_detail_trade, "field 'llDetailTrade'");
    // The pop labels come in eight pairs, each name with a twin suffixed 1 bound to its own id, so
    // the layout must define both ids of every pair.
    activity.tvPopHigh = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_high, "field 'tvPopHigh'"), R.id.tv_pop_high, "field 'tvPopHigh'");
    activity.tvPopHigh1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_high1, "field 'tvPopHigh1'"), R.id.tv_pop_high1, "field 'tvPopHigh1'");
    activity.tvPopLow = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_low, "field 'tvPopLow'"), R.id.tv_pop_low, "field 'tvPopLow'");
    activity.tvPopLow1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_low1, "field 'tvPopLow1'"), R.id.tv_pop_low1, "field 'tvPopLow1'");
    activity.tvPopOpen = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_open, "field 'tvPopOpen'"), R.id.tv_pop_open, "field 'tvPopOpen'");
    activity.tvPopOpen1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_open1, "field 'tvPopOpen1'"), R.id.tv_pop_open1, "field 'tvPopOpen1'");
    activity.tvPopYclose = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_yclose, "field 'tvPopYclose'"), R.id.tv_pop_yclose, "field 'tvPopYclose'");
    activity.tvPopYclose1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_yclose1, "field 'tvPopYclose1'"), R.id.tv_pop_yclose1, "field 'tvPopYclose1'");
    activity.tvPopTradenum = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradenum, "field 'tvPopTradenum'"), R.id.tv_pop_tradenum, "field 'tvPopTradenum'");
    activity.tvPopTradenum1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradenum1, "field 'tvPopTradenum1'"), R.id.tv_pop_tradenum1, "field 'tvPopTradenum1'");
    activity.tvPopTradetotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradetotal, "field 'tvPopTradetotal'"), R.id.tv_pop_tradetotal, "field 'tvPopTradetotal'");
    activity.tvPopTradetotal1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradetotal1, "field 'tvPopTradetotal1'"), R.id.tv_pop_tradetotal1, "field 'tvPopTradetotal1'");
    activity.tvPopUplownum = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplownum, "field 'tvPopUplownum'"), R.id.tv_pop_uplownum, "field 'tvPopUplownum'");
    activity.tvPopUplownum1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplownum1, "field 'tvPopUplownum1'"), R.id.tv_pop_uplownum1, "field 'tvPopUplownum1'");
    activity.tvPopUplowradio = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplowradio, "field 'tvPopUplowradio'"), R.id.tv_pop_uplowradio, "field 'tvPopUplowradio'");
    activity.tvPopUplowradio1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplowradio1, "field 'tvPopUplowradio1'"), R.id.tv_pop_uplowradio1, "field 'tvPopUplowradio1'");
    // pop_time with rv_left and pop_time1 with rv_right are bound interleaved; the order only
    // decides which missing id is reported first.
    activity.popTime = finder.castView((View) finder.findRequiredView(source, R.id.pop_time, "field 'popTime'"), R.id.pop_time, "field 'popTime'");
    activity.rvLeft = finder.castView((View) finder.findRequiredView(source, R.id.rv_left, "field 'rvLeft'"), R.id.rv_left, "field 'rvLeft'");
    activity.popTime1 = finder.castView((View) finder.findRequiredView(source, R.id.pop_time1, "field 'popTime1'"), R.id.pop_time1, "field 'popTime1'");
    activity.rvRight = finder.castView((View) finder.findRequiredView(source, R.id.rv_right, "field 'rvRight'"), R.id.rv_right, "field 'rvRight'");
    // ll_kline and ll_minuteline are stored without any listener or visibility change, so nothing
    // in the binder switches between them.
    activity.llKline = finder.castView((View) finder.findRequiredView(source, R.id.ll_kline, "field 'llKline'"), R.id.ll_kline, "field 'llKline'");
    activity.llMinuteline = finder.castView((View) finder.findRequiredView(source, R.id.ll_minuteline, "field 'llMinuteline'"), R.id.ll_minuteline, "field 'llMinuteline'");
    // The ids detail_Kchart and detail_Kbar use a capital K and must match the layout resource
    // names exactly as written.
    activity.detailKchart = finder.castView((View) finder.findRequiredView(source, R.id.detail_Kchart, "field 'detailKchart'"), R.id.detail_Kchart, "field 'detailKchart'");
    activity.detailKbar = finder.castView((View) finder.findRequiredView(source, R.id.detail_Kbar, "field 'detailKbar'"), R.id.detail_Kbar, "field 'detailKbar'");
    // close_img is the one view that is both stored and clickable, so the looked-up view stays in
    // a local and the listener is set after the cast.
    view = (View) finder.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onClick'");
    activity.closeImg = finder.castView(view, R.id.close_img, "field 'closeImg'");
    // The relay holds this binder and the activity, and a tap arriving before the debounce
    // re-enables is dropped, so a quick double tap runs onClick once.
    view.setOnClickListener(new LandSpaceDetailActivity$$ViewBinder$1(this, activity));
  }

  /**
   * Nulls exactly the fields bind set, in the same order, releasing the activity's references to
   * its views; the close_img listener stays on the view itself.
   */
  @Override
  public void unbind(T activity)
  {
    activity.nameCode = null;
    activity.group = null;
    activity.topGroup = null;
    activity.detailChart = null;
    activity.barChart = null;
    activity.detailsTradeList = null;
    activity.detailsBuyList = null;
    activity.detailsSellList = null;
    activity.tvTopNewPrice = null;
    activity.tvTopUpnumPrice = null;
    activity.tvTopUpradioPrice = null;
    activity.tvTodayPrice = null;
    activity.tvHeightPrice = null;
    activity.tvLowPrice = null;
    activity.tvChangeNum = null;
    activity.llDetailTrade = null;
    activity.tvPopHigh = null;
    activity.tvPopHigh1 = null;
    activity.tvPopLow = null;
    activity.tvPopLow1 = null;
    activity.tvPopOpen = null;
    activity.tvPopOpen1 = null;
    activity.tvPopYclose = null;
    activity.tvPopYclose1 = null;
    activity.tvPopTradenum = null;
    activity.tvPopTradenum1 = null;
    activity.tvPopTradetotal = null;
    activity.tvPopTradetotal1 = null;
    activity.tvPopUplownum = null;
    activity.tvPopUplownum1 = null;
    activity.tvPopUplowradio = null;
    activity.tvPopUplowradio1 = null;
    activity.popTime = null;
    activity.rvLeft = null;
    activity.popTime1 = null;
    activity.rvRight = null;
    activity.llKline = null;
    activity.llMinuteline = null;
    activity.detailKchart = null;
    activity.detailKbar = null;
    activity.closeImg = null;
  }
}
