/*
 * Connects the buy screen's layout to the fields of a BuyFragment target for the ButterKnife view
 * binder. bind runs first. It finds each required view in the source by id, casts it to the
 * field's type and stores it on the target. For the clickable views it also attaches a click
 * listener that forwards to the target's onClick. unbind clears every field bound here, so the
 * target stops referring to the views. Fields stay null until bind runs and must not be read after
 * unbind.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class BuyFragment$$ViewBinder<T extends BuyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description names the field (and the click method where there is one). ButterKnife
   * puts it in the error it raises when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before the variable moves on to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.small_name, "field 'smallName'");
    target.smallName = finder.castView(view, R.id.small_name, "field 'smallName'");
    view = finder.findRequiredView(source, R.id.now_price, "field 'nowPrice'");
    target.nowPrice = finder.castView(view, R.id.now_price, "field 'nowPrice'");
    view = finder.findRequiredView(source, R.id.change_integer, "field 'changeInteger'");
    target.changeInteger = finder.castView(view, R.id.change_integer, "field 'changeInteger'");
    view = finder.findRequiredView(source, R.id.change_ratio, "field 'changeRatio'");
    target.changeRatio = finder.castView(view, R.id.change_ratio, "field 'changeRatio'");
    // imgRefresh, name, priceReduce, priceAdd, timeReduce, timeAdd and buy are each stored as a
    // field and also made clickable. All of their clicks go to the same target.onClick(View),
    // which switches on the view id.
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onClick'");
    target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // step or buy button acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price_reduce, "field 'priceReduce' and method 'onClick'");
    target.priceReduce = finder.castView(view, R.id.price_reduce, "field 'priceReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.price_add, "field 'priceAdd' and method 'onClick'");
    target.priceAdd = finder.castView(view, R.id.price_add, "field 'priceAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.time_reduce, "field 'timeReduce' and method 'onClick'");
    target.timeReduce = finder.castView(view, R.id.time_reduce, "field 'timeReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.time_add, "field 'timeAdd' and method 'onClick'");
    target.timeAdd = finder.castView(view, R.id.time_add, "field 'timeAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_top_linear, "field 'buyTopLinear' and method 'onClick'");
    target.buyTopLinear = finder.castView(view, R.id.buy_top_linear, "field 'buyTopLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // buyTopLinear is the one view routed to the no-argument onClick(). The clicked view is
        // dropped, and the fragment reloads the quote for its current product.
        target.onClick();
      }
    });
    // From here, views without a listener are only stored for the fragment to fill in.
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    view = finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClick'");
    target.buy = finder.castView(view, R.id.buy, "field 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.details_sell_list, "field 'detailsSellList'");
    target.detailsSellList = finder.castView(view, R.id.details_sell_list, "field 'detailsSellList'");
    view = finder.findRequiredView(source, R.id.details_buy_list, "field 'detailsBuyList'");
    target.detailsBuyList = finder.castView(view, R.id.details_buy_list, "field 'detailsBuyList'");
    view = finder.findRequiredView(source, R.id.tenlow, "field 'tenlow'");
    target.tenlow = finder.castView(view, R.id.tenlow, "field 'tenlow'");
    view = finder.findRequiredView(source, R.id.tenlow_price, "field 'tenlowPrice'");
    target.tenlowPrice = finder.castView(view, R.id.tenlow_price, "field 'tenlowPrice'");
    view = finder.findRequiredView(source, R.id.tenup, "field 'tenup'");
    target.tenup = finder.castView(view, R.id.tenup, "field 'tenup'");
    view = finder.findRequiredView(source, R.id.tenup_price, "field 'tenupPrice'");
    target.tenupPrice = finder.castView(view, R.id.tenup_price, "field 'tenupPrice'");
    view = finder.findRequiredView(source, R.id.pop_total_price, "field 'popTotalPrice'");
    target.popTotalPrice = finder.castView(view, R.id.pop_total_price, "field 'popTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.ll_canbuynum, "field 'llCanbuynum'");
    target.llCanbuynum = finder.castView(view, R.id.ll_canbuynum, "field 'llCanbuynum'");
    view = finder.findRequiredView(source, R.id.buy_scrollview, "field 'buyScrollview'");
    target.buyScrollview = finder.castView(view, R.id.buy_scrollview, "field 'buyScrollview'");
  }

  /**
   * Sets each of the 26 fields bound above back to null. The listeners stay on the views
   * themselves, so a click delivered after this can still reach the target while its view fields
   * are null.
   */
  @Override public void unbind(T target) {
    target.smallName = null;
    target.nowPrice = null;
    target.changeInteger = null;
    target.changeRatio = null;
    target.imgRefresh = null;
    target.name = null;
    target.priceReduce = null;
    target.price = null;
    target.priceAdd = null;
    target.timeReduce = null;
    target.time = null;
    target.timeAdd = null;
    target.buyTopLinear = null;
    target.contentView = null;
    target.commonstatusview = null;
    target.buy = null;
    target.detailsSellList = null;
    target.detailsBuyList = null;
    target.tenlow = null;
    target.tenlowPrice = null;
    target.tenup = null;
    target.tenupPrice = null;
    target.popTotalPrice = null;
    target.tvNum = null;
    target.llCanbuynum = null;
    target.buyScrollview = null;
  }
}
