/*
 * Binds one row per issuer: avatar, name and work text, and a tap on the row body opens
 * DetailsActivity with the name, code and status. The isChat value fixed at construction picks the
 * row's action button. "1" shows the chat button and hides booking. Any other value shows the
 * booking button, which opens WriteOrderActivity with orderType "1".
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.chat.ChatActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.offlinebooking.WriteOrderActivity;
import com.ixlelin.why.ui.model.HaveCodeModel;
import com.ixlelin.why.utils.ToastUtils;

import java.util.List;

public class HaveCodeAdapter extends CommonAdapter<HaveCodeModel.LISTBean> {

    /**
     * Only compared against "1"; null or any other value selects booking mode.
     */
    private  String isChat;

    public HaveCodeAdapter(Context context, List<HaveCodeModel.LISTBean> datas, int layoutId,String isChat) {
        super(context, datas, layoutId);
        this.isChat = isChat;
    }

    @Override
    public void convert(ViewHolder holder, final HaveCodeModel.LISTBean bean) {

        holder.setImageByUrl(R.id.person_avatar, NetConst.img_url + bean.getInvestorsAvatar());
        holder.setText(R.id.person_name, bean.getInvestorsName());
        holder.setText(R.id.person_work, bean.getInvestorsWork());
        holder.setOnClickListener(R.id.offline_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("investorsCode", bean.getInvestorsCode());
                intent.putExtra("orderType", "1");
                intent.setClass(mContext, WriteOrderActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.stroke_linear, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("name", bean.getInvestorsName());
                intent.putExtra("code", bean.getInvestorsCode());
                intent.putExtra("stats", bean.getInvestorsStatus());
                intent.setClass(mContext, DetailsActivity.class);
                mContext.startActivity(intent);
            }
        });
        // isChat never changes after construction, so every row of one adapter is in the same
        // mode, and each branch sets both visibilities so recycled views agree.
        if ("1".equals(isChat)) {
            holder.setVisible(R.id.chat, true);
            holder.setVisible(R.id.offline_order, false);
            holder.setOnClickListener(R.id.chat, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chat opens only when the issuer's said status is "2"; otherwise a short
                    // toast is shown and no screen starts.
                    if ("2".equals(bean.getInvestorsSaidStatus())) {
                        Intent intent = new Intent();
                        intent.putExtra("userId", bean.getInvestorsUserId());
                        intent.putExtra("name", bean.getInvestorsName());
                        intent.setClass(mContext,ChatActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showShort(mContext,"发行人暂未启用秒说");
                    }
                }
            });
        } else {
            holder.setVisible(R.id.chat, false);
            holder.setVisible(R.id.offline_order, true);
        }
    }
}
