package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments listed on a product's page (details, pre-sale, quick booking): who wrote each, when,
 * what, and how many liked it. The page hands over the loaded list with setData.
 */
public class DetailsCommentListAdapter extends CommonAdapter<CommentModel.LISTBean> {

    public DetailsCommentListAdapter(Context context) {
        // The adapter starts with an empty list, so it can be set on the list view before the
        // comments load.
        super(context, new ArrayList<CommentModel.LISTBean>(), R.layout.list_item_details_comment);
    }

    public void setData(List<CommentModel.LISTBean> list) {
        // The list is kept as given. The rows change only after notifyDataSetChanged.
        mDatas = list;
    }

    @Override
    public void convert(ViewHolder holder, CommentModel.LISTBean item) {
        holder.setText(R.id.user_name, item.getUserName());
        holder.setText(R.id.comment_time, item.getPostTime());
        holder.setText(R.id.commrnt_detail, item.getContent());
        holder.setText(R.id.comment_upnum, item.getLikeNum());
    }
}
