/*
 * Binds the distribution reward screen's views into DistributionRewardActivity's fields and sends
 * four clickable views to its single onClick method. bind must run before the activity touches
 * those fields. unbind later sets the eight fields back to null.
 */
package com.ixlelin.why.ui.activity.distribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CustomViewPager;

public class DistributionRewardActivity$$ViewBinder<T extends com.ixlelin.why.ui.activity.distribution.DistributionRewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted
    // description goes into that error message.
    view = finder.findRequiredView(source, R.id.invite_num, "field 'inviteNum'");
    target.inviteNum = finder.castView(view, R.id.invite_num, "field 'inviteNum'");
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
    view = finder.findRequiredView(source, R.id.distribution_conduct, "field 'distributionConduct'");
    target.distributionConduct = finder.castView(view, R.id.distribution_conduct, "field 'distributionConduct'");
    // tv_invite is both a field and a click target, so the same looked-up view is cast into the
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onClick'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so fast double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_no_income, "field 'linearNoIncome'");
    target.linearNoIncome = finder.castView(view, R.id.linear_no_income, "field 'linearNoIncome'");
    view = finder.findRequiredView(source, R.id.linear_have_income, "field 'linearHaveIncome'");
    target.linearHaveIncome = finder.castView(view, R.id.linear_have_income, "field 'linearHaveIncome'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
    target.idViewpager = finder.castView(view, R.id.id_viewpager, "field 'idViewpager'");
    // The back, rule and QR code views get only a click listener and no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qrcode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // their views.
    target.inviteNum = null;
    target.income = null;
    target.distributionConduct = null;
    target.tvInvite = null;
    target.linearNoIncome = null;
    target.linearHaveIncome = null;
    target.group = null;
    target.idViewpager = null;
  }
}
