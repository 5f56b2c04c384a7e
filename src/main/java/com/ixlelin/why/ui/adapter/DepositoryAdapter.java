/*
 * Binds each holding row of the trade list: name, position, quantity and price texts, a change
 * value formatted to two decimals, and a red, green or neutral color taken from the up/down
 * status. When a parent TradeFragment has been set, each row also gets an expandable action panel.
 * Its buttons hand the row's data to the parent and its child buy or sell fragments, open the
 * detail, booking or red-packet screens, or forward to the cancel and up listeners. Only one row's
 * panel is open at a time, tracked by each bean's showBootom flag and reapplied on every bind.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.offlinebooking.WriteOrderActivity;
import com.ixlelin.why.ui.activity.redpacket.SetRedActivity;
import com.ixlelin.why.ui.fragment.TradeFragment;
import com.ixlelin.why.ui.fragment.tradeUi.BuyFragment;
import com.ixlelin.why.ui.fragment.tradeUi.SellFragment;
import com.ixlelin.why.ui.model.DepositoryModel;
import com.ixlelin.why.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DepositoryAdapter extends CommonAdapter<DepositoryModel.LISTBean> {

    /**
     * Set through setParent; while it is null, convert binds only the texts and colors and
     * attaches no click handlers or panel visibility.
     */
    TradeFragment mParent;

    public void setParent(TradeFragment parent) {
        this.mParent = parent;
    }

    public DepositoryAdapter(Context context, List<DepositoryModel.LISTBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final DepositoryModel.LISTBean bean) {

        if (mParent != null) {
            holder.setOnClickListener(R.id.item_linearlayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening a closed panel first clears the flag on every row and then rebinds
                    // the whole list, so any open row collapses; e.g. with A open and B closed,
                    // tapping B leaves A false and B true, and the refresh hides A's panel and
                    // shows B's.
                    if (!bean.isShowBootom()) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setShowBootom(false);
                        }
                        bean.setShowBootom(true);
                        notifyDataSetChanged();
                    } else {
                        // Closing hides the panel on this holder directly and clears the flag
                        // without a full refresh, since no other row changes.
                        holder.setVisible(R.id.trade_bootom_linear, false);
                        bean.setShowBootom(false);
                    }
                }
            });

            // Visibility is reapplied from the flag on every bind because holders are reused
            // across rows and may still show an earlier row's panel.
            if (bean.isShowBootom()) {
                holder.setVisible(R.id.trade_bootom_linear, true);
            } else {
                holder.setVisible(R.id.trade_bootom_linear, false);
            }

            holder.setOnClickListener(R.id.buy_tt, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Buying is allowed only when the investors status is the string "2"; any
                    // other value, including null, only shows a toast.
                    if ("2".equals(bean.getInvestorsStatus())) {
                        mParent.buyRefresh(bean.getInvestorsName(), bean.getInvestorsCode());
                        // Expects the parent's first child fragment to be a BuyFragment; any other
                        // order or an empty fragment list makes the cast or get(0) throw.
                        BuyFragment buy = (BuyFragment) mParent.getChildFragmentManager().getFragments().get(0);
                        buy.buyRefresh(bean.getInvestorsName(), bean.getInvestorsCode());
                    } else {
                        ToastUtils.showLong(mContext, "等待出售,暂不支持买入");
                    }
                }
            });

            holder.setOnClickListener(R.id.sell_tt, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("2".equals(bean.getInvestorsStatus())) {
                        mParent.sellRefresh(bean.getInvestorsName(), bean.getInvestorsCode(), bean.getBuyerOrderNum(), bean.getRedNum());
                        // The sell side expects child fragment index 1 to be a SellFragment, and
                        // also passes the row's buyer order number and red count.
                        SellFragment buy = (SellFragment) mParent.getChildFragmentManager().getFragments().get(1);
                        buy.sellRefresh(bean.getInvestorsName(), bean.getInvestorsCode(), bean.getBuyerOrderNum(), bean.getRedNum());
                    } else {
                        ToastUtils.showLong(mContext, "等待出售,暂不支持转让");
                    }
                }
            });

            holder.setOnClickListener(R.id.hanqing_tt, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("name", bean.getInvestorsName());
                    intent.putExtra("code", bean.getInvestorsCode());
                    intent.setClass(mContext, DetailsActivity.class);
                    mContext.startActivity(intent);
                }
            });

            // A cancel flag of "1" turns the shared meet button into a cancel action sent to
            // mCancleListener; any other value makes it an offline booking that opens
            // WriteOrderActivity. Both branches set the text and the listener, so a reused holder
            // never keeps the other mode.
            if ("1".equals(bean.getCancelFlag())) {
                holder.setText(R.id.meet_tv, "注销");
                //线上注销
                holder.setOnClickListener(R.id.meet_tt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mCancleListener has to be set before such a row is tapped, otherwise
                        // this call throws NullPointerException.
                        mCancleListener.cancleListener(mPositon, bean);
                    }
                });
            } else {
                //线下预约
                holder.setText(R.id.meet_tv, "兑换");
                holder.setOnClickListener(R.id.meet_tt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("2".equals(bean.getInvestorsStatus())) {
                            Intent intent = new Intent();
                            intent.putExtra("investorsCode", bean.getInvestorsCode());
                            intent.putExtra("orderType", "1");
                            intent.setClass(mContext, WriteOrderActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showLong(mContext, "等待出售,暂不支持预约");
                        }

                    }
                });
            }

            holder.setOnClickListener(R.id.depository_up, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener has the same requirement; mPositon is passed as it stands together
                    // with the row bean.
                    mListener.upListener(mPositon, bean);
                }
            });

            holder.setOnClickListener(R.id.depository_red, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Besides the row's code, name and avatar, the red-packet screen gets the
                    // buyer order number as haveNum and isChatGroup "0".
                    Intent intent = new Intent();
                    intent.putExtra("code", bean.getInvestorsCode());
                    intent.putExtra("haveNum", bean.getBuyerOrderNum());
                    intent.putExtra("head", bean.getInvestorsAvatar());
                    intent.putExtra("name", bean.getInvestorsName());
                    intent.putExtra("isChatGroup", "0");
                    intent.setClass(mContext, SetRedActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }

        // These texts and the colors below are set whether or not a parent exists.
        holder.setText(R.id.trade_name, bean.getInvestorsName());
        holder.setText(R.id.trade_code, bean.getSinglePosition());
        holder.setText(R.id.trade_have_num, bean.getPossessNum());
        holder.setText(R.id.trade_now_price, bean.getBuyerOrderNum());
        holder.setText(R.id.trade_can_sell, bean.getNewOrderPrice());
        holder.setText(R.id.trade_person_cost, bean.getBuyerOrderPrice());
        holder.setText(R.id.trade_change_ratio, bean.getUplowPrice());
        // getAddPrice is parsed as a float and passed to Number2, so "1.5" shows as "1.50"; a
        // non-numeric string makes Float.valueOf throw NumberFormatException.
        holder.setText(R.id.trade_change_price, String.valueOf(Number2(Float.valueOf(bean.getAddPrice()))));

        //涨 跌 颜色
        if ("1".equals(bean.getUplowStatus())) {
            // Every branch sets both change fields, so a recycled holder never keeps a previous
            // row's color.
            holder.setTextColor(R.id.trade_change_price, mContext.getResources().getColor(R.color.red_text));
            holder.setTextColor(R.id.trade_change_ratio, mContext.getResources().getColor(R.color.red_text));
        } else if ("2".equals(bean.getUplowStatus())) {
            holder.setTextColor(R.id.trade_change_price, mContext.getResources().getColor(R.color.green));
            holder.setTextColor(R.id.trade_change_ratio, mContext.getResources().getColor(R.color.green));
        } else {
            holder.setTextColor(R.id.trade_change_price, mContext.getResources().getColor(R.color.deep_text));
            holder.setTextColor(R.id.trade_change_ratio, mContext.getResources().getColor(R.color.deep_text));
        }
    }

    /**
     * Uses the pattern "0.00": exactly two decimals and at least one integer digit, e.g. 0.5 gives
     * "0.50" and 3.456 gives "3.46". A new formatter is created on each call.
     */
    public String Number2(double values) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(values);
    }

    /**
     * Refresh callback taking an investors name and code, the same pair the buy button passes on.
     */
    public static interface ToBuyListener {
        public void buyRefresh(String investorsName, String investorsCode);
    }

    public static interface ToSellListener {
        public void sellRefresh(String investorsName, String investorsCode, String buyerOrderNum, int selCanUseNum);
    }

    /**
     * Receives taps from rows whose cancel flag is "1".
     */
    CanacleListener mCancleListener;

    public CanacleListener getmCancleListener() {
        return mCancleListener;
    }

    public void setmCancleListener(CanacleListener mCancleListener) {
        this.mCancleListener = mCancleListener;
    }

    public static interface CanacleListener {
        public void cancleListener(int position, DepositoryModel.LISTBean bean);
    }

    /**
     * Receives taps on the depository_up button of every row bound while a parent is set.
     */
    UpListener mListener;

    public UpListener getmListener() {
        return mListener;
    }

    public void setmListener(UpListener mListener) {
        this.mListener = mListener;
    }

    public static interface UpListener {
        public void upListener(int position,DepositoryModel.LISTBean bean);
    }

}
