/*
 * bind looks up each required view in source, casts it into the matching WriteCommentActivity
 * field, and hooks the back area and the commit button to target.onClick. It does this through
 * DebouncingOnClickListener, which drops a second tap that comes too soon after the first. unbind
 * clears the same five fields.
 */
package com.ixlelin.why.ui.activity.comment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

/**
 * Binds the views of WriteCommentActivity by id; the back area and the commit button reach
 * onClick.
 */
public class WriteCommentActivity$$ViewBinder<T extends WriteCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so every id bound here must exist in the screen's layout.
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // Both listeners call the one onClick, which tells the back area from the commit button by
        // the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views only take the fields and get no listener.
        target.writeCommentTitle = finder.castView(finder.findRequiredView(source, R.id.write_comment_title, "field 'writeCommentTitle'"), R.id.write_comment_title, "field 'writeCommentTitle'");
        target.writeCommentNote = finder.castView(finder.findRequiredView(source, R.id.write_comment_note, "field 'writeCommentNote'"), R.id.write_comment_note, "field 'writeCommentNote'");
        target.writeCommentGrid = finder.castView(finder.findRequiredView(source, R.id.write_comment_grid, "field 'writeCommentGrid'"), R.id.write_comment_grid, "field 'writeCommentGrid'");
        view = finder.findRequiredView(source, R.id.write_comment_commit, "field 'writeCommentCommit' and method 'onClick'");
        target.writeCommentCommit = finder.castView(view, R.id.write_comment_commit, "field 'writeCommentCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views
        // themselves.
        target.llBackimg = null;
        target.writeCommentTitle = null;
        target.writeCommentNote = null;
        target.writeCommentGrid = null;
        target.writeCommentCommit = null;
    }
}
