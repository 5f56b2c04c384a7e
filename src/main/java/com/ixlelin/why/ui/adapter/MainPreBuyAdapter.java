/*
 * Binds pre-sale items to listview_item_prebuy rows showing avatar, name, code and fixed price,
 * plus either a countdown or a buy button. When an item has a presell date, its
 * SecondDownTimerView counts down to that moment. When the countdown finishes, the row switches to
 * the buy state and the item's status in the list is set to "1", so later binds go straight to the
 * buy state. A buy click calls MainActivity.jumpToTrade with the item's name and code.
 */
package com.ixlelin.why.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.model.PreBuyModel;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.CountDown.SecondDownTimerView;
import com.ixlelin.why.widget.CountDown.base.OnCountDownTimerListener;
import com.ixlelin.why.widget.GlideRoundTransform;

import java.util.List;

public class MainPreBuyAdapter extends BaseAdapter {


    /**
     * Read without a null check in getCount, so it must not be null.
     */
    List<PreBuyModel.LISTBean> list;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Cast to MainActivity on every buy click, so it must be a MainActivity or the click throws
     * ClassCastException.
     */
    Activity mActivity;

    /**
     * Overwritten on each getView call. rowHolder below copies it for the countdown callback.
     */
    ViewHolder holder;

    /**
     * Holds one inflated row's child views, stored as that row's tag.
     */
    static class ViewHolder {

        ImageView avatar;
        ImageView preImage;
        TextView personName;
        TextView personCode;
        TextView price;
        TextView status;
        TextView buyConfirm;

        SecondDownTimerView countDownView;

        /**
         * Still callable from the enclosing adapter, since Java lets a top-level class reach its
         * nested classes' private members.
         */
        private ViewHolder() {}
    }

    public MainPreBuyAdapter(List<PreBuyModel.LISTBean> list, Context context, Activity mActivity) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mActivity = mActivity;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PreBuyModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and looked up. A recycled row reuses the holder from its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_prebuy, null);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.person_avatar);
            holder.preImage = (ImageView) convertView.findViewById(R.id.pre_image);
            holder.personName = (TextView) convertView.findViewById(R.id.person_name);
            holder.personCode = (TextView) convertView.findViewById(R.id.person_code);
            holder.price = (TextView) convertView.findViewById(R.id.now_price);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.buyConfirm = (TextView) convertView.findViewById(R.id.buy_confirm_tv);
            holder.countDownView = (SecondDownTimerView) convertView.findViewById(R.id.cunt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar is the image host prefix plus the item's path, with the default head image as
        // placeholder and error image.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.avatar,
                NetConst.img_url + list.get(position).getInvestorsAvatar())
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(context, 1))
                .build();
        ImageLoaderManager.INSTANCE.showImage(options);
        holder.price.setText(list.get(position).getInvestorsFixPrice());
        holder.personName.setText(list.get(position).getInvestorsName());
        holder.personCode.setText(list.get(position).getInvestorsCode());
        // A non-empty presell date is parsed with Long.parseLong and reduced by
        // System.currentTimeMillis, so it is read as epoch milliseconds. A date 60000 ms ahead
        // gives a 60000 ms countdown. A non-numeric date throws NumberFormatException.
        if (list.get(position).getInvestorsPresellDate() != null && !"".equals(list.get(position).getInvestorsPresellDate())) {
            holder.countDownView.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.GONE);
            holder.buyConfirm.setVisibility(View.GONE);
            holder.countDownView.setDownTime(Long.parseLong(list.get(position).getInvestorsPresellDate()) - System.currentTimeMillis());
            // the timer finishes later, when the shared holder field may belong to another row
            final ViewHolder rowHolder = holder;
            // Set before startDownTimer so the finish callback is in place when the timer runs. It
            // replaces any listener left by the row's previous item.
            holder.countDownView.setDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onFinish() {
                    rowHolder.preImage.setVisibility(View.GONE);
                    rowHolder.countDownView.setVisibility(View.GONE);
                    rowHolder.status.setVisibility(View.VISIBLE);
                    rowHolder.buyConfirm.setVisibility(View.VISIBLE);
                    // Writing "1" back into the item makes the status check below pick the buy
                    // state the next time this position is bound.
                    list.get(position).setStatus("1");
                    rowHolder.buyConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity) mActivity).jumpToTrade(list.get(position).getInvestorsName(), list.get(position).getInvestorsCode());
                        }
                    });
                }
            });
            holder.countDownView.startDownTimer();
        } else {
            holder.countDownView.setVisibility(View.GONE);
            // a recycled row may still run the countdown of an earlier item
            holder.countDownView.setDownTimerListener(null);
        }

        // Runs after the countdown setup and overrides its visibility. Status "1" hides the pre
        // image and countdown and shows the status and buy button. Any other status shows the pre
        // image and countdown view and hides the buy controls.
        if ("1".equals(list.get(position).getStatus())) {
            holder.preImage.setVisibility(View.GONE);
            holder.countDownView.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
            holder.buyConfirm.setVisibility(View.VISIBLE);
            // Rebound on every bind so the click always trades this position's name and code.
            holder.buyConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) mActivity).jumpToTrade(list.get(position).getInvestorsName(), list.get(position).getInvestorsCode());
                }
            });
        } else {
            holder.preImage.setVisibility(View.VISIBLE);
            holder.countDownView.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.GONE);
            holder.buyConfirm.setVisibility(View.GONE);
        }
        return convertView;
    }


}
