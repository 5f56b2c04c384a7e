/*
 * Click handler for a comment's delete label: it keeps the row position and asks the adapter's
 * presenter to delete that top-level comment.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.view.View;

class CommentDetailAdapter$1 implements View.OnClickListener {
    final CommentDetailAdapter adapter;
    final int position;

    CommentDetailAdapter$1(CommentDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
         this.adapter.presenter.deleteFatherComment(this.position);
    }
}
