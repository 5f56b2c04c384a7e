/*
 * Binds order records to rows. Each row shows investor name and code, order price, date, quantity
 * and actual number, plus a status label and a type label, all in one color. Status "0" or "4"
 * shows "已报" and colors the row by type: red_text for type "1", blue for anything else. Status "1"
 * shows "废单" and status "2" shows "已成", both in base_text whatever the type.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.RevokeModel;

import java.util.List;

public class RevokeAdapter extends CommonAdapter<RevokeModel.LISTBean> {

    /**
     * Holds the color chosen in convert so that the eight setTextColor calls below use one value.
     */
    private int color;

    public RevokeAdapter(Context context, List<RevokeModel.LISTBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, RevokeModel.LISTBean item) {
        helper.setText(R.id.trade_name, item.getInvestorsName());
        helper.setText(R.id.trade_code, item.getInvestorsCode());
        helper.setText(R.id.trade_have_num, item.getOrderPrice());
        helper.setText(R.id.trade_now_price, item.getOrderDate());
        helper.setText(R.id.trade_can_sell, item.getOrderNum());
        helper.setText(R.id.trade_person_cost, item.getActualNumber());
        // Status "0" and "4" both display as "已报". Only in this case does the order type decide
        // the color.
        if ("0".equals(item.getOrderStatus()) || "4".equals(item.getOrderStatus())) {
            helper.setText(R.id.trade_change_ratio, "已报");

            // Type "1" counts as a buy; any other type, including null, is treated as a transfer.
            if ("1".equals(item.getType())) {
                helper.setText(R.id.trade_change_price, "购买");
                color = mContext.getResources().getColor(R.color.red_text);
            } else {
                helper.setText(R.id.trade_change_price, "转让");
                color = mContext.getResources().getColor(R.color.blue);
            }
        } else if("1".equals(item.getOrderStatus())){
            helper.setText(R.id.trade_change_ratio, "废单");
            color = mContext.getResources().getColor(R.color.base_text);
        }else if("2".equals(item.getOrderStatus())){
            helper.setText(R.id.trade_change_ratio, "已成");
            color = mContext.getResources().getColor(R.color.base_text);
        }
        // The type label is written again after the status branches, so it appears for every
        // status and not only "0" and "4". For those two statuses it repeats the same text.
        if ("1".equals(item.getType())) {
            helper.setText(R.id.trade_change_price, "购买");
        } else {
            helper.setText(R.id.trade_change_price, "转让");
        }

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
