/*
 * Handles a tap on a comment's like count. Signed-in users toggle the like through the presenter,
 * and guests are sent to the login screen.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.content.Intent;
import android.view.View;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.ui.activity.comment.CommentActivity;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.model.CommentModel;

class CommentDetailAdapter$2 implements View.OnClickListener {
    final CommentDetailAdapter adapter;
    final int position;

    CommentDetailAdapter$2(CommentDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().isLogin()) {
            // Taps within 300 ms of the last accepted one are ignored. mLasttime lives on the
            // adapter, so the window is shared by every row.
            if (System.currentTimeMillis() - this.adapter.mLasttime < 300) {
            } else {
                this.adapter.mLasttime = System.currentTimeMillis();
                if (this.adapter.presenter != null) {
                    // Only "0" adds a like and only "1" removes it; any other getIsLiked value,
                    // including null, does nothing.
                    if ("0".equals(((CommentModel.LISTBean) this.adapter.list.get(this.position)).getIsLiked())) {
                        this.adapter.presenter.addFavort(this.position);
                    } else if ("1".equals(((CommentModel.LISTBean) this.adapter.list.get(this.position)).getIsLiked())) {
                        this.adapter.presenter.deleteFavort(this.position);
                    }
                }
            }
            return;
        }
        Intent intent = new Intent();
        // Tells the login screen which page sent the user there, using the comment screen's class
        // name.
        intent.putExtra("fromPager", CommentActivity.class.getName());
        intent.setClass( this.adapter.context, LoginActivity.class);
         this.adapter.context.startActivity(intent);
    }
}
