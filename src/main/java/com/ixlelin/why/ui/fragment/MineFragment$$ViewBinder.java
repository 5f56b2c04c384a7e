/*
 * Binds the fake status bar view from the inflated layout into the fragment's fakeStatusBar field,
 * and sets that field back to null on unbind.
 */
package com.ixlelin.why.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
  }

  @Override
  public void unbind(T target) {
    target.fakeStatusBar = null;
  }
}
