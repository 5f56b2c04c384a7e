/*
 * Fills one row of a five-level buy quote list. Each row is labelled 买1 to 买5 by its position and
 * shows a price and a quantity. The price is colored by comparing it with an opening price that
 * callers pass in through setOpenPrice, which stays 0 until then.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.DetailModel;

import java.util.List;

/**
 * 买五卖五的行情
 */

public class BuyFiveAdapter extends CommonAdapter<DetailModel.OBJECTBean.BuyFiverListBean> {
    private float openPrice;//开盘价
    private String realnum;


    public BuyFiveAdapter(Context context, List<DetailModel.OBJECTBean.BuyFiverListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * The value is only read inside convert, so it affects rows bound after this call.
     */
    public void setOpenPrice(float openPrice) {
        this.openPrice = openPrice;
    }

    @Override
    public void convert(ViewHolder holder, DetailModel.OBJECTBean.BuyFiverListBean bean) {
        // Positions past 4 get no new label, so a reused row keeps its previous label.
        if (mPositon == 0) {
            holder.setText(R.id.order, "买1");
        } else if (mPositon == 1) {
            holder.setText(R.id.order, "买2");
        } else if (mPositon == 2) {
            holder.setText(R.id.order, "买3");
        } else if (mPositon == 3) {
            holder.setText(R.id.order, "买4");
        } else if (mPositon == 4) {
            holder.setText(R.id.order, "买5");
        }
        // Only this exact string, five spaces then two dashes, gives both fields the neutral
        // color; any other price must parse as a float below.
        if ("     - -".equals(bean.getPrice())) {
            holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.deep_text));
            holder.setTextColor(R.id.num, mContext.getResources().getColor(R.color.deep_text));
        } else {
            holder.setTextColor(R.id.num, mContext.getResources().getColor(R.color.red_text));
            // Example with openPrice 10.0: a price of 9.8 shows green, 10.2 shows red_text, and
            // 10.0 shows deep_text.
            if (openPrice > Float.parseFloat(bean.getPrice())) {
                holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.green));
            } else if (openPrice < Float.parseFloat(bean.getPrice())) {
                holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.red_text));
            } else {
                holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.deep_text));
            }
        }
        holder.setText(R.id.price, bean.getPrice());
        holder.setText(R.id.num, bean.getNumStr());
    }
}
