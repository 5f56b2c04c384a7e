/*
 * Binds a selectable row for choosing a holding: the selection icon follows the bean's showBootom
 * flag, the avatar loads from NetConst.img_url joined with the bean's avatar path, and the text
 * shows the buyer order number as available days.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.model.DepositoryModel;

import java.util.List;

public class DepositorySendRedAdapter extends CommonAdapter<DepositoryModel.LISTBean>{


    public DepositorySendRedAdapter(Context context, List<DepositoryModel.LISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final DepositoryModel.LISTBean bean) {
        // Both branches set the drawable, so a reused row never keeps the previous item's
        // selection state.
        if(bean.isShowBootom()){
            holder.setBackgroundDw(R.id.select_image,mContext.getResources().getDrawable(R.mipmap.rechgre_pay_selected_image));
        } else {
            holder.setBackgroundDw(R.id.select_image,mContext.getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
        }

        holder.setImageByUrl(R.id.person_avatar, NetConst.img_url+bean.getInvestorsAvatar());
        holder.setText(R.id.person_name,bean.getInvestorsName());
        holder.setText(R.id.person_work,"可用时间"+bean.getBuyerOrderNum()+"天");

    }

}
