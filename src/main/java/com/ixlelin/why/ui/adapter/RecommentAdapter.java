/*
 * Binds each news item to a row by writing its title, date and html field into three text views
 * through the base adapter's convert callback.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.NewsModel;

import java.util.List;

public class RecommentAdapter extends CommonAdapter<NewsModel.LISTBean> {

    public RecommentAdapter(Context context, List<NewsModel.LISTBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, NewsModel.LISTBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getDate());
        helper.setText(R.id.tv_note, item.getHtml());
    }
}
