/*
 * Handles a tap on the reply toggle under a comment by asking the adapter's RefreshAdapter to
 * refresh that row.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.view.View;

import com.ixlelin.why.ui.model.CommentModel;

class CommentDetailAdapter$9 implements View.OnClickListener {
    final CommentDetailAdapter adapter;
    final int position;

    CommentDetailAdapter$9(CommentDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
         //刷新该条评论
        if ("0".equals(((CommentModel.LISTBean) this.adapter.list.get(this.position)).getIsShowAll())) {
             // Collapsed ("0") and expanded ("1") rows make the same refresh call; any other
             // getIsShowAll value leaves the row as it is.
             this.adapter.mRefresh.refresh(this.position);
        } else if ("1".equals(((CommentModel.LISTBean) this.adapter.list.get(this.position)).getIsShowAll())) {
             this.adapter.mRefresh.refresh(this.position);
        }
    }
}
