/*
 * Fills one row of an order list from a DelegateModel.LISTBean: six text fields copied straight
 * from the item, then a status label and a side label, with one color applied to all eight texts.
 * The color depends on orderStatus and, for statuses 0 and 4, on type, while the final side label
 * is always set from type alone.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.DelegateModel;

import java.util.List;

public class DelegateAdapter extends CommonAdapter<DelegateModel.LISTBean> {
    public DelegateAdapter(Context context, List<DelegateModel.LISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Kept across convert calls; an orderStatus outside 0, 1, 2 and 4 leaves the color chosen for
     * the previous row.
     */
    private int color;

    @Override
    public void convert(ViewHolder holder, DelegateModel.LISTBean tradeView) {
        holder.setText(R.id.trade_name, tradeView.getInvestorsName());
        holder.setText(R.id.trade_code, tradeView.getInvestorsCode());
        holder.setText(R.id.trade_have_num, tradeView.getOrderPrice());
        holder.setText(R.id.trade_now_price, tradeView.getOrderDate());
        holder.setText(R.id.trade_can_sell, tradeView.getOrderNum());
        holder.setText(R.id.trade_person_cost, tradeView.getActualNumber());

        // Statuses 0 and 4 both read "已报" and use red for type "1", blue otherwise; statuses 1 and
        // 2 use the base text color.
        if ("0".equals(tradeView.getOrderStatus()) || "4".equals(tradeView.getOrderStatus())) {
            holder.setText(R.id.trade_change_ratio, "已报");
            if ("1".equals(tradeView.getType())) {
                holder.setText(R.id.trade_change_price, "购买");
                color = mContext.getResources().getColor(R.color.red_text);
            } else {
                holder.setText(R.id.trade_change_price, "转让");
                color = mContext.getResources().getColor(R.color.blue);
            }
        } else if ("1".equals(tradeView.getOrderStatus())) {
            holder.setText(R.id.trade_change_ratio, "废单");
            color = mContext.getResources().getColor(R.color.base_text);
        } else if ("2".equals(tradeView.getOrderStatus())) {
            holder.setText(R.id.trade_change_ratio, "已成");
            color = mContext.getResources().getColor(R.color.base_text);

        }
        // Runs after the status branch and replaces the side text set there, so type "1" always
        // ends as "买入".
        if ("1".equals(tradeView.getType())){
            holder.setText(R.id.trade_change_price,"买入");
        }else {
            holder.setText(R.id.trade_change_price,"转让");
        }
        holder.setTextColor(R.id.trade_name, color);
        holder.setTextColor(R.id.trade_code, color);
        holder.setTextColor(R.id.trade_have_num, color);
        holder.setTextColor(R.id.trade_now_price, color);
        holder.setTextColor(R.id.trade_can_sell, color);
        holder.setTextColor(R.id.trade_person_cost, color);
        holder.setTextColor(R.id.trade_change_price, color);
        holder.setTextColor(R.id.trade_change_ratio, color);
    }

}
