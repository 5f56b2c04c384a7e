/*
 * Binds GroupSetNicknameActivity's three views by id: the back area, the input field and the
 * confirm text. The back area and the confirm text each get a debouncing listener that leads to
 * onViewClicked; the input gets none. A missing id makes findRequiredView fail with the given
 * description. unbind nulls the three fields but leaves the listeners attached.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class GroupSetNicknameActivity$$ViewBinder<T extends GroupSetNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new GroupSetNicknameActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(new GroupSetNicknameActivity$$ViewBinder$2(this, target));
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.etInput = null;
    target.tvEdit = null;
  }
}
