/*
 * Binds one row of a five-level buy quote list from refreshed price beans. Each row is labelled 买1
 * to 买5 by position, and its price is colored against an opening price set through setOpenPrice.
 * The quantity is shown in red_text, and its text is shrunk when the raw quantity string is longer
 * than 8 characters.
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
 * 买五卖五
 */

public class BuyFiveFragmentAdapter extends CommonAdapter<RefreshPriceModel.Product.BuyFiverListBean> {
    /**
     * Kept separately for the DensityUtil size conversion in convert.
     */
    private Context context;
    private float openPrice;//开盘价
    private String realnum;


    public BuyFiveFragmentAdapter(Context context, List<RefreshPriceModel.Product.BuyFiverListBean> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    public void setOpenPrice(float openPrice) {
        this.openPrice = openPrice;
    }

    @Override
    public void convert(ViewHolder holder, RefreshPriceModel.Product.BuyFiverListBean bean) {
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
        // This match needs exactly four spaces then two dashes; any other price text goes through
        // Float.parseFloat, so it must be numeric.
        if ("    - -".equals(bean.getPrice())) {
            holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.deep_text));
            holder.setTextColor(R.id.num, mContext.getResources().getColor(R.color.deep_text));
        } else {
            holder.setTextColor(R.id.num, mContext.getResources().getColor(R.color.red_text));
            if (openPrice > Float.parseFloat(bean.getPrice())) {
                holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.green));
            } else if (openPrice < Float.parseFloat(bean.getPrice())) {
                holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.red_text));
            } else {
                holder.setTextColor(R.id.price, mContext.getResources().getColor(R.color.deep_text));
            }
        }
        // Length is taken from getNum, while the displayed text comes from getNumStr. For example,
        // a 9-character num switches to the size DensityUtil.px2sp returns for 40 px, while an
        // 8-character num keeps the layout's size.
        if (bean.getNum().length() > 8) {
            holder.setTextSize(R.id.num, DensityUtil.px2sp(context, 40));
        }
        holder.setText(R.id.price, bean.getPrice());
        holder.setText(R.id.num, bean.getNumStr());
    }
}
