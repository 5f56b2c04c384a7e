/*
 * Connects DetailsActivity's layout views to its fields and sends their taps to its click handler,
 * following ButterKnife's ViewBinder contract. bind looks up each id with the finder, casts the
 * view to the declared type of the field it is stored in, and writes it onto the target. For ids
 * that also take taps, bind sets a debouncing listener whose doClick passes the tapped view to
 * target.onClick. unbind later sets the same fields back to null. bind must run once the layout
 * holding all these ids is present, and unbind must come after bind on the same target; the class
 * keeps no state of its own beyond the target's fields.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

/**
 * T is bounded by DetailsActivity, so a subclass can be bound through the same binder. Each field
 * assigned below must be visible from this package, because it is written directly as target.field
 * rather than through a setter.
 */
public class DetailsActivity$$ViewBinder<T extends com.ixlelin.why.ui.activity.main.DetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object searched for views, and finder supplies the lookup strategy for it.
     * Fields are filled strictly top to bottom with no rollback. If any required id is absent,
     * findRequiredView throws, and bind stops at that point. For example, if R.id.banner could not
     * be found, every field up to tvTradeNum would already be set, banner and everything after it
     * would keep its old value, and no listener from prebuy_close onward would be installed.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference, used only for views that get both a field and a listener, so the
        // listener is attached to exactly the view that was just looked up and cast. Each such
        // block must keep the order lookup, cast, then listener, because the next block overwrites
        // this variable.
        View view;
        // The description string appears only in the exception message. It names both the field
        // and the handler, so a missing id reports every binding that depends on it.
        view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        // The target type of the cast comes from the declared type of llBackimg, through generic
        // inference. If the layout puts a view of another class under this id, bind fails at this
        // assignment rather than later, when the field is used.
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // The library's debouncing listener turns itself off on the first tap and posts a runnable
        // to the view that turns it back on. It only then calls doClick. The on/off flag is shared
        // by every such listener, so a second tap on any bound view before that runnable runs is
        // dropped.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    // p0 is the view that was tapped. Every handler in this binder forwards to the
                    // same target.onClick, so onClick has to branch on p0's id to tell the buttons
                    // apart.
                    public void doClick(android.view.View p0) {
                        // target is captured from bind's final parameter. As a result, the
                        // listener keeps a reference to the activity for as long as the view holds
                        // the listener.
                        target.onClick(p0);
                    }
                });
        // Views that need no click handling use this one-expression form. The lookup and cast are
        // the same as above, but the result goes straight into the field, and the scratch view
        // variable is left alone.
        target.detailsTv = finder.castView((View) finder.findRequiredView(source, R.id.details_tv, "field 'detailsTv'"), R.id.details_tv, "field 'detailsTv'");
        target.tvTopNewPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_new_price, "field 'tvTopNewPrice'"), R.id.tv_top_new_price, "field 'tvTopNewPrice'");
        target.tvTopUpnumPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_upnum_price, "field 'tvTopUpnumPrice'"), R.id.tv_top_upnum_price, "field 'tvTopUpnumPrice'");
        target.tvTopUpradioPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_upradio_price, "field 'tvTopUpradioPrice'"), R.id.tv_top_upradio_price, "field 'tvTopUpradioPrice'");
        target.tvHeightPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_height_price, "field 'tvHeightPrice'"), R.id.tv_height_price, "field 'tvHeightPrice'");
        target.tvLowPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_low_price, "field 'tvLowPrice'"), R.id.tv_low_price, "field 'tvLowPrice'");
        target.tvTodayPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_today_price, "field 'tvTodayPrice'"), R.id.tv_today_price, "field 'tvTodayPrice'");
        target.tvChangeNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_change_num, "field 'tvChangeNum'"), R.id.tv_change_num, "field 'tvChangeNum'");
        target.tvNewPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_new_price, "field 'tvNewPrice'"), R.id.tv_new_price, "field 'tvNewPrice'");
        target.tvChangePrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_change_price, "field 'tvChangePrice'"), R.id.tv_change_price, "field 'tvChangePrice'");
        // detail_chart is stored as a field and is also tappable, so its taps reach onClick just
        // like the back button's taps.
        view = (View) finder.findRequiredView(source, R.id.detail_chart, "field 'detailChart' and method 'onClick'");
        target.detailChart = finder.castView(view, R.id.detail_chart, "field 'detailChart'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // The three list views are bound only as fields. They are filled and scrolled by the
        // activity's own code, not through this binder.
        target.detailsTradeList = finder.castView((View) finder.findRequiredView(source, R.id.details_trade_list, "field 'detailsTradeList'"), R.id.details_trade_list, "field 'detailsTradeList'");
        target.detailsSellList = finder.castView((View) finder.findRequiredView(source, R.id.details_sell_list, "field 'detailsSellList'"), R.id.details_sell_list, "field 'detailsSellList'");
        target.detailsBuyList = finder.castView((View) finder.findRequiredView(source, R.id.details_buy_list, "field 'detailsBuyList'"), R.id.details_buy_list, "field 'detailsBuyList'");
        target.detailsScrollview = finder.castView((View) finder.findRequiredView(source, R.id.details_scrollview, "field 'detailsScrollview'"), R.id.details_scrollview, "field 'detailsScrollview'");
        target.group = finder.castView((View) finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
        target.llDetailTrade = finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_trade, "field 'llDetailTrade'"), R.id.ll_detail_trade, "field 'llDetailTrade'");
        // The field name and the id are independent here: barChart is bound from R.id.detail_bar.
        // Renaming either one means changing its own side of this line, and the description keeps
        // the field's name.
        target.barChart = finder.castView((View) finder.findRequiredView(source, R.id.detail_bar, "field 'barChart'"), R.id.detail_bar, "field 'barChart'");
        target.refreshView = finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
        target.topGroup = finder.castView((View) finder.findRequiredView(source, R.id.top_group, "field 'topGroup'"), R.id.top_group, "field 'topGroup'");
        // The id detail_Kchart contains an uppercase K, and it must match the R constant exactly.
        // A change in case in the layout would make this lookup fail at startup of bind.
        view = (View) finder.findRequiredView(source, R.id.detail_Kchart, "field 'detailKchart' and method 'onClick'");
        target.detailKchart = finder.castView(view, R.id.detail_Kchart, "field 'detailKchart'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // detailKbar and detailKbar_num are bound to separate ids and can be updated independently
        // of each other.
        target.detailKbar = finder.castView((View) finder.findRequiredView(source, R.id.detail_Kbar, "field 'detailKbar'"), R.id.detail_Kbar, "field 'detailKbar'");
        target.detailKbar_num = finder.castView((View) finder.findRequiredView(source, R.id.detail_Kbar_num, "field 'detailKbar_num'"), R.id.detail_Kbar_num, "field 'detailKbar_num'");
        target.llKline = finder.castView((View) finder.findRequiredView(source, R.id.ll_kline, "field 'llKline'"), R.id.ll_kline, "field 'llKline'");
        target.llChart = finder.castView((View) finder.findRequiredView(source, R.id.ll_chart, "field 'llChart'"), R.id.ll_chart, "field 'llChart'");
        target.llMinuteline = finder.castView((View) finder.findRequiredView(source, R.id.ll_minuteline, "field 'llMinuteline'"), R.id.ll_minuteline, "field 'llMinuteline'");
        // This block binds pairs: each tvPop… text view has a matching popLl… container, one pair
        // per value, ending with rvLeft. Adding a value means adding both halves here and both
        // null assignments in unbind.
        target.popTime = finder.castView((View) finder.findRequiredView(source, R.id.pop_time, "field 'popTime'"), R.id.pop_time, "field 'popTime'");
        target.tvPopOpen = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_open, "field 'tvPopOpen'"), R.id.tv_pop_open, "field 'tvPopOpen'");
        target.popLlOpen = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_open, "field 'popLlOpen'"), R.id.pop_ll_open, "field 'popLlOpen'");
        target.tvPopHigh = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_high, "field 'tvPopHigh'"), R.id.tv_pop_high, "field 'tvPopHigh'");
        target.popLlHigh = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_high, "field 'popLlHigh'"), R.id.pop_ll_high, "field 'popLlHigh'");
        target.tvPopLow = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_low, "field 'tvPopLow'"), R.id.tv_pop_low, "field 'tvPopLow'");
        target.popLlLow = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_low, "field 'popLlLow'"), R.id.pop_ll_low, "field 'popLlLow'");
        target.tvPopYclose = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_yclose, "field 'tvPopYclose'"), R.id.tv_pop_yclose, "field 'tvPopYclose'");
        target.popLlYclose = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_yclose, "field 'popLlYclose'"), R.id.pop_ll_yclose, "field 'popLlYclose'");
        target.tvPopUplownum = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplownum, "field 'tvPopUplownum'"), R.id.tv_pop_uplownum, "field 'tvPopUplownum'");
        target.popLlUplownum = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_uplownum, "field 'popLlUplownum'"), R.id.pop_ll_uplownum, "field 'popLlUplownum'");
        target.tvPopUplowradio = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplowradio, "field 'tvPopUplowradio'"), R.id.tv_pop_uplowradio, "field 'tvPopUplowradio'");
        target.popLlUplowradio = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_uplowradio, "field 'popLlUplowradio'"), R.id.pop_ll_uplowradio, "field 'popLlUplowradio'");
        target.tvPopTradenum = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradenum, "field 'tvPopTradenum'"), R.id.tv_pop_tradenum, "field 'tvPopTradenum'");
        target.popLlTradenum = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_tradenum, "field 'popLlTradenum'"), R.id.pop_ll_tradenum, "field 'popLlTradenum'");
        target.tvPopTradetotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradetotal, "field 'tvPopTradetotal'"), R.id.tv_pop_tradetotal, "field 'tvPopTradetotal'");
        target.popLlTradetotal = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_tradetotal, "field 'popLlTradetotal'"), R.id.pop_ll_tradetotal, "field 'popLlTradetotal'");
        target.rvLeft = finder.castView((View) finder.findRequiredView(source, R.id.rv_left, "field 'rvLeft'"), R.id.rv_left, "field 'rvLeft'");
        // This block mirrors the set above it one for one, each name carrying a 1 suffix and its
        // own id, and ends with rvRight. The two sets share no views, so changing one leaves the
        // other untouched.
        target.popTime1 = finder.castView((View) finder.findRequiredView(source, R.id.pop_time1, "field 'popTime1'"), R.id.pop_time1, "field 'popTime1'");
        target.tvPopOpen1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_open1, "field 'tvPopOpen1'"), R.id.tv_pop_open1, "field 'tvPopOpen1'");
        target.popLlOpen1 = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_open1, "field 'popLlOpen1'"), R.id.pop_ll_open1, "field 'popLlOpen1'");
        target.tvPopHigh1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_high1, "field 'tvPopHigh1'"), R.id.tv_pop_high1, "field 'tvPopHigh1'");
        target.popLlHigh1 = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_high1, "field 'popLlHigh1'"), R.id.pop_ll_high1, "field 'popLlHigh1'");
        target.tvPopLow1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_low1, "field 'tvPopLow1'"), R.id.tv_pop_low1, "field 'tvPopLow1'");
        target.popLlLow1 = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_low1, "field 'popLlLow1'"), R.id.pop_ll_low1, "field 'popLlLow1'");
        target.tvPopYclose1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_yclose1, "field 'tvPopYclose1'"), R.id.tv_pop_yclose1, "field 'tvPopYclose1'");
        target.popLlYclose1 = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_yclose1, "field 'popLlYclose1'"), R.id.pop_ll_yclose1, "field 'popLlYclose1'");
        target.tvPopUplownum1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplownum1, "field 'tvPopUplownum1'"), R.id.tv_pop_uplownum1, "field 'tvPopUplownum1'");
        target.popLlUplownum1 = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_uplownum1, "field 'popLlUplownum1'"), R.id.pop_ll_uplownum1, "field 'popLlUplownum1'");
        target.tvPopUplowradio1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_uplowradio1, "field 'tvPopUplowradio1'"), R.id.tv_pop_uplowradio1, "field 'tvPopUplowradio1'");
        target.popLlUplowradio1 = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_uplowradio1, "field 'popLlUplowradio1'"), R.id.pop_ll_uplowradio1, "field 'popLlUplowradio1'");
        target.tvPopTradenum1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradenum1, "field 'tvPopTradenum1'"), R.id.tv_pop_tradenum1, "field 'tvPopTradenum1'");
        target.popLlTradenum1 = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_tradenum1, "field 'popLlTradenum1'"), R.id.pop_ll_tradenum1, "field 'popLlTradenum1'");
        target.tvPopTradetotal1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_pop_tradetotal1, "field 'tvPopTradetotal1'"), R.id.tv_pop_tradetotal1, "field 'tvPopTradetotal1'");
        target.popLlTradetotal1 = finder.castView((View) finder.findRequiredView(source, R.id.pop_ll_tradetotal1, "field 'popLlTradetotal1'"), R.id.pop_ll_tradetotal1, "field 'popLlTradetotal1'");
        target.rvRight = finder.castView((View) finder.findRequiredView(source, R.id.rv_right, "field 'rvRight'"), R.id.rv_right, "field 'rvRight'");
        target.tvTradeNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_num, "field 'tvTradeNum'"), R.id.tv_trade_num, "field 'tvTradeNum'");
        // banner and comment_list start a run of plain field bindings. The two house-description
        // containers and their text views are bound separately, with linear_down and linear_up
        // between them.
        target.banner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.comment_list = finder.castView((View) finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'"), R.id.comment_list, "field 'comment_list'");
        target.linear_house_intro = finder.castView((View) finder.findRequiredView(source, R.id.linear_house_intro, "field 'linear_house_intro'"), R.id.linear_house_intro, "field 'linear_house_intro'");
        target.houseDescription = finder.castView((View) finder.findRequiredView(source, R.id.house_description, "field 'houseDescription'"), R.id.house_description, "field 'houseDescription'");
        target.linear_down = finder.castView((View) finder.findRequiredView(source, R.id.linear_down, "field 'linear_down'"), R.id.linear_down, "field 'linear_down'");
        target.linear_house_intro2 = finder.castView((View) finder.findRequiredView(source, R.id.linear_house_intro2, "field 'linear_house_intro2'"), R.id.linear_house_intro2, "field 'linear_house_intro2'");
        target.house_description2 = finder.castView((View) finder.findRequiredView(source, R.id.house_description2, "field 'house_description2'"), R.id.house_description2, "field 'house_description2'");
        target.linear_up = finder.castView((View) finder.findRequiredView(source, R.id.linear_up, "field 'linear_up'"), R.id.linear_up, "field 'linear_up'");
        target.bottomWave = finder.castView((View) finder.findRequiredView(source, R.id.bottom_wave, "field 'bottomWave'"), R.id.bottom_wave, "field 'bottomWave'");
        // prebuy_close is the first of the tappable views in this part of the layout. Like the
        // rest, its tap reaches onClick only through the shared debouncing gate.
        view = (View) finder.findRequiredView(source, R.id.prebuy_close, "field 'prebuyClose' and method 'onClick'");
        target.prebuyClose = finder.castView(view, R.id.prebuy_close, "field 'prebuyClose'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        target.popTotalPrice = finder.castView((View) finder.findRequiredView(source, R.id.pop_total_price, "field 'popTotalPrice'"), R.id.pop_total_price, "field 'popTotalPrice'");
        // price_reduce and price_add surround the plain price field. Only the two buttons get
        // listeners, so onClick receives the buttons' views, never the price view itself.
        view = (View) finder.findRequiredView(source, R.id.price_reduce, "field 'priceReduce' and method 'onClick'");
        target.priceReduce = finder.castView(view, R.id.price_reduce, "field 'priceReduce'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        target.price = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
        view = (View) finder.findRequiredView(source, R.id.price_add, "field 'priceAdd' and method 'onClick'");
        target.priceAdd = finder.castView(view, R.id.price_add, "field 'priceAdd'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // time_reduce and time_add repeat the same pattern around the time field. Together with
        // the price buttons, that makes four adjacent handlers, each of which onClick must
        // recognise by id.
        view = (View) finder.findRequiredView(source, R.id.time_reduce, "field 'timeReduce' and method 'onClick'");
        target.timeReduce = finder.castView(view, R.id.time_reduce, "field 'timeReduce'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        target.time = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.time_add, "field 'timeAdd' and method 'onClick'");
        target.timeAdd = finder.castView(view, R.id.time_add, "field 'timeAdd'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // These fields, through detailBuyLinear, are bound without listeners. Only their contents
        // and visibility can be changed through them, not their tap handling.
        target.tenlowPrice = finder.castView((View) finder.findRequiredView(source, R.id.tenlow_price, "field 'tenlowPrice'"), R.id.tenlow_price, "field 'tenlowPrice'");
        target.tenupPrice = finder.castView((View) finder.findRequiredView(source, R.id.tenup_price, "field 'tenupPrice'"), R.id.tenup_price, "field 'tenupPrice'");
        target.sellBuyNumTxt = finder.castView((View) finder.findRequiredView(source, R.id.sell_buy_num_txt, "field 'sellBuyNumTxt'"), R.id.sell_buy_num_txt, "field 'sellBuyNumTxt'");
        target.tvNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        target.llCanbuynum = finder.castView((View) finder.findRequiredView(source, R.id.ll_canbuynum, "field 'llCanbuynum'"), R.id.ll_canbuynum, "field 'llCanbuynum'");
        target.detailBuyLinear = finder.castView((View) finder.findRequiredView(source, R.id.detail_buy_linear, "field 'detailBuyLinear'"), R.id.detail_buy_linear, "field 'detailBuyLinear'");
        // The field prebuyConfim and the id prebuy_confim are used with exactly this spelling. The
        // R constant, the layout and the target's field must all keep this spelling for the
        // binding to compile and resolve.
        view = (View) finder.findRequiredView(source, R.id.prebuy_confim, "field 'prebuyConfim' and method 'onClick'");
        target.prebuyConfim = finder.castView(view, R.id.prebuy_confim, "field 'prebuyConfim'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // prebuyLl sits between the confirm button and the next back control and gets no listener.
        // Taps inside it reach onClick only through the listeners on its child views.
        target.prebuyLl = finder.castView((View) finder.findRequiredView(source, R.id.prebuy_ll, "field 'prebuyLl'"), R.id.prebuy_ll, "field 'prebuyLl'");
        // confirm_backimg is a second back control, separate from ll_backimg, and both forward to
        // the same onClick. The handler must tell them apart by id.
        view = (View) finder.findRequiredView(source, R.id.confirm_backimg, "field 'confirmBackimg' and method 'onClick'");
        target.confirmBackimg = finder.castView(view, R.id.confirm_backimg, "field 'confirmBackimg'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        target.fanName = finder.castView((View) finder.findRequiredView(source, R.id.fan_name, "field 'fanName'"), R.id.fan_name, "field 'fanName'");
        // container_more is tappable, while fanName just before it is bound only as a field.
        view = (View) finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onClick'");
        target.containerMore = finder.castView(view, R.id.container_more, "field 'containerMore'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // These text fields, through personMoney, are bound for display only, and none of them
        // receives taps.
        target.preBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.pre_buy_price, "field 'preBuyPrice'"), R.id.pre_buy_price, "field 'preBuyPrice'");
        target.preBuyTime = finder.castView((View) finder.findRequiredView(source, R.id.pre_buy_time, "field 'preBuyTime'"), R.id.pre_buy_time, "field 'preBuyTime'");
        target.preBuyJinge = finder.castView((View) finder.findRequiredView(source, R.id.pre_buy_jinge, "field 'preBuyJinge'"), R.id.pre_buy_jinge, "field 'preBuyJinge'");
        target.preBuyShouxufei = finder.castView((View) finder.findRequiredView(source, R.id.pre_buy_shouxufei, "field 'preBuyShouxufei'"), R.id.pre_buy_shouxufei, "field 'preBuyShouxufei'");
        target.personMoney = finder.castView((View) finder.findRequiredView(source, R.id.person_money, "field 'personMoney'"), R.id.person_money, "field 'personMoney'");
        // buyCheck is bound only as a field. The surrounding ll_buy_check below carries the
        // listener, so tapping the row, not only the check view, reaches onClick.
        target.buyCheck = finder.castView((View) finder.findRequiredView(source, R.id.buy_check, "field 'buyCheck'"), R.id.buy_check, "field 'buyCheck'");
        view = (View) finder.findRequiredView(source, R.id.ll_buy_check, "field 'llBuyCheck' and method 'onClick'");
        target.llBuyCheck = finder.castView(view, R.id.ll_buy_check, "field 'llBuyCheck'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // tv_fenxiang, tv_chengnuo and buy_confim each get their own listener. Because the
        // debounce flag is shared, a fast tap on one right after another is dropped.
        view = (View) finder.findRequiredView(source, R.id.tv_fenxiang, "field 'tvFenxiang' and method 'onClick'");
        target.tvFenxiang = finder.castView(view, R.id.tv_fenxiang, "field 'tvFenxiang'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_chengnuo, "field 'tvChengnuo' and method 'onClick'");
        target.tvChengnuo = finder.castView(view, R.id.tv_chengnuo, "field 'tvChengnuo'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.buy_confim, "field 'buyConfim' and method 'onClick'");
        target.buyConfim = finder.castView(view, R.id.buy_confim, "field 'buyConfim'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // confirmLl, text_price, ll_price and ll_up_down are plain fields, grouped just before the
        // row of relative_* controls.
        target.confirmLl = finder.castView((View) finder.findRequiredView(source, R.id.confirm_ll, "field 'confirmLl'"), R.id.confirm_ll, "field 'confirmLl'");
        target.text_price = finder.castView((View) finder.findRequiredView(source, R.id.text_price, "field 'text_price'"), R.id.text_price, "field 'text_price'");
        target.ll_price = finder.castView((View) finder.findRequiredView(source, R.id.ll_price, "field 'll_price'"), R.id.ll_price, "field 'll_price'");
        target.ll_up_down = finder.castView((View) finder.findRequiredView(source, R.id.ll_up_down, "field 'll_up_down'"), R.id.ll_up_down, "field 'll_up_down'");
        // The four relative_* views each get their own listener. All four forward to onClick, so
        // adding a fifth means binding it here and handling its id there.
        view = (View) finder.findRequiredView(source, R.id.relative_sell, "field 'relative_sell' and method 'onClick'");
        target.relative_sell = finder.castView(view, R.id.relative_sell, "field 'relative_sell'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.relative_share, "field 'relative_share' and method 'onClick'");
        target.relative_share = finder.castView(view, R.id.relative_share, "field 'relative_share'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.relative_booking, "field 'relative_booking' and method 'onClick'");
        target.relative_booking = finder.castView(view, R.id.relative_booking, "field 'relative_booking'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.relative_buy, "field 'relative_buy' and method 'onClick'");
        target.relative_buy = finder.castView(view, R.id.relative_buy, "field 'relative_buy'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // weixinHaoOrGroup and status_buy are the last plain fields. Their names are kept as they
        // are, matching the target's fields.
        target.weixinHaoOrGroup = finder.castView((View) finder.findRequiredView(source, R.id.weixinHaoOrGroup, "field 'weixinHaoOrGroup'"), R.id.weixinHaoOrGroup, "field 'weixinHaoOrGroup'");
        target.status_buy = finder.castView((View) finder.findRequiredView(source, R.id.status_buy, "field 'status_buy'"), R.id.status_buy, "field 'status_buy'");
        // ll_refresh gets a listener but no field. The view is looked up only to attach the
        // handler, yet it is still required, and its description names only the method. unbind has
        // no entry for it because no field refers to it.
        view = (View) finder.findRequiredView(source, R.id.ll_refresh, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * unbind resets every field that bind assigned, in the same order, so the target no longer
     * holds these views. It does not remove any listeners, and it does not touch ll_refresh. Any
     * field added to bind needs a matching line here, or it keeps its view after unbind. Calling
     * bind again reassigns all fields and installs fresh listeners.
     */
    public void unbind(T target) {
        // These nulls need no particular order among themselves. They only have to cover the same
        // set of fields that bind assigned.
        target.llBackimg = null;
        target.detailsTv = null;
        target.tvTopNewPrice = null;
        target.tvTopUpnumPrice = null;
        target.tvTopUpradioPrice = null;
        target.tvHeightPrice = null;
        target.tvLowPrice = null;
        target.tvTodayPrice = null;
        target.tvChangeNum = null;
        target.tvNewPrice = null;
        target.tvChangePrice = null;
        target.detailChart = null;
        target.detailsTradeList = null;
        target.detailsSellList = null;
        target.detailsBuyList = null;
        target.detailsScrollview = null;
        target.group = null;
        target.llDetailTrade = null;
        target.barChart = null;
        target.refreshView = null;
        target.topGroup = null;
        target.detailKchart = null;
        target.detailKbar = null;
        target.detailKbar_num = null;
        target.llKline = null;
        target.llChart = null;
        target.llMinuteline = null;
        // The first pop group's pairs are cleared together, matching the pairs bound in bind.
        target.popTime = null;
        target.tvPopOpen = null;
        target.popLlOpen = null;
        target.tvPopHigh = null;
        target.popLlHigh = null;
        target.tvPopLow = null;
        target.popLlLow = null;
        target.tvPopYclose = null;
        target.popLlYclose = null;
        target.tvPopUplownum = null;
        target.popLlUplownum = null;
        target.tvPopUplowradio = null;
        target.popLlUplowradio = null;
        target.tvPopTradenum = null;
        target.popLlTradenum = null;
        target.tvPopTradetotal = null;
        target.popLlTradetotal = null;
        target.rvLeft = null;
        // The second, 1-suffixed group is cleared separately, and each field is nulled on its own.
        target.popTime1 = null;
        target.tvPopOpen1 = null;
        target.popLlOpen1 = null;
        target.tvPopHigh1 = null;
        target.popLlHigh1 = null;
        target.tvPopLow1 = null;
        target.popLlLow1 = null;
        target.tvPopYclose1 = null;
        target.popLlYclose1 = null;
        target.tvPopUplownum1 = null;
        target.popLlUplownum1 = null;
        target.tvPopUplowradio1 = null;
        target.popLlUplowradio1 = null;
        target.tvPopTradenum1 = null;
        target.popLlTradenum1 = null;
        target.tvPopTradetotal1 = null;
        target.popLlTradetotal1 = null;
        target.rvRight = null;
        target.tvTradeNum = null;
        target.banner = null;
        target.comment_list = null;
        target.linear_house_intro = null;
        target.houseDescription = null;
        target.linear_down = null;
        target.linear_house_intro2 = null;
        target.house_description2 = null;
        target.linear_up = null;
        target.bottomWave = null;
        // Fields that had listeners are nulled here too, but their views keep the listeners that
        // call target.onClick.
        target.prebuyClose = null;
        target.popTotalPrice = null;
        target.priceReduce = null;
        target.price = null;
        target.priceAdd = null;
        target.timeReduce = null;
        target.time = null;
        target.timeAdd = null;
        target.tenlowPrice = null;
        target.tenupPrice = null;
        target.sellBuyNumTxt = null;
        target.tvNum = null;
        target.llCanbuynum = null;
        target.detailBuyLinear = null;
        target.prebuyConfim = null;
        target.prebuyLl = null;
        target.confirmBackimg = null;
        target.fanName = null;
        target.containerMore = null;
        target.preBuyPrice = null;
        target.preBuyTime = null;
        target.preBuyJinge = null;
        target.preBuyShouxufei = null;
        target.personMoney = null;
        target.buyCheck = null;
        target.llBuyCheck = null;
        target.tvFenxiang = null;
        target.tvChengnuo = null;
        target.buyConfim = null;
        target.confirmLl = null;
        target.text_price = null;
        target.ll_price = null;
        target.ll_up_down = null;
        target.relative_sell = null;
        target.relative_share = null;
        target.relative_booking = null;
        target.relative_buy = null;
        target.weixinHaoOrGroup = null;
        // This is the last field bind assigns, so after this line no field set by this binder
        // still points at a view.
        target.status_buy = null;
    }
}
