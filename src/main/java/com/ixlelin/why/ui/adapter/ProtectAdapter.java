package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.MoreDeviceModel;

import java.util.List;

/**
 * The devices of the account on the phone-protect screen: each row shows the device's name and
 * its last login time.
 */
public class ProtectAdapter extends CommonAdapter<MoreDeviceModel.LISTBean> {

    public ProtectAdapter(List<MoreDeviceModel.LISTBean> mDatas, Context context) {
        // The rows show the list given here. Changes to it appear only after notifyDataSetChanged.
        super(context, mDatas, R.layout.item_protect);
    }

    @Override
    public void convert(ViewHolder holder, MoreDeviceModel.LISTBean item) {
        holder.setText(R.id.decive_name, item.getDeviceName());
        holder.setText(R.id.login_time, item.getDeviceLastTime());
    }
}
