/*
 * Feeds a ranking ListView with two row types. Positions 0 to 2 get a podium layout with colors
 * and images for each rank. Every later position gets a plainer, recycled row that shows its rank
 * number. Both kinds load the avatar through ImageLoaderManager with a circular crop, fall back to
 * a fixed display name when the name is null or empty, and word the count and value lines by
 * mType: "1" holding, "2" buying, "3" transferring. With any other mType, including null, those
 * two lines are not written.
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
import com.ixlelin.why.ui.model.RankModel;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.approve.GlideCircleTransform;

import java.util.List;

public class RankAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<RankModel.LISTBean> list;
    private Context context;
    /**
     * Ranking kind set by the caller through setType. getView reads it on every call, so a change
     * shows on the next bind.
     */
    private String mType;
    /**
     * The ViewHolder of the normal row being bound. It is a field rather than a local and is
     * overwritten on each getView call for a position of 3 or more.
     */
    private ViewHolder holder;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public RankAdapter(List<RankModel.LISTBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make ListView keep podium rows and normal rows in separate recycling
        // pools. A convertView handed back for a normal row is then always a normal-row layout,
        // which the tag cast below relies on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 are the top three. For example, position 3 returns type 1 and is
        // shown as rank 4 in a normal row.
        if (position < 3) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RankModel.LISTBean getItem(int position) {
        // The position must be below getCount, since the list is indexed directly.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Podium rows ignore convertView and inflate a fresh layout each time, so the images and
        // visibilities for each rank are set from a clean layout.
        if (getItemViewType(position) == 0) {
            convertView = inflater.inflate(R.layout.listview_firstitem_approve, null);
            ImageView top = (ImageView) convertView.findViewById(R.id.top);
            ImageView bootom = (ImageView) convertView.findViewById(R.id.bootom);
            ImageView bootom_front = (ImageView) convertView.findViewById(R.id.bootom_front);
            ImageView right = (ImageView) convertView.findViewById(R.id.right);
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_plate);
            ImageView third_showview = (ImageView) convertView.findViewById(R.id.third_showview);
            ImageView head = (ImageView) convertView.findViewById(R.id.person_avatar);
            TextView person_name = (TextView) convertView.findViewById(R.id.person_name);
            TextView person_have_number = (TextView) convertView.findViewById(R.id.person_have_number);
            TextView person_have_total = (TextView) convertView.findViewById(R.id.person_have_total);

            // The image address is NetConst.img_url joined with the user's avatar path.
            // default_head_img shows while loading and on failure, and GlideCircleTransform crops
            // the result round.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(head, NetConst.img_url + list.get(position).getUserAvatar())
                    .placeholder(R.mipmap.default_head_img)
                    .error(R.mipmap.default_head_img)
                    .transformation(new GlideCircleTransform(context))
                    .build());
            // A null or empty user name shows the fixed name "秒啊用户" instead.
            if (list.get(position).getUserName() == null || "".equals(list.get(position).getUserName())) {
                person_name.setText("秒啊用户");
            } else {
                person_name.setText(list.get(position).getUserName());
            }
            // Each mType wraps the same two values in different words. possessNum sits between a
            // verb and "秒", and the market value sits between a label and "元". For example, mType
            // "1" with possessNum 50 shows "持有50秒".
            if ("2".equals(mType)) {
                person_have_number.setText("买入" + list.get(position).getPossessNum() + "秒");
                person_have_total.setText("增持市值" + list.get(position).getPositionMarketValue() + "元");
            } else if ("1".equals(mType)) {
                person_have_number.setText("持有" + list.get(position).getPossessNum() + "秒");
                person_have_total.setText("市值" + list.get(position).getPositionMarketValue() + "元");
            } else if ("3".equals(mType)) {
                person_have_number.setText("转让" + list.get(position).getPossessNum() + "秒");
                person_have_total.setText("减持市值" + list.get(position).getPositionMarketValue() + "元");
            }
            // The position picks the podium style. Position 0 uses yellow with iv_plate shown.
            // Position 1 uses red_text. Position 2 uses blue with third_showview shown. Each rank
            // also sets its own top, bootom, bootom_front and right background images.
            if (position== 0) {
                person_name.setTextColor(context.getResources().getColor(R.color.yellow));
                third_showview.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                top.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.one_top));
                bootom.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.one_bootom));
                bootom_front.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.one_bootom_front));
                right.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.one_right));

            } else if (position== 1) {
                person_name.setTextColor(context.getResources().getColor(R.color.red_text));
                third_showview.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
                top.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.second_top));
                bootom.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.second_bootom));
                bootom_front.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.second_bootom_front));
                right.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.second_right));

            } else if (position== 2) {
                person_name.setTextColor(context.getResources().getColor(R.color.blue));
                third_showview.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                top.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.third_top));
                bootom.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.third_bootom));
                bootom_front.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.third_bootom_front));
                right.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.third_right));
            }
        } else {
            // Normal rows recycle their views. A null convertView gets a new layout and a holder
            // stored as its tag; otherwise the holder is read back from the tag, which skips
            // repeated findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_item_approve, null);
                holder = new ViewHolder();
                holder.avatar = (ImageView) convertView.findViewById(R.id.head);
                holder.listNumber = (TextView) convertView.findViewById(R.id.tv_listnumber);
                holder.personName = (TextView) convertView.findViewById(R.id.person_name);
                holder.haveNumber = (TextView) convertView.findViewById(R.id.person_have_number);
                holder.haveTotal = (TextView) convertView.findViewById(R.id.person_have_total);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // This is the same avatar loading as the podium rows, but into the holder's cached
            // ImageView.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.avatar, NetConst.img_url + list.get(position).getUserAvatar())
                    .placeholder(R.mipmap.default_head_img)
                    .error(R.mipmap.default_head_img)
                    .transformation(new GlideCircleTransform(context))
                    .build());

            // The rank shown is 1-based. The expression evaluates left to right, so position 3
            // becomes 4 before it is turned into the string "4".
            holder.listNumber.setText(position + 1 + "");
            if (list.get(position).getUserName() == null || "".equals(list.get(position).getUserName())) {
                holder.personName.setText("秒啊用户");
            } else {
                holder.personName.setText(list.get(position).getUserName());
            }
            // Same mType wording as the podium branch, written into the cached text views.
            if ("2".equals(mType)) {
                holder.haveNumber.setText("买入" + list.get(position).getPossessNum() + "秒");
                holder.haveTotal.setText("增持市值" + list.get(position).getPositionMarketValue() + "元");
            } else if ("1".equals(mType)) {
                holder.haveNumber.setText("持有" + list.get(position).getPossessNum() + "秒");
                holder.haveTotal.setText("市值" + list.get(position).getPositionMarketValue() + "元");
            } else if ("3".equals(mType)) {
                holder.haveNumber.setText("转让" + list.get(position).getPossessNum() + "秒");
                holder.haveTotal.setText("减持市值" + list.get(position).getPositionMarketValue() + "元");
            }
        }
        return convertView;
    }

    /**
     * Caches the five child views of a normal row so that rebinding a recycled view skips the
     * lookups.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView listNumber;
        TextView personName;
        TextView haveNumber;
        TextView haveTotal;
    }
}
