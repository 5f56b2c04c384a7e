/*
 * Shows a centred menu for one reply. Copying puts the reply's text on the clipboard, and deleting
 * hands the reply and the position of its parent comment to
 * CommentListPresenter.deleteSongComment. The delete row is shown only when a user is logged in,
 * that user's id equals the reply's author id, and the reply has a non-empty evaId. Tapping either
 * row closes the dialog.
 */
package com.ixlelin.why.widget.comment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.presenter.activity.CommentListPresenter;

/**
 * The menu of a reply in the comment list: copy its text and, for its author, delete it. The
 * position of the comment it is under goes back to the presenter with the delete.
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private final CommentListPresenter mPresenter;
    private final CommentModel.LISTBean.UserCommentListBean mCommentItem;
    private final int mCirclePosition;

    public CommentDialog(Context context, CommentListPresenter presenter, CommentModel.LISTBean.UserCommentListBean item, int circlePosition) {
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
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 65% of the screen width, truncated by the int cast: on a 1080-pixel-wide
        // display that is 702 pixels.
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.65);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        TextView copyTv = (TextView) findViewById(R.id.copyTv);
        copyTv.setOnClickListener(this);
        TextView deleteTv = (TextView) findViewById(R.id.deleteTv);
        // The author test calls getLoginModel() only after isLogin() has passed, since && stops at
        // the first false. A reply whose evaId is null or empty gets no delete row even for its
        // author.
        if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getLoginModel().getOBJECT().getUserId().equals(mCommentItem.getUserId())
                && mCommentItem.getEvaId() != null && !"".equals(mCommentItem.getEvaId())) {
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
        }
        // The listener is set even when the row is hidden, but a GONE view takes no taps, so it
        // fires only when the row is visible.
        deleteTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copyTv:
                ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(mCommentItem.getContent());
                dismiss();
                break;
            case R.id.deleteTv:
                // With a null presenter the delete tap only closes the dialog.
                if (mPresenter != null) {
                    mPresenter.deleteSongComment(mCirclePosition, mCommentItem);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
