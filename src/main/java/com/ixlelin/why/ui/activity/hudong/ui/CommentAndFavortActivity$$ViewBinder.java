package com.ixlelin.why.ui.activity.hudong.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

/**
 * Binds the views of CommentAndFavortActivity by id; the back area's click reaches onClick.
 */
public class CommentAndFavortActivity$$ViewBinder<T extends CommentAndFavortActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.comment_unread, "field 'commentUnread'");
    target.commentUnread = finder.castView(view, R.id.comment_unread, "field 'commentUnread'");
    view = finder.findRequiredView(source, R.id.upfavort_unread, "field 'upfavortUnread'");
    target.upfavortUnread = finder.castView(view, R.id.upfavort_unread, "field 'upfavortUnread'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
    target.idViewpager = finder.castView(view, R.id.id_viewpager, "field 'idViewpager'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'circleEt'");
    target.circleEt = finder.castView(view, R.id.circleEt, "field 'circleEt'");
    view = finder.findRequiredView(source, R.id.sendBt, "field 'sendBt'");
    target.sendBt = finder.castView(view, R.id.sendBt, "field 'sendBt'");
    view = finder.findRequiredView(source, R.id.editText_ll, "field 'editTextLl'");
    target.editTextLl = finder.castView(view, R.id.editText_ll, "field 'editTextLl'");
    view = finder.findRequiredView(source, R.id.comment_relative_layout, "field 'commentRelativeLayout'");
    target.commentRelativeLayout = finder.castView(view, R.id.comment_relative_layout, "field 'commentRelativeLayout'");
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.group = null;
    target.commentUnread = null;
    target.upfavortUnread = null;
    target.idViewpager = null;
    target.circleEt = null;
    target.sendBt = null;
    target.editTextLl = null;
    target.commentRelativeLayout = null;
  }
}
