package com.ixlelin.why.ui.activity.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.ui.model.LoginModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's groups, as the login answer lists them: a row a group with its name.
 */
public class GroupListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<LoginModel.LISTBean> mDatas;

    public GroupListAdapter(Context context, List<LoginModel.LISTBean> datas) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList<LoginModel.LISTBean>() : datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public LoginModel.LISTBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_name)).setText(getItem(position).getGroupName());
        return convertView;
    }
}
