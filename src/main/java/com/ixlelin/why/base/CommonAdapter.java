package com.ixlelin.why.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 描述:    List adapter over one row layout: subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * The caller's list itself is held, so changes to it show after notifyDataSetChanged.
     */
    protected List<T> mDatas;
    protected final int mItemLayoutId;
    /** The position of the row being filled in convert; setPosition sets it for a tapped row. */
    protected int mPositon;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never asked for a row.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        // Set before convert so convert can read its row's position. Once getView returns, it
        // holds the last row drawn.
        mPositon = position;
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public void setPosition(int position) {
        mPositon = position;
    }

    public abstract void convert(ViewHolder holder, T item);
}
