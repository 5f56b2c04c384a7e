/*
 * BaseAdapter for the home product list, using the view-holder pattern so listview_item_main is
 * inflated only when no recycled view is given. setData keeps the caller's list by reference.
 * getView picks the price, badge text, badge background and colors from the product's investors
 * status, presell flag and up/down status.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.model.AllHouseModel;
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;

import java.util.ArrayList;
import java.util.List;

public class HomapageListAdapter extends BaseAdapter{

    Context mContext;
    /**
     * Holds the most recently created or reused holder; getView overwrites it at the start of each
     * call before binding.
     */
    ViewHolder viewHolder;
    List<AllHouseModel.Product> mDatas = new ArrayList<>();

    public HomapageListAdapter(Context mContext) {
        this.mContext= mContext;
    }

    /**
     * Replaces the list reference without copying and without notifying observers, so a refresh
     * needs a separate notifyDataSetChanged; passing null makes getCount return 0 and getItem
     * return null.
     */
    public void setData(List<AllHouseModel.Product>datas){
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return  mDatas!=null?mDatas.size():0;
    }

    @Override
    public AllHouseModel.Product getItem(int i) {
        return  mDatas!=null?mDatas.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions rather than products.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_main, null);
            viewHolder.houseAvatar = (ImageView) convertView.findViewById(R.id.house_avatar);
            viewHolder.house_name = (TextView) convertView.findViewById(R.id.house_name);
            viewHolder.houseDescription = (TextView) convertView.findViewById(R.id.house_description);
            viewHolder.housePrice = (TextView) convertView.findViewById(R.id.house_new_price);
            viewHolder.updownRatio = (TextView) convertView.findViewById(R.id.updown_ratio);
            viewHolder.housePublish = (TextView) convertView.findViewById(R.id.house_publish);
            viewHolder.houseCreatePerson = (TextView) convertView.findViewById(R.id.house_create_person);

            // The holder rides in the view's tag so a reused convertView skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //数据绑定
        AllHouseModel.Product bean = mDatas.get(i);
        if (bean != null) {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(viewHolder.houseAvatar, NetConst.img_url + bean.getInvestorsAvatar())
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .build());
            viewHolder.house_name.setText(bean.getInvestorsName());
            viewHolder.houseDescription.setText(bean.getHouseDescription());
            viewHolder.house_name.setText(bean.getInvestorsName());
            viewHolder.houseCreatePerson.setText(bean.getCreateUserName());
            // Colors and publish-date visibility are reset on every bind because a recycled view
            // may still carry the yellow, green or visible state of an earlier row.
            viewHolder.houseCreatePerson.setTextColor(mContext.getResources().getColor(R.color.deep_text));
            viewHolder.housePrice.setTextColor(mContext.getResources().getColor(R.color.deep_text));
            viewHolder.housePublish.setVisibility(View.GONE);
            // Status 0 is pre-sale: presell flag 1 shows a yellow line with the formatted presell
            // date followed by 开抢, and any other flag shows the immediate-subscription badge and
            // the opening date; both show the fixed price.
            if (bean.getInvestorsStatus() == 0) {
                //等待出售
                if (bean.getPresellFlag() == 1) {
                    viewHolder.houseCreatePerson.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    viewHolder.updownRatio.setText(mContext.getString(R.string.wait_subscription));
                    viewHolder.houseCreatePerson.setText(DateUtils.getDateFormat(bean.getInvestorsPresellDate()) + "开抢");
                    viewHolder.updownRatio.setBackground(mContext.getResources().getDrawable(R.drawable.item_yellow_bg2));
                }
                //即将出售
                else {
                    viewHolder.updownRatio.setText(mContext.getString(R.string.immediately_subscription));
                    viewHolder.housePublish.setVisibility(View.VISIBLE);
                    viewHolder.housePublish.setText("开盘日期:" + bean.getInvestorsPublishDate());
                    viewHolder.updownRatio.setBackground(mContext.getResources().getDrawable(R.drawable.item_yellow_bg));
                }
                viewHolder.housePrice.setText(bean.getInvestorsFixPrice());
            }
            else if (bean.getInvestorsStatus() == 2||bean.getInvestorsStatus()==5) {
                // Statuses 2 and 5 show the latest order price and change text; up/down status 2
                // gives green text with the down background, any other value red text with the up
                // background. Other statuses set no price or badge here.
                viewHolder.housePrice.setText(bean.getNewOrderPrice());
                viewHolder.updownRatio.setText(bean.getUplowPrice());
                if (bean.getUplowStatus() == 2) {
                    viewHolder.housePrice.setTextColor(mContext.getResources().getColor(R.color.green));
                    viewHolder.updownRatio.setBackground(mContext.getResources().getDrawable(R.drawable.item_down_bg));
                } else {
                    viewHolder.housePrice.setTextColor(mContext.getResources().getColor(R.color.red_text));
                    viewHolder.updownRatio.setBackground(mContext.getResources().getDrawable(R.drawable.item_up_bg));
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the seven child views of one inflated row.
     */
    private static class ViewHolder {
        ImageView houseAvatar;
        TextView house_name;
        TextView houseDescription;
        TextView updownRatio;
        TextView housePrice;
        TextView houseCreatePerson;
        TextView housePublish;
    }
}
