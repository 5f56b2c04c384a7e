/*
 * Binds GrapRedActivity's fourteen view fields from its layout and routes five clickable views to
 * the activity's one click handler. bind must run against a layout that holds all fourteen ids, or
 * it fails on the first missing one. unbind clears the same fields afterwards. The open image and
 * the four navigation and close views share onViewClicked, which tells them apart by view id.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class GrapRedActivity$$ViewBinder<T extends com.ixlelin.why.ui.activity.redpacket.GrapRedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is set on the view found just
    // before it, which is also the object stored in the matching field.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // and castView uses its description when the view is not of the field's declared type. In both
    // cases binding stops at that field.
    view = finder.findRequiredView(source, R.id.red_head, "field 'redHead'");
    target.redHead = finder.castView(view, R.id.red_head, "field 'redHead'");
    view = finder.findRequiredView(source, R.id.red_user_name, "field 'redUserName'");
    target.redUserName = finder.castView(view, R.id.red_user_name, "field 'redUserName'");
    view = finder.findRequiredView(source, R.id.red_note, "field 'redNote'");
    target.redNote = finder.castView(view, R.id.red_note, "field 'redNote'");
    view = finder.findRequiredView(source, R.id.open_red_iv, "field 'openRedIv' and method 'onViewClicked'");
    target.openRedIv = finder.castView(view, R.id.open_red_iv, "field 'openRedIv'");
    // DebouncingOnClickListener suppresses rapid repeat clicks. Each accepted tap on the open
    // image starts one spin animation and one grab request in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All five listeners forward to the same method, which switches on view.getId() to pick
        // the action.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.red_open_linear, "field 'redOpenLinear'");
    target.redOpenLinear = finder.castView(view, R.id.red_open_linear, "field 'redOpenLinear'");
    view = finder.findRequiredView(source, R.id.red_opened_txt, "field 'redOpenedTxt'");
    target.redOpenedTxt = finder.castView(view, R.id.red_opened_txt, "field 'redOpenedTxt'");
    view = finder.findRequiredView(source, R.id.to_red_detail, "field 'toRedDetail' and method 'onViewClicked'");
    target.toRedDetail = finder.castView(view, R.id.to_red_detail, "field 'toRedDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.red_opened_linear, "field 'redOpenedLinear'");
    target.redOpenedLinear = finder.castView(view, R.id.red_opened_linear, "field 'redOpenedLinear'");
    view = finder.findRequiredView(source, R.id.to_detail, "field 'toDetail' and method 'onViewClicked'");
    target.toDetail = finder.castView(view, R.id.to_detail, "field 'toDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.red_finish_linear, "field 'redFinishLinear'");
    target.redFinishLinear = finder.castView(view, R.id.red_finish_linear, "field 'redFinishLinear'");
    view = finder.findRequiredView(source, R.id.to_overtime_detail, "field 'toOvertimeDetail' and method 'onViewClicked'");
    target.toOvertimeDetail = finder.castView(view, R.id.to_overtime_detail, "field 'toOvertimeDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.red_overtime_linear, "field 'redOvertimeLinear'");
    target.redOvertimeLinear = finder.castView(view, R.id.red_overtime_linear, "field 'redOvertimeLinear'");
    // redClose is a FrameLayout, so the whole frame area takes the close click.
    view = finder.findRequiredView(source, R.id.red_close, "field 'redClose' and method 'onViewClicked'");
    target.redClose = finder.castView(view, R.id.red_close, "field 'redClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // grapLinear is bound last and gets no listener.
    view = finder.findRequiredView(source, R.id.grap_linear, "field 'grapLinear'");
    target.grapLinear = finder.castView(view, R.id.grap_linear, "field 'grapLinear'");
  }

  @Override
  public void unbind(T target) {
    target.redHead = null;
    target.redUserName = null;
    target.redNote = null;
    target.openRedIv = null;
    target.redOpenLinear = null;
    target.redOpenedTxt = null;
    target.toRedDetail = null;
    target.redOpenedLinear = null;
    target.toDetail = null;
    target.redFinishLinear = null;
    target.toOvertimeDetail = null;
    target.redOvertimeLinear = null;
    target.redClose = null;
    target.grapLinear = null;
  }
}
