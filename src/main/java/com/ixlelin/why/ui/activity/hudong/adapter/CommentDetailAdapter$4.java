/*
 * Long-pressing a comment's text copies that comment's content through StringUtils.copy.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.view.View;

import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.utils.StringUtils;

class CommentDetailAdapter$4 implements View.OnLongClickListener {
    final CommentDetailAdapter adapter;
    final int position;

    CommentDetailAdapter$4(CommentDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        StringUtils.copy(this.adapter.context, ((CommentModel.LISTBean) this.adapter.list.get(this.position)).getContent());
        // Returning false leaves the long press unconsumed, so on release the text's click handler
        // can still fire.
        return false;
    }
}
