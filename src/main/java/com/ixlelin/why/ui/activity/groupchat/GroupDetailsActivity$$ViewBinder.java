/*
 * Connects GroupDetailsActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it to the field's type and stores it on the target. For clickable views it
 * also attaches a listener that forwards every tap to the single onViewClicked handler, which
 * tells the views apart by id. unbind must come after bind and nulls the same fields, so the
 * activity no longer holds those views.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.switchbutton.SwitchButton;

/**
 * T is bounded by GroupDetailsActivity so the binder can write its package-visible view fields
 * directly, which is why those fields cannot be private.
 */
public class GroupDetailsActivity$$ViewBinder<T extends GroupDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView fails the same way when the view is not a GroupGridView, so a mismatched layout
    // shows up here instead of as a later null field.
    target.gridview = (GroupGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
    View view;
    // The view is kept in a local so one lookup serves both the field assignment and the click
    // listener; the description names both uses because either one needs the view to exist.
    view = (View) finder.findRequiredView(source, R.id.re_look_more, "field 'reLookMore' and method 'onViewClicked'");
    target.reLookMore = (RelativeLayout) finder.castView(view, R.id.re_look_more, "field 'reLookMore'");
    // DebouncingOnClickListener filters out taps that arrive in quick succession before calling
    // doClick, so one tap opens one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.no_set_group_notification, "field 'noSetGroupNotification' and method 'onViewClicked'");
    target.noSetGroupNotification = (LinearLayout) finder.castView(view, R.id.no_set_group_notification, "field 'noSetGroupNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.set_group_notification, "field 'setGroupNotification' and method 'onViewClicked'");
    target.setGroupNotification = (LinearLayout) finder.castView(view, R.id.set_group_notification, "field 'setGroupNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The switch and the do-not-disturb row get fields only; the switch's state handling is wired
    // up in the activity's initData, not here.
    target.switchBtn = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.switch_btn, "field 'switchBtn'"), R.id.switch_btn, "field 'switchBtn'");
    target.setGroupIsDisturb = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.set_group_isDisturb, "field 'setGroupIsDisturb'"), R.id.set_group_isDisturb, "field 'setGroupIsDisturb'");
    view = (View) finder.findRequiredView(source, R.id.set_group_nickname, "field 'setGroupNickname' and method 'onViewClicked'");
    target.setGroupNickname = (LinearLayout) finder.castView(view, R.id.set_group_nickname, "field 'setGroupNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.groupName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_name, "field 'groupName'"), R.id.group_name, "field 'groupName'");
    target.tvHavenoNotifySet = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_haveno_notify_set, "field 'tvHavenoNotifySet'"), R.id.tv_haveno_notify_set, "field 'tvHavenoNotifySet'");
    target.ivHavenoNotifySet = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_haveno_notify_set, "field 'ivHavenoNotifySet'"), R.id.iv_haveno_notify_set, "field 'ivHavenoNotifySet'");
    target.tvHaveNotifySet = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_have_notify_set, "field 'tvHaveNotifySet'"), R.id.tv_have_notify_set, "field 'tvHaveNotifySet'");
    target.nickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'");
    view = (View) finder.findRequiredView(source, R.id.bootom_btn, "field 'bootomBtn' and method 'onViewClicked'");
    target.bootomBtn = (Button) finder.castView(view, R.id.bootom_btn, "field 'bootomBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The clear-record row is bound for its click alone, with no field, which is why unbind has
    // nothing to reset for it.
    view = (View) finder.findRequiredView(source, R.id.clearrecord, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gridview = null;
    target.reLookMore = null;
    target.noSetGroupNotification = null;
    target.setGroupNotification = null;
    target.switchBtn = null;
    target.setGroupIsDisturb = null;
    target.setGroupNickname = null;
    target.llBackimg = null;
    target.groupName = null;
    target.tvHavenoNotifySet = null;
    target.ivHavenoNotifySet = null;
    target.tvHaveNotifySet = null;
    target.nickname = null;
    target.bootomBtn = null;
  }
}
