/*
 * A centered popup for one comment that lets the user copy its text and, when they wrote it,
 * delete it. The constructor only stores the context, presenter, comment and position. onCreate
 * then sets the layout, sizes the window and wires both buttons. onClick carries out the chosen
 * action and closes the dialog.
 */
package com.ixlelin.why.ui.activity.hudong;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.ui.activity.hudong.presenter.CommentDetailPresenter;
import com.ixlelin.why.ui.model.CommentModel;

public class CommentDetailDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private CommentDetailPresenter mPresenter;
    private CommentModel.LISTBean.UserCommentListBean mCommentItem;
    /**
     * Never read here except to pass it unchanged to deleteSongComment, so the presenter knows
     * which list entry the comment belongs to.
     */
    private int mCirclePosition;

    public CommentDetailDialog(Context context, CommentDetailPresenter presenter, CommentModel.LISTBean.UserCommentListBean item, int circlePosition) {
        super(context, R.style.comment_dialog);
        this.mContext = context;
        this.mPresenter = presenter;
        this.mCommentItem = item;
        this.mCirclePosition = circlePosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        // The window is sized after the layout is set, and the views are looked up in that layout
        // afterwards.
        initWindowParams();
        initView();
    }

    private void initWindowParams() {
        Window window = getWindow();
        Display width = ((WindowManager)mContext.getSystemService("window")).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 65% of the display width, truncated by the int cast. For example, a 1080 px
        // display gives 702 px. Only the width is changed, so the height comes from the layout and
        // theme.
        lp.width = (int) ((double)width.getWidth() * 0.65D);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    private void initView() {
        TextView complainTv = (TextView)this.findViewById(R.id.copyTv);
        complainTv.setOnClickListener(this);
        TextView deleteTv = (TextView)this.findViewById(R.id.deleteTv);
        // Delete is offered only when a user is logged in, the comment exists, the logged-in user
        // id equals the comment's user id, and the comment has a non-empty evaId. Otherwise the
        // button is removed from the layout.
        if(MyApplication.getInstance().isLogin() && mCommentItem != null && MyApplication.getInstance().getLoginModel().getOBJECT().getUserId().equals(mCommentItem.getUserId()) && mCommentItem.getEvaId() != null && !"".equals(mCommentItem.getEvaId())){
            deleteTv.setVisibility(View.VISIBLE);
        }else {
            deleteTv.setVisibility(View.GONE);
        }
        // The listener is attached in both branches, but a GONE view cannot be tapped, so only the
        // author can reach the delete case.
        deleteTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copyTv:
                if(mCommentItem != null){
                    ((ClipboardManager)this.mContext.getSystemService("clipboard")).setText(mCommentItem.getContent());
                }
                // The dialog closes even when there was no comment to copy.
                dismiss();
                break;
            case R.id.deleteTv:
                if(mPresenter != null && mCommentItem != null){
                    // Removing the comment is left to the presenter; the dialog changes no list
                    // data itself.
                    mPresenter.deleteSongComment(mCirclePosition, mCommentItem);
                }
                dismiss();
                break;
            default:
        }
    }
}
