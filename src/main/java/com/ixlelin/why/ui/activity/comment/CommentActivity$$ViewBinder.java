/*
 * Binds the comment screen's views to the CommentActivity fields through ButterKnife. bind finds
 * each required view by its id in the source, casts it to the field's type and stores it on the
 * target. It also adds debounced click handlers that forward to target.onClick for the back button
 * and the write-comment row. unbind clears the same twelve fields, so bind must run before any
 * field is read.
 */
package com.ixlelin.why.ui.activity.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;
import com.ixlelin.why.widget.keyboard.KeyboardListenLayout;

public class CommentActivity$$ViewBinder<T extends com.ixlelin.why.ui.activity.comment.CommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not return null for an id that is absent from the layout; it
        // raises an error whose message includes this description string.
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still being handled, so a fast double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // castView checks the found view against the field's declared type, and a view of the
        // wrong class raises an error that names the field.
        target.commentTitle = finder.castView(finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'"), R.id.comment_title, "field 'commentTitle'");
        target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
        target.commonstatusview = finder.castView(finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
        target.commentSend = finder.castView(finder.findRequiredView(source, R.id.comment_send, "field 'commentSend'"), R.id.comment_send, "field 'commentSend'");
        view = finder.findRequiredView(source, R.id.to_comment_ll, "field 'toCommentLl' and method 'onClick'");
        target.toCommentLl = finder.castView(view, R.id.to_comment_ll, "field 'toCommentLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.circleEt = finder.castView(finder.findRequiredView(source, R.id.circleEt, "field 'circleEt'"), R.id.circleEt, "field 'circleEt'");
        target.sendBt = finder.castView(finder.findRequiredView(source, R.id.sendBt, "field 'sendBt'"), R.id.sendBt, "field 'sendBt'");
        target.editTextLl = finder.castView(finder.findRequiredView(source, R.id.editText_ll, "field 'editTextLl'"), R.id.editText_ll, "field 'editTextLl'");
        // The field is looked up through the id body_rl, so only the id has to match the layout
        // and the field name does not.
        target.body = finder.castView(finder.findRequiredView(source, R.id.body_rl, "field 'body'"), R.id.body_rl, "field 'body'");
        target.titleLl = finder.castView(finder.findRequiredView(source, R.id.title_ll, "field 'titleLl'"), R.id.title_ll, "field 'titleLl'");
        target.commentRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.comment_relative_layout, "field 'commentRelativeLayout'"), R.id.comment_relative_layout, "field 'commentRelativeLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to the views.
        target.llBackimg = null;
        target.commentTitle = null;
        target.contentView = null;
        target.commonstatusview = null;
        target.commentSend = null;
        target.toCommentLl = null;
        target.circleEt = null;
        target.sendBt = null;
        target.editTextLl = null;
        target.body = null;
        target.titleLl = null;
        target.commentRelativeLayout = null;
    }
}
