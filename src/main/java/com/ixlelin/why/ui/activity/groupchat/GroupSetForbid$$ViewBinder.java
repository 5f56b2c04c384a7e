/*
 * Connects a GroupSetForbid screen to its layout for ButterKnife. bind looks up ten views by id in
 * the source and casts each into the matching field of the target. It attaches a debouncing click
 * listener to the six clickable views: the back area, the four duration rows and the confirm
 * button. Every listener routes into target.onViewClicked, which tells the views apart by id.
 * unbind clears the field references but leaves the listeners on the views.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class GroupSetForbid$$ViewBinder<T extends GroupSetForbid> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description string when the id is
    // absent from source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new GroupSetForbid$$ViewBinder$1(this, target));
    // The image views get no listener; onViewClicked only toggles their visibility to mark the
    // chosen duration.
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onViewClicked'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    view.setOnClickListener(new GroupSetForbid$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2' and method 'onViewClicked'");
    target.linear2 = finder.castView(view, R.id.linear2, "field 'linear2'");
    view.setOnClickListener(new GroupSetForbid$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.linear3, "field 'linear3' and method 'onViewClicked'");
    target.linear3 = finder.castView(view, R.id.linear3, "field 'linear3'");
    view.setOnClickListener(new GroupSetForbid$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.image4, "field 'image4'");
    target.image4 = finder.castView(view, R.id.image4, "field 'image4'");
    view = finder.findRequiredView(source, R.id.linear4, "field 'linear4' and method 'onViewClicked'");
    target.linear4 = finder.castView(view, R.id.linear4, "field 'linear4'");
    view.setOnClickListener(new GroupSetForbid$$ViewBinder$5(this, target));
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new GroupSetForbid$$ViewBinder$6(this, target));
  }

  @Override
  public void unbind(T target) {
    // After unbind, any access to these fields from the activity sees null.
    target.llBackimg = null;
    target.image1 = null;
    target.linear1 = null;
    target.image2 = null;
    target.linear2 = null;
    target.image3 = null;
    target.linear3 = null;
    target.image4 = null;
    target.linear4 = null;
    target.loginBtn = null;
  }
}
