/*
 * Binds SellFragment's layout to its fields. bind looks up each of 26 ids in the source, casts the
 * view into the matching target field, and for seven of them also attaches a ButterKnife
 * debouncing click listener. Six of those listeners forward the view to target.onClick(View),
 * which switches on the id, and the quote header's listener calls target.onClick() instead. unbind
 * nulls the same 26 fields, so any code that reads them must run between bind and unbind.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;

public class SellFragment$$ViewBinder<T extends SellFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The last argument of each findRequiredView and castView call is the description ButterKnife
   * puts in its error when an id is missing from the inflated layout or has the wrong type. A
   * layout without any of these ids therefore makes bind throw instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup, so each listener must be attached right after
    // its own lookup, before view is reassigned to the next id.
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The debouncing base class drops clicks that arrive before it has re-enabled itself, so rapid
    // repeated taps on these buttons can be filtered out before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_reduce, "field 'priceReduce' and method 'onClick'");
    target.priceReduce = finder.castView(view, R.id.price_reduce, "field 'priceReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no handler, such as the price field, are only looked up and cast. Their behaviour
    // is wired later by the fragment's initView and text watchers.
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.price_add, "field 'priceAdd' and method 'onClick'");
    target.priceAdd = finder.castView(view, R.id.price_add, "field 'priceAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_reduce, "field 'timeReduce' and method 'onClick'");
    target.timeReduce = finder.castView(view, R.id.time_reduce, "field 'timeReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.time_add, "field 'timeAdd' and method 'onClick'");
    target.timeAdd = finder.castView(view, R.id.time_add, "field 'timeAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sell_btn, "field 'sellBtn' and method 'onClick'");
    target.sellBtn = finder.castView(view, R.id.sell_btn, "field 'sellBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    view = finder.findRequiredView(source, R.id.small_name, "field 'smallName'");
    target.smallName = finder.castView(view, R.id.small_name, "field 'smallName'");
    view = finder.findRequiredView(source, R.id.now_price, "field 'nowPrice'");
    target.nowPrice = finder.castView(view, R.id.now_price, "field 'nowPrice'");
    view = finder.findRequiredView(source, R.id.change_integer, "field 'changeInteger'");
    target.changeInteger = finder.castView(view, R.id.change_integer, "field 'changeInteger'");
    view = finder.findRequiredView(source, R.id.change_ratio, "field 'changeRatio'");
    target.changeRatio = finder.castView(view, R.id.change_ratio, "field 'changeRatio'");
    // imgRefresh is the icon that a tap on the quote header spins. The fragment clears its
    // animation 300 ms after each quote request finishes.
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'");
    target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    view = finder.findRequiredView(source, R.id.buy_top_linear, "field 'buyTopLinear' and method 'onClick'");
    target.buyTopLinear = finder.castView(view, R.id.buy_top_linear, "field 'buyTopLinear'");
    // Unlike the six listeners above, this one drops the view argument and calls the no-argument
    // onClick(), which starts the refresh spin and requests a new quote.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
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
    view = finder.findRequiredView(source, R.id.sell_scrollview, "field 'sellScrollview'");
    target.sellScrollview = finder.castView(view, R.id.sell_scrollview, "field 'sellScrollview'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order. The click listeners stay on
   * the views, and only the fragment's references are cleared.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.priceReduce = null;
    target.price = null;
    target.priceAdd = null;
    target.timeReduce = null;
    target.time = null;
    target.timeAdd = null;
    target.sellBtn = null;
    target.contentView = null;
    target.commonstatusview = null;
    target.smallName = null;
    target.nowPrice = null;
    target.changeInteger = null;
    target.changeRatio = null;
    target.imgRefresh = null;
    target.buyTopLinear = null;
    target.detailsSellList = null;
    target.detailsBuyList = null;
    target.tenlow = null;
    target.tenlowPrice = null;
    target.tenup = null;
    target.tenupPrice = null;
    target.popTotalPrice = null;
    target.tvNum = null;
    target.llCanbuynum = null;
    target.sellScrollview = null;
  }
}
