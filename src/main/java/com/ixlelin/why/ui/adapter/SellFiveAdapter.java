/*
 * Binds five sell-side order levels to rows, labelled from "卖5" down to "卖1", and shows each
 * level's price and quantity strings. Prices are colored against the value given to setOpenPrice:
 * lower is green, higher is red_text, equal is deep_text. Quantities are green. A placeholder
 * price shows both price and quantity in deep_text.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.DetailModel;

import java.util.List;

public class SellFiveAdapter extends CommonAdapter<DetailModel.OBJECTBean.SellFilverListBean> {
    /**
     * Price that each level is compared against. It stays 0 until setOpenPrice is called.
     */
    private float openPrice;
    private String realnum;

    public SellFiveAdapter(Context context, List<DetailModel.OBJECTBean.SellFilverListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    public void setOpenPrice(float openPrice) {
        this.openPrice = openPrice;
    }

    @Override
    public void convert(ViewHolder helper, DetailModel.OBJECTBean.SellFilverListBean item) {
        // mPositon is read from the base adapter. Value 0 maps to "卖5" and 4 maps to "卖1", so the
        // labels count down as it rises. Values outside 0 to 4 write no label.
        if (mPositon == 0) {
            helper.setText(R.id.order, "卖5");
        } else if (mPositon == 1) {
            helper.setText(R.id.order, "卖4");
        } else if (mPositon == 2) {
            helper.setText(R.id.order, "卖3");
        } else if (mPositon == 3) {
            helper.setText(R.id.order, "卖2");
        } else if (mPositon == 4) {
            helper.setText(R.id.order, "卖1");
        }

        // The exact placeholder string is checked before any parsing, so Float.parseFloat only
        // ever sees a numeric price.
        if ("     - -".equals(item.getPrice())){
            helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.deep_text));
            helper.setTextColor(R.id.num, mContext.getResources().getColor(R.color.deep_text));
        }else {
            helper.setTextColor(R.id.num, mContext.getResources().getColor(R.color.green));

            // For example, with openPrice 10.0 a price "9.8" is green, "10.2" is red_text and
            // "10.0" is deep_text.
            if (openPrice > Float.parseFloat(item.getPrice())) {
                helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.green));
            } else if (openPrice < Float.parseFloat(item.getPrice())) {
                helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.red_text));
            } else {
                helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.deep_text));
            }
        }
        // The texts are set after the colors. The price string is shown as received and the
        // quantity comes from numStr.
        helper.setText(R.id.price, item.getPrice());
        helper.setText(R.id.num, item.getNumStr());
    }

}
