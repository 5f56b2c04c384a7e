/*
 * Binds delegate orders through CommonAdapter.convert, filling six text views from order fields
 * plus a status text and a type text. The order status decides the status text and one color
 * applied to all eight views. Status 0 or 4 shows 已报 in red for type "1" and blue otherwise.
 * Status 1 shows 废单 and status 2 shows 已成, both in base_text.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.DelegateModel;

import java.util.List;

/**
 * 查询委托adapter
 */
public class QueryDelegateAdapter extends CommonAdapter<DelegateModel.LISTBean> {

    /**
     * Kept between convert calls rather than local. A status outside 0, 1, 2 and 4 therefore
     * reuses the previous call's color, or 0 before any call.
     */
    private int color;
    public QueryDelegateAdapter(Context context, List<DelegateModel.LISTBean> mDatas, int item_trade_sold) {
        super(context, mDatas, item_trade_sold);
    }

    @Override
    public void convert(ViewHolder helper, DelegateModel.LISTBean item) {
        helper.setText(R.id.trade_name, item.getInvestorsName());
        helper.setText(R.id.trade_code, item.getInvestorsCode());
        // Order price goes to trade_have_num, order date to trade_now_price, order number to
        // trade_can_sell and actual number to trade_person_cost.
        helper.setText(R.id.trade_have_num, item.getOrderPrice());
        helper.setText(R.id.trade_now_price, item.getOrderDate());
        helper.setText(R.id.trade_can_sell, item.getOrderNum());
        helper.setText(R.id.trade_person_cost, item.getActualNumber());
        if ("0".equals(item.getOrderStatus()) || "4".equals(item.getOrderStatus())) {
            helper.setText(R.id.trade_change_ratio, "已报");
            if ("1".equals(item.getType())) {
                helper.setText(R.id.trade_change_price, "购买");
                color = mContext.getResources().getColor(R.color.red_text);
            } else {
                helper.setText(R.id.trade_change_price, "转让");
                color = mContext.getResources().getColor(R.color.blue);
            }
        } else if ("1".equals(item.getOrderStatus())) {
            //废单
            helper.setText(R.id.trade_change_ratio, "废单");
            color = mContext.getResources().getColor(R.color.base_text);
        } else if ("2".equals(item.getOrderStatus())) {
            //已成
            helper.setText(R.id.trade_change_ratio, "已成");
            color = mContext.getResources().getColor(R.color.base_text);
        }

        // Sets the type text for every status, including those that skip the 0 or 4 branch. Type
        // "1" shows 购买 and anything else shows 转让.
        if ("1".equals(item.getType())) {
            helper.setText(R.id.trade_change_price, "购买");
        } else {
            helper.setText(R.id.trade_change_price, "转让");
        }
        // The one color chosen above is applied to all eight text views.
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
