/*
 * Connects GroupSetNotifyActivity's view fields to its inflated layout and forwards taps on the
 * back and edit containers to its onViewClicked. bind must run after the layout exists, because
 * each findRequiredView looks the view up by id in source and fails with a message naming the
 * field if it is absent. unbind later drops the references so the views are not held past the
 * screen.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class GroupSetNotifyActivity$$ViewBinder<T extends GroupSetNotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back container is both a field and a click target, so the found view is kept in view to
    // attach the listener after the cast.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTitle = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.nickname = finder.castView(finder.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'");
    target.postTime = finder.castView(finder.findRequiredView(source, R.id.post_time, "field 'postTime'"), R.id.post_time, "field 'postTime'");
    target.layoutUser = finder.castView(finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser'"), R.id.layout_user, "field 'layoutUser'");
    target.etInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'etInput'"), R.id.et_input, "field 'etInput'");
    target.notifyText = finder.castView(finder.findRequiredView(source, R.id.notify_text, "field 'notifyText'"), R.id.notify_text, "field 'notifyText'");
    target.tvEdit = finder.castView(finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'"), R.id.tv_edit, "field 'tvEdit'");
    // Same pattern as the back container; both listeners call the same method, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ll_eidt, "field 'llEidt' and method 'onViewClicked'");
    target.llEidt = finder.castView(view, R.id.ll_eidt, "field 'llEidt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field, including the two clickable containers; the listeners themselves
    // stay set on the views.
    target.llBackimg = null;
    target.llTitle = null;
    target.ivHead = null;
    target.nickname = null;
    target.postTime = null;
    target.layoutUser = null;
    target.etInput = null;
    target.notifyText = null;
    target.tvEdit = null;
    target.llEidt = null;
  }
}
