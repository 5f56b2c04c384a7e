/*
 * Lists account detail records in the shared bill record row layout, using a BaseAdapter with a
 * holder cached in each row's tag. getView inflates a row only when no recycled view is passed,
 * and otherwise reuses that view's holder. It then fills four text fields from the record at that
 * position.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.ui.model.SinaAccountModel;

import java.util.List;

public class SinaAccountListAdapter extends BaseAdapter {
    private List<SinaAccountModel.OBJECTBean.DetailListBean> list;
    private ViewHolder holder;
    private Context context;

    public SinaAccountListAdapter(Context context, List<SinaAccountModel.OBJECTBean.DetailListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor directly, so that list must not be null.
        return list.size();
    }

    @Override
    public SinaAccountModel.OBJECTBean.DetailListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_billrecord_item, null);
            holder.tradeView = (TextView) convertView.findViewById(R.id.bill_record_trade);
            holder.timeView = (TextView) convertView.findViewById(R.id.bill_record_time);
            holder.priceView = (TextView) convertView.findViewById(R.id.bill_record_price);
            holder.statusView = (TextView) convertView.findViewById(R.id.bill_record_status);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.bill_record_list_item_linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tradeView.setText(list.get(position).getDesc());
        holder.timeView.setText(list.get(position).getTime());
        // Type and amount are joined with no separator, so "+" and "50.00" give "+50.00".
        holder.priceView.setText(list.get(position).getType() + list.get(position).getAmount());
        holder.statusView.setText(list.get(position).getAcount());
        return convertView;
    }

    /**
     * Holds the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    private static class ViewHolder {
        TextView tradeView, timeView, priceView, statusView;
        LinearLayout itemLayout;
    }
}
