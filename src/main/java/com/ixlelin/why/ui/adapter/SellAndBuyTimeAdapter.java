/*
 * Binds time-and-sale entries (time, price, quantity) to rows and colors them against a base price
 * set through setBaseFloat. A price below the base is green, an equal price is deep_text and a
 * higher price is red_text. The quantity color follows the entry type: "S" green, "B" red_text,
 * "N" deep_text. An entry whose price is the placeholder string is drawn entirely in deep_text.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.DetailModel;

import java.util.List;

public class SellAndBuyTimeAdapter extends CommonAdapter<DetailModel.OBJECTBean.BuyAndSellerListBean> {
    /**
     * Reference price for coloring. It stays 0 until setBaseFloat is called, and while it is 0
     * every positive price is colored red_text.
     */
    private float mBase;

    public SellAndBuyTimeAdapter(Context context, List<DetailModel.OBJECTBean.BuyAndSellerListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    public void setBaseFloat(float base) {
        mBase = base;
    }

    @Override
    public void convert(ViewHolder helper, DetailModel.OBJECTBean.BuyAndSellerListBean item) {
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.price, item.getPrice());
        helper.setText(R.id.num, item.getNum());
        helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.deep_text));

        // The exact placeholder string, spaces included, is checked first so that Float.parseFloat
        // only sees real prices. Any other non-numeric price would throw NumberFormatException.
        if ("     -  -".equals(item.getPrice())){
            helper.setTextColor(R.id.price,mContext.getResources().getColor(R.color.deep_text));
            helper.setTextColor(R.id.time,mContext.getResources().getColor(R.color.deep_text));
            helper.setTextColor(R.id.num, mContext.getResources().getColor(R.color.deep_text));
        }else {
            // For example, with base 10.5 a price "10.2" is green, "10.5" is deep_text and "10.8"
            // is red_text.
            if (Float.parseFloat(item.getPrice()) < mBase) {
                helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.green));
            } else if (Float.parseFloat(item.getPrice()) == mBase) {
                helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.deep_text));
            } else {
                helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.red_text));
            }

            // Types other than "S", "B" and "N" set no quantity color here.
            if ("S".equals(item.getType())) {
                helper.setTextColor(R.id.num, mContext.getResources().getColor(R.color.green));
            }

            if ("B".equals(item.getType())) {
                helper.setTextColor(R.id.num, mContext.getResources().getColor(R.color.red_text));
            }

            if ("N".equals(item.getType())) {
                helper.setTextColor(R.id.num, mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }
}
