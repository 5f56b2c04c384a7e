/*
 * Connects each view field of the comment row's ViewHolder to its view in the inflated row, and
 * later clears those fields. bind runs when the ViewHolder constructor calls ButterKnife.bind.
 * findRequiredView looks up each id under source and fails with a message naming the field if the
 * id is missing, while castView reports a wrong view type the same way. unbind sets the same
 * fields back to null, so the holder stops referencing the row's views.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.comment.CommentListView;
import com.ixlelin.why.widget.comment.JoyGridView;
import com.ixlelin.why.widget.comment.PraiseListView;

/**
 * T is bounded by ViewHolder, so the binder writes straight into that holder's package-private
 * fields.
 */
public class CommentDetailAdapter$ViewHolder$$ViewBinder<T extends CommentDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.commentHead = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'"), R.id.comment_head, "field 'commentHead'");
        target.userName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.commentUpnum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.comment_upnum, "field 'commentUpnum'"), R.id.comment_upnum, "field 'commentUpnum'");
        target.commentNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'"), R.id.comment_num, "field 'commentNum'");
        target.commentTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'"), R.id.comment_time, "field 'commentTime'");
        // The field commrntDetail and the id commrnt_detail are matched as spelled, so renaming
        // one means changing the other too.
        target.commrntDetail = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.commrnt_detail, "field 'commrntDetail'"), R.id.commrnt_detail, "field 'commrntDetail'");
        // The field commentImage is bound to the img_gridview id, so here the field name and the
        // layout id differ.
        target.commentImage = (JoyGridView)finder.castView((View)finder.findRequiredView(source, R.id.img_gridview, "field 'commentImage'"), R.id.img_gridview, "field 'commentImage'");
        target.praiseListView = (PraiseListView)finder.castView((View)finder.findRequiredView(source, R.id.praiseListView, "field 'praiseListView'"), R.id.praiseListView, "field 'praiseListView'");
        // linDig is declared as a plain View, so only the lookup runs and no cast is needed.
        target.linDig = (View)finder.findRequiredView(source, R.id.lin_dig, "field 'linDig'");
        target.commentList = (CommentListView)finder.castView((View)finder.findRequiredView(source, R.id.commentList, "field 'commentList'"), R.id.commentList, "field 'commentList'");
        target.totalComment = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.total_comment, "field 'totalComment'"), R.id.total_comment, "field 'totalComment'");
        target.digCommentBody = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.digCommentBody, "field 'digCommentBody'"), R.id.digCommentBody, "field 'digCommentBody'");
        target.mDeleteTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.comment_delete, "field 'mDeleteTv'"), R.id.comment_delete, "field 'mDeleteTv'");
        // isShow is bound to is_inverstor, the badge that getView toggles from getHasInvestorsTag.
        target.isShow = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.is_inverstor, "field 'isShow'"), R.id.is_inverstor, "field 'isShow'");
    }

    /**
     * Every field assigned in bind is cleared here, so a field added to bind must also be added
     * here.
     */
    @Override
    public void unbind(T target) {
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
