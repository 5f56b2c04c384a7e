/*
 * Binds the four row layouts of DelegateFragment. For each id, bind finds the required view, casts
 * it into the matching field and attaches a debounced listener that calls the fragment's onClick.
 * unbind only nulls the fields, so the listeners stay attached to the views.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class DelegateFragment$$ViewBinder<T extends DelegateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and onClick, so a missing id reports both bindings that
    // depend on it.
    view = finder.findRequiredView(source, R.id.ll_today_delegate, "field 'llTodayDelegate' and method 'onClick'");
    target.llTodayDelegate = finder.castView(view, R.id.ll_today_delegate, "field 'llTodayDelegate'");
    // Set on the uncast view. The listener holds the target fragment so it can call onClick.
    view.setOnClickListener(new DelegateFragment$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.ll_today_have, "field 'llTodayHave' and method 'onClick'");
    target.llTodayHave = finder.castView(view, R.id.ll_today_have, "field 'llTodayHave'");
    view.setOnClickListener(new DelegateFragment$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.ll_history_delegate, "field 'llHistoryDelegate' and method 'onClick'");
    target.llHistoryDelegate = finder.castView(view, R.id.ll_history_delegate, "field 'llHistoryDelegate'");
    view.setOnClickListener(new DelegateFragment$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.ll_history_have, "field 'llHistoryHave' and method 'onClick'");
    target.llHistoryHave = finder.castView(view, R.id.ll_history_have, "field 'llHistoryHave'");
    view.setOnClickListener(new DelegateFragment$$ViewBinder$4(this, target));
  }

  @Override public void unbind(T target) {
    target.llTodayDelegate = null;
    target.llTodayHave = null;
    target.llHistoryDelegate = null;
    target.llHistoryHave = null;
  }
}
