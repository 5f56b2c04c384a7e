/*
 * Opens the reply box for a top-level comment when its reply count is tapped, and does nothing
 * without a presenter.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.view.View;

import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.widget.comment.CommentConfig;

class CommentDetailAdapter$3 implements View.OnClickListener {
    final CommentDetailAdapter adapter;
    final int position;

    CommentDetailAdapter$3(CommentDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.presenter != null) {
            CommentConfig config = new CommentConfig();
            config.circlePosition = this.position;
            config.commentType = CommentConfig.Type.PUBLIC;
            // PUBLIC with the comment's own id as parentId targets the comment itself, unlike the
            // REPLY config built for nested replies.
            config.parentId = ((CommentModel.LISTBean) this.adapter.list.get(this.position)).getId();
             this.adapter.presenter.showEditTextBody(config);
        }
    }
}
