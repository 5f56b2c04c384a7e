/*
 * Binds each trade record to one row through the base adapter's convert callback. It writes the
 * investor name, code, date, time, price, quantity and total into fixed text views. The record's
 * type picks a label and a color: "买入" gets the label "购买" in red_text, and "卖出" gets "转让" in
 * blue. That one color is then applied to all eight text views of the row.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.HaveDelegateModel;

import java.util.List;

public class QueryHaveAdapter extends CommonAdapter<HaveDelegateModel.LISTBean> {

    /**
     * Holds the color picked in convert so that the eight setTextColor calls below all use one
     * value.
     */
    private int color;

    public QueryHaveAdapter(Context context, List<HaveDelegateModel.LISTBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, HaveDelegateModel.LISTBean item) {
        helper.setText(R.id.trade_name, item.getInvestorsName());
        helper.setText(R.id.trade_code, item.getInvestorsCode());
        helper.setText(R.id.trade_have_num, item.getActualDate());
        helper.setText(R.id.trade_now_price, item.getActualTime());
        helper.setText(R.id.trade_can_sell, item.getActualPrice());
        helper.setText(R.id.trade_person_cost, item.getActualNumber());
        helper.setText(R.id.trade_change_ratio, item.getActualTotalMoney());
        // Only these two exact type strings set a label and a color. equals is called on the
        // literal, so a null type simply matches neither branch.
        if ("买入".equals(item.getType())) {
            helper.setText(R.id.trade_change_price, "购买");
            color = mContext.getResources().getColor(R.color.red_text);
        } else if ("卖出".equals(item.getType())) {
            helper.setText(R.id.trade_change_price, "转让");
            color = mContext.getResources().getColor(R.color.blue);
        }

        // Every text view in the row gets the same color, so the whole row reads as one buy or
        // transfer entry.
        helper.setTextColor(R.id.trade_name, color);
        helper.setTextColor(R.id.trade_code, color);
        helper.setTextColor(R.id.trade_have_num, color);
        helper.setTextColor(R.id.trade_now_price, color);
        helper.setTextColor(R.id.trade_can_sell, color);
        helper.setTextColor(R.id.trade_person_cost, color);
        helper.setTextColor(R.id.trade_change_price, color);
        helper.setTextColor(R.id.trade_change_ratio, color);
    }

}
