/*
 * Lists detail records, one recycled row per RedDetailModel.LISTBean. Each row shows a date, user
 * name, amount followed by the trade_unit string, a round-cornered avatar, a best-luck marker and
 * a state label. Tapping a row whose envelopId is non-empty starts RedDetailActivity with that id
 * as the "red_id" extra. When a state code "1", "2" or "3" is present, it replaces the best-luck
 * marker with a state text.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.redpacket.RedDetailActivity;
import com.ixlelin.why.ui.model.RedDetailModel;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;

import java.util.List;

public class RedDetailListAdapter extends BaseAdapter {
    /**
     * Rows are read straight from this list by position. It must not be null, because getCount
     * calls size on it directly.
     */
    List<RedDetailModel.LISTBean> list;
    Context context;
    /**
     * Holder of the row currently being bound. It is reassigned on every getView call.
     */
    private ViewHolder holder;

    public RedDetailListAdapter(Context context, List<RedDetailModel.LISTBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RedDetailModel.LISTBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The first use of a row inflates the layout and caches its child views in a holder tagged
        // on the row. Later calls read that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_reddetail, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.red_user_head);
            holder.date = (TextView) convertView.findViewById(R.id.red_date);
            holder.name = (TextView) convertView.findViewById(R.id.red_user_name);
            holder.time = (TextView) convertView.findViewById(R.id.red_time);
            holder.mostLuck = (TextView) convertView.findViewById(R.id.red_mostluck);
            holder.state = (TextView) convertView.findViewById(R.id.red_state);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.red_detail_list_linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is attached on every bind, so it captures the current position. Without
        // this, a recycled row would open the record it showed before.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a record with a null or empty envelopId does nothing.
                if (list.get(position).getEnvelopId() != null && !"".equals(list.get(position).getEnvelopId())) {
                    Intent intent = new Intent();
                    intent.putExtra("red_id", list.get(position).getEnvelopId());
                    intent.setClass(context, RedDetailActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        holder.date.setText(list.get(position).getStateTime());
        holder.name.setText(list.get(position).getUserName());
        // The text is the amount directly followed by the trade_unit string resource.
        holder.time.setText(list.get(position).getAmount() + context.getString(R.string.trade_unit));
        // Only an isBest value of "1" shows the marker. INVISIBLE keeps its space, so the other
        // views do not shift.
        if (list.get(position).getIsBest() != null && "1".equals(list.get(position).getIsBest())){
            holder.mostLuck.setVisibility(View.VISIBLE);
        }else {
            holder.mostLuck.setVisibility(View.INVISIBLE);
        }
        // This block runs after the isBest check. For states "1", "2" and "3" the marker is
        // therefore hidden with GONE whatever isBest was. A null or empty state hides the state
        // label.
        if (list.get(position).getState() != null && !"".equals(list.get(position).getState())) {
            if ("2".equals(list.get(position).getState())) {
                holder.mostLuck.setVisibility(View.GONE);
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setText("已领完");
            } else if ("3".equals(list.get(position).getState())){
                holder.mostLuck.setVisibility(View.GONE);
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setText("已过期");
            } else if ("1".equals(list.get(position).getState())) {
                holder.mostLuck.setVisibility(View.GONE);
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setText("进行中");
            }
        } else {
            holder.state.setVisibility(View.GONE);
        }

        // Uses no_default_head_img both while loading and on error, with GlideRoundTransform given
        // 1 as its argument.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.avatar, NetConst.img_url + list.get(position).getUserAvatar())
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .transformation(new GlideRoundTransform(context, 1))
                .build());
        return convertView;
    }

    private static class ViewHolder {
        ImageView avatar;
        TextView date;
        TextView name;
        TextView time;
        TextView mostLuck;
        TextView state;
        LinearLayout detailLayout;
    }
}
