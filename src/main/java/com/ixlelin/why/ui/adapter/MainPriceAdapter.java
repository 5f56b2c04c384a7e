/*
 * Binds house products to rows through CommonAdapter, which calls convert with a ViewHolder helper
 * for each item. Every row shows avatar, name and description. Investors status 0 shows the fixed
 * price and the 申购中 label. Any other status shows the latest order price and the rise or fall
 * ratio, green for uplow status 2 and red otherwise.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.model.AllHouseModel;

import java.util.List;

/**
 *
 * 选房Adapter
 */
public class MainPriceAdapter extends CommonAdapter<AllHouseModel.Product> {

    /**
     * The same list reference that is handed to CommonAdapter.
     */
    private List<AllHouseModel.Product> mDatas;


    public MainPriceAdapter(Context context, List<AllHouseModel.Product> mDatas, int item_layout) {
        super(context, mDatas, item_layout);
        this.mDatas = mDatas;
    }


    @Override
    public void convert(ViewHolder helper, AllHouseModel.Product item) {
        helper.setImageByUrl(R.id.house_avatar, NetConst.img_url + item.getInvestorsAvatar());
        helper.setText(R.id.house_name, item.getInvestorsName());
        helper.setText(R.id.house_description, item.getHouseDescription());
        //默认字体颜色
        helper.setTextColor(R.id.house_new_price, mContext.getResources().getColor(R.color.deep_text));
        if (item.getInvestorsStatus() == 0) {//默认
            helper.setText(R.id.updown_ratio, "申购中");
            helper.setTextColor(R.id.updown_ratio, mContext.getResources().getColor(R.color.deep_text));
            helper.setText(R.id.house_new_price, item.getInvestorsFixPrice());
            // The ratio view gets a plain colorWindowBg background here, while the other branch
            // uses drawables.
            helper.setBackgroundColor(R.id.updown_ratio, mContext.getResources().getColor(R.color.colorWindowBg));
        } else {
            helper.setText(R.id.house_new_price, item.getNewOrderPrice());
            helper.setText(R.id.updown_ratio, item.getUplowPrice());
            // Only uplow status 2 counts as a fall. Any other value, 0 or 1 for example, takes the
            // red text and item_up_bg.
            if (item.getUplowStatus() == 2) {//下降
                helper.setTextColor(R.id.house_new_price, mContext.getResources().getColor(R.color.green));
                helper.setBackgroundDw(R.id.updown_ratio, mContext.getResources().getDrawable(R.drawable.item_down_bg));
            } else {//上升
                helper.setTextColor(R.id.house_new_price, mContext.getResources().getColor(R.color.red_text));
                helper.setBackgroundDw(R.id.updown_ratio, mContext.getResources().getDrawable(R.drawable.item_up_bg));
            }
        }
    }
}
