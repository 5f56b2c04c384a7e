/*
 * Wires ManagerAccountActivity's six clickable views: bind looks up each required view by id and
 * gives it its own listener, and every listener calls the activity's onClick. No view is kept in a
 * field, so unbind has nothing to clear.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class ManagerAccountActivity$$ViewBinder<T extends ManagerAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; each listener is set before the next lookup replaces it.
    View view;

    // The lookup throws if the id is absent from the layout, naming the quoted method in the
    // message.
    view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(new ManagerAccountActivity$$ViewBinder$1(this, target));

    view = finder.findRequiredView(source, R.id.linear_pwd_one, "method 'onClick'");
    view.setOnClickListener(new ManagerAccountActivity$$ViewBinder$2(this, target));

    view = finder.findRequiredView(source, R.id.linear_pwd_two, "method 'onClick'");
    view.setOnClickListener(new ManagerAccountActivity$$ViewBinder$3(this, target));

    view = finder.findRequiredView(source, R.id.ll_change_phone, "method 'onClick'");
    view.setOnClickListener(new ManagerAccountActivity$$ViewBinder$4(this, target));

    view = finder.findRequiredView(source, R.id.ll_modify_pwd, "method 'onClick'");
    view.setOnClickListener(new ManagerAccountActivity$$ViewBinder$5(this, target));

    view = finder.findRequiredView(source, R.id.ll_found_pwd, "method 'onClick'");
    view.setOnClickListener(new ManagerAccountActivity$$ViewBinder$6(this, target));
  }

  @Override public void unbind(T target) {
  }
}
