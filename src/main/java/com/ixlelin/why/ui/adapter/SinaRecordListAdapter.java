/*
 * Lists withdrawal records in the shared bill record row layout, using a BaseAdapter with a holder
 * cached in each row's tag. getView inflates a row only when no recycled view arrives, and
 * otherwise takes the holder from its tag. It then writes the withdrawal at that position into
 * four text fields.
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
import com.ixlelin.why.ui.model.SinaRecordModel;

import java.util.List;

public class SinaRecordListAdapter extends BaseAdapter {
    private List<SinaRecordModel.OBJECTBean.WithdrawListBean> list;
    private ViewHolder holder;
    private Context context;

    public SinaRecordListAdapter(Context context, List<SinaRecordModel.OBJECTBean.WithdrawListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor directly, so that list must not be null.
        return list.size();
    }

    @Override
    public SinaRecordModel.OBJECTBean.WithdrawListBean getItem(int position) {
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
            // Passing null as parent drops the layout parameters set on the XML root.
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
        holder.tradeView.setText("转出到银行卡");
        // Keeps the first ten characters of status_time; a shorter value throws
        // StringIndexOutOfBoundsException.
        holder.timeView.setText(list.get(position).getStatus_time().substring(0, 10));
        // Every row here is a withdrawal to a bank card, so the trade text is fixed and the amount
        // always gets a "-" sign.
        holder.priceView.setText("-" + list.get(position).getAmount());
        holder.statusView.setText("提现" + list.get(position).getStatus());
        return convertView;
    }

    /**
     * Caches the row's views in the tag so findViewById runs once per inflated row.
     */
    private static class ViewHolder {
        TextView tradeView, timeView, priceView, statusView;
        LinearLayout itemLayout;
    }
}
