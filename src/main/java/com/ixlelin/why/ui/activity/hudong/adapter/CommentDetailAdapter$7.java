/*
 * Handles a tap on one nested reply under a top-level comment. A signed-in user who wrote that
 * reply gets the detail dialog for it. Other signed-in users get a reply box aimed at the reply's
 * author, and guests are sent to login.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.content.Intent;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.ui.activity.comment.CommentActivity;
import com.ixlelin.why.ui.activity.hudong.CommentDetailDialog;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.widget.comment.CommentConfig;
import com.ixlelin.why.widget.comment.CommentListView;

class CommentDetailAdapter$7 implements CommentListView.OnItemClickListener {
    final CommentDetailAdapter adapter;
    final int position;

    CommentDetailAdapter$7(CommentDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(int after) {
        // after indexes the tapped reply within the row's getUserCommentList, while position is
        // the row of the top-level comment.
        CommentModel.LISTBean.UserCommentListBean commentModel = (CommentModel.LISTBean.UserCommentListBean) ((CommentModel.LISTBean) this.adapter.list.get(this.position)).getUserCommentList().get(after);
        if (MyApplication.getInstance().isLogin()) {
            // equals is called on the signed-in user's id, so a null author id on the reply simply
            // counts as someone else's reply.
            if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserId().equals(commentModel.getUserId())) {
                new CommentDetailDialog(this.adapter.context, this.adapter.presenter, commentModel, this.position).show();
            } else if (this.adapter.presenter != null) {
                // Without a presenter, a tap on someone else's reply does nothing.
                CommentConfig config = new CommentConfig();
                config.circlePosition = this.position;
                config.commentPosition = after;
                // REPLY with commentPosition, replyUser and replayId targets the single reply.
                // parentId comes from the reply's getParentEvaId, not from the row's id.
                config.commentType = CommentConfig.Type.REPLY;
                config.replyUser = commentModel.getUserName();
                config.replayId = commentModel.getUserId();
                config.parentId = commentModel.getParentEvaId();
                 this.adapter.presenter.showEditTextBody(config);
            }
        } else {
            Intent intent = new Intent();
            // This uses the same login redirect as the like handler, naming the comment screen as
            // the source page.
            intent.putExtra("fromPager", CommentActivity.class.getName());
            intent.setClass( this.adapter.context, LoginActivity.class);
             this.adapter.context.startActivity(intent);
        }
    }
}
