/*
 * Callback for one page of the grab record list. On status "0" with records, page "1" replaces the
 * shared list and later pages append to it. An empty later page shows "到底啦~" (reached the bottom).
 * onFinish stops the indicator that matches the load type.
 */
package com.ixlelin.why.ui.activity.redpacket;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.RedDetailModel;
import com.ixlelin.why.utils.ToastUtils;

class RedDetailActivity$3 extends RequestCallBack<RedDetailModel> {
    final RedDetailActivity activity;
    /**
     * The page number sent as a string; "1" marks a first load or refresh, and any other value
     * marks a load-more.
     */
    final String loadType;

    RedDetailActivity$3(RedDetailActivity activity, String str) {
        this.activity = activity;
        this.loadType = str;
    }

    @Override
    public void onSuccess(RedDetailModel model) {
        if ("0".equals(model.getSTATUS())) {
            // An empty first page leaves the list as it was and shows no toast.
            if (model.getLIST().size() > 0) {
                if ("1".equals(this.loadType)) {
                    this.activity.list.clear();
                }
                this.activity.list.addAll(model.getLIST());
                // The adapter reads the same list object, so notifying it is enough to show the
                // new rows.
                this.activity.adapter.notifyDataSetChanged();
            } else if (!"1".equals(this.loadType)) {
                ToastUtils.showShort(this.activity, "到底啦~");
            }
        } else {
            ToastUtils.showShort(this.activity, model.getMSG());
        }
    }

    @Override
    public void onFailure(int errorEvent, String message) {
    }

    @Override
    public void onFinish() {
        // Stops refresh for page "1" and load-more for any other page, matching what started the
        // request.
        if ("1".equals(this.loadType)) {
            this.activity.contentView.stopRefresh();
        } else {
            this.activity.contentView.stopLoadMore();
        }
    }
}
