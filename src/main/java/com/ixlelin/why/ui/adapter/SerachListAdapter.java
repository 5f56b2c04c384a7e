/*
 * Plain search list adapter: each row shows an entry's name and code as unstyled text, with no
 * keyword highlighting or click handling, unlike SerachAdapter.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.ui.model.SerachModel;

import java.util.List;

/**
 * 搜索列表适配器
 */

public class SerachListAdapter extends CommonAdapter<SerachModel.LISTBean> {
    private Context mContext;

    public SerachListAdapter(Context context, List<SerachModel.LISTBean> data, int layoutId) {
        super(context, data, layoutId);
        mContext = context;
    }

    @Override
    public void convert(final ViewHolder holder, SerachModel.LISTBean bean) {
        holder.setText(R.id.name, bean.getInvestorsName());
        holder.setText(R.id.code, bean.getInvestorsCode());
    }

}
