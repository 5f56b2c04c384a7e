/*
 * Long-pressing any nested reply opens the detail dialog for it, whoever wrote it and whether or
 * not anyone is signed in.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import com.ixlelin.why.ui.activity.hudong.CommentDetailDialog;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.widget.comment.CommentListView;

class CommentDetailAdapter$8 implements CommentListView.OnItemLongClickListener {
    final CommentDetailAdapter adapter;
    final int position;

    CommentDetailAdapter$8(CommentDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemLongClick(int position1) {
        // position1 indexes the reply inside the row's getUserCommentList. The dialog also
        // receives the row position and the adapter's presenter as it stands.
        CommentModel.LISTBean.UserCommentListBean commentModel = (CommentModel.LISTBean.UserCommentListBean) ((CommentModel.LISTBean) this.adapter.list.get(this.position)).getUserCommentList().get(position1);
        new CommentDetailDialog(this.adapter.context, this.adapter.presenter, commentModel, this.position).show();
    }
}
