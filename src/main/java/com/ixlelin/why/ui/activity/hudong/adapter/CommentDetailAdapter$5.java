/*
 * Opens the reply box for a top-level comment when its text is tapped, building the same PUBLIC
 * config as the reply-count handler.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.view.View;

import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.widget.comment.CommentConfig;

class CommentDetailAdapter$5 implements View.OnClickListener {
    final CommentDetailAdapter adapter;
    final int position;

    CommentDetailAdapter$5(CommentDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.presenter != null) {
            CommentConfig config = new CommentConfig();
            config.circlePosition = this.position;
            config.commentType = CommentConfig.Type.PUBLIC;
            // The config carries the row as circlePosition and the comment's id as parentId; with
            // no presenter set, the tap is ignored.
            config.parentId = ((CommentModel.LISTBean) this.adapter.list.get(this.position)).getId();
             this.adapter.presenter.showEditTextBody(config);
        }
    }
}
