/*
 * Binds a list of bill record beans to rows inflated from listview_billrecord_item, caching each
 * row's child views in a ViewHolder stored as the row's tag. Each row shows the record's date,
 * type, amount and status, and the status text is colored red_text or uu_color depending on its
 * prefix.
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
import com.ixlelin.why.ui.model.OrderRecordModel;

import java.util.List;

/**
 * 账单记录列表adapter
 */

public class BillRecordListAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    private ViewHolder holder;
    private List<OrderRecordModel.LISTBean> list;
    private Context context;

    /**
     * Keeps the caller's list reference rather than a copy; it must not be null because getCount
     * reads its size.
     */
    public BillRecordListAdapter(Context context, List<OrderRecordModel.LISTBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OrderRecordModel.LISTBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means no recycled row is available, so a new row is inflated and its
        // children looked up once; otherwise the holder saved in the tag is reused and
        // findViewById is skipped.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listview_billrecord_item, null);
            holder.tradeView = view.findViewById(R.id.bill_record_trade);
            holder.timeView = view.findViewById(R.id.bill_record_time);
            holder.priceView = view.findViewById(R.id.bill_record_price);
            holder.statusView = view.findViewById(R.id.bill_record_status);
            holder.itemLayout = view.findViewById(R.id.bill_record_list_item_linear);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.timeView.setText(list.get(i).getRecordTradeDate());
        holder.tradeView.setText(list.get(i).getRecordType());
        holder.priceView.setText(list.get(i).getRecordTradeMoney());
        holder.statusView.setText(list.get(i).getRecordStatus());
        // Both branches set a color because a recycled row keeps whatever color it had before; a
        // status beginning with 退还 is shown in red_text, any other status in uu_color.
        if (list.get(i).getRecordStatus().startsWith("退还")) {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.red_text));
        } else {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.uu_color));
        }
        return view;
    }

    private static class ViewHolder {
        TextView timeView;
        TextView tradeView;
        TextView priceView;
        TextView statusView;
        LinearLayout itemLayout;
    }
}
