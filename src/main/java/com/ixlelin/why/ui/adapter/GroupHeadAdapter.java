/*
 * Shows each group from a given list as a row with its name, and opens that group's chat when the
 * row is tapped. The list is kept by reference, so the owner edits it and calls
 * notifyDataSetChanged to refresh.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.why.ui.model.GroupListHeadModel;

import java.util.List;

/**
 * The group chats above the held codes: a row a group, which opens the group's chat.
 */
public class GroupHeadAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<GroupListHeadModel.LISTBean> mDatas;

    public GroupHeadAdapter(Context context, List<GroupListHeadModel.LISTBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public GroupListHeadModel.LISTBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. The name and click listener are set again on each bind, so a
        // reused row never opens the previous group.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_group, parent, false);
        }
        final GroupListHeadModel.LISTBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.group_name)).setText(bean.getGroupName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group id is sent under the "userId" key; renaming the key changes what the
                // chat screen receives.
                mContext.startActivity(new Intent(mContext, GroupChatActivity.class).putExtra("userId", bean.getGroupId()));
            }
        });
        return convertView;
    }
}
