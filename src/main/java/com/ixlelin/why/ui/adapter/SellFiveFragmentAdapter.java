/*
 * Binds the five sell-side quote rows. Each row gets a fixed label from its position, a price
 * coloured against the opening price, and a quantity. The owner calls setOpenPrice before the list
 * is bound or refreshed, because convert reads openPrice on every bind and it starts at 0.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.utils.DensityUtil;

import java.util.List;

/**
 * 卖5
 */
public class SellFiveFragmentAdapter extends CommonAdapter<RefreshPriceModel.Product.SellFiverListBean> {
    /**
     * Reference price for the colouring; at its default of 0 any positive price compares greater
     * and shows red.
     */
    private float openPrice;
    private Context context;
    private String realnum;

    public SellFiveFragmentAdapter(Context context, List<RefreshPriceModel.Product.SellFiverListBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context=context;
    }

    public void setOpenPrice(float openPrice){
        this.openPrice=openPrice;
    }

    @Override
    public void convert(ViewHolder holder, RefreshPriceModel.Product.SellFiverListBean pricesListBean) {
        // Positions 0 to 4 map to labels 卖5 down to 卖1, so the first row is the farthest sell
        // level; any other position sets no label.
        if (mPositon == 0) {
            holder.setText(R.id.order, "卖5");
        } else if (mPositon == 1) {
            holder.setText(R.id.order, "卖4");
        } else if (mPositon == 2) {
            holder.setText(R.id.order, "卖3");
        } else if (mPositon == 3) {
            holder.setText(R.id.order, "卖2");
        } else if (mPositon == 4) {
            holder.setText(R.id.order, "卖1");
        }
        // The placeholder "    - -" is matched before parsing because it is not a number; any
        // other price string that Float.parseFloat cannot read throws NumberFormatException.
        if ("    - -".equals(pricesListBean.getPrice())) {
            holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.deep_text));
            holder.setTextColor(R.id.num, mContext.getResources().getColor(R.color.deep_text));
        } else {
            holder.setTextColor(R.id.num, mContext.getResources().getColor(R.color.green));
            // A price below the opening price is green, above it red, and equal to it the neutral
            // colour; with openPrice 10.5, "10.2" is green and "10.8" red.
            if (openPrice > Float.parseFloat(pricesListBean.getPrice())) {
                holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.green));
            } else {
                if (openPrice<Float.parseFloat(pricesListBean.getPrice())){
                    holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.red_text));
                }else{
                    holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.deep_text));
                }

            }
        }
        holder.setText(R.id.price, pricesListBean.getPrice());
        holder.setText(R.id.num, pricesListBean.getNumStr());
        // The length test reads getNum while the shown text comes from getNumStr; above 8
        // characters the size drops to 40 px converted through DensityUtil.px2sp.
        if (pricesListBean.getNum().length() > 8){
            holder.setTextSize(R.id.num,DensityUtil.px2sp(context,40));
        }
    }
}
