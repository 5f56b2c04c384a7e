/*
 * Binds GroupListActivity's back button and list view by resource id and clears them on unbind.
 * findRequiredView throws, with the quoted description, when a view is missing from the layout.
 * The back view also gets the click listener that closes the activity.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class GroupListActivity$$ViewBinder<T extends GroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new GroupListActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.contentView = null;
  }
}
