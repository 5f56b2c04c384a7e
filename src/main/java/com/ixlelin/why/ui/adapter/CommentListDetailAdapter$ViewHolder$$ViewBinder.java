/*
 * Attaches the views of one comment row to a CommentListDetailAdapter.ViewHolder and detaches them
 * again. bind looks up each of fourteen ids in the source view and stops with an error if one is
 * absent. It then casts each view to its field's type and stores it, and unbind sets the same
 * fields back to null. The holder's fields can only be read after bind has run, and after unbind
 * they hold nothing until the next bind.
 */
package com.ixlelin.why.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class CommentListDetailAdapter$ViewHolder$$ViewBinder<T extends CommentListDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id in source, with the string naming the field for the error
   * message. It then casts the view to the type declared for that field on the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'");
    target.commentHead = finder.castView(view, R.id.comment_head, "field 'commentHead'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.comment_upnum, "field 'commentUpnum'");
    target.commentUpnum = finder.castView(view, R.id.comment_upnum, "field 'commentUpnum'");
    view = finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.commrnt_detail, "field 'commrntDetail'");
    target.commrntDetail = finder.castView(view, R.id.commrnt_detail, "field 'commrntDetail'");
    view = finder.findRequiredView(source, R.id.img_gridview, "field 'commentImage'");
    target.commentImage = finder.castView(view, R.id.img_gridview, "field 'commentImage'");
    view = finder.findRequiredView(source, R.id.praiseListView, "field 'praiseListView'");
    target.praiseListView = finder.castView(view, R.id.praiseListView, "field 'praiseListView'");
    view = finder.findRequiredView(source, R.id.lin_dig, "field 'linDig'");
    // linDig is declared as a plain View, so it is stored without a cast.
    target.linDig = view;
    view = finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.commentList, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.total_comment, "field 'totalComment'");
    target.totalComment = finder.castView(view, R.id.total_comment, "field 'totalComment'");
    view = finder.findRequiredView(source, R.id.digCommentBody, "field 'digCommentBody'");
    target.digCommentBody = finder.castView(view, R.id.digCommentBody, "field 'digCommentBody'");
    view = finder.findRequiredView(source, R.id.comment_delete, "field 'mDeleteTv'");
    target.mDeleteTv = finder.castView(view, R.id.comment_delete, "field 'mDeleteTv'");
    // The is_inverstor id fills the field named isShow.
    view = finder.findRequiredView(source, R.id.is_inverstor, "field 'isShow'");
    target.isShow = finder.castView(view, R.id.is_inverstor, "field 'isShow'");
  }

  /**
   * Clears exactly the fourteen fields that bind sets, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.commentHead = null;
    target.userName = null;
    target.commentUpnum = null;
    target.commentNum = null;
    target.commentTime = null;
    target.commrntDetail = null;
    target.commentImage = null;
    target.praiseListView = null;
    target.linDig = null;
    target.commentList = null;
    target.totalComment = null;
    target.digCommentBody = null;
    target.mDeleteTv = null;
    target.isShow = null;
  }
}
