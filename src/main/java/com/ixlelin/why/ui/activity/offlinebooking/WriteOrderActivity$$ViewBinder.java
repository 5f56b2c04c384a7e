/*
 * Connects WriteOrderActivity to its inflated layout. bind looks up each required view by id in
 * the source and casts six of them into the activity's fields. It then attaches debounced click
 * listeners to five views, and every listener forwards to the single target.onClick. unbind only
 * nulls those six fields. bind must run before the activity reads any bound field.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class WriteOrderActivity$$ViewBinder<T extends WriteOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.weixin_img, "field 'weixin_img'");
        target.weixin_img = finder.castView(view, R.id.weixin_img, "field 'weixin_img'");
        view = finder.findRequiredView(source, R.id.weixin_intro, "field 'weixin_intro'");
        target.weixin_intro = finder.castView(view, R.id.weixin_intro, "field 'weixin_intro'");
        view = finder.findRequiredView(source, R.id.weixin_create, "field 'weixin_create'");
        target.weixin_create = finder.castView(view, R.id.weixin_create, "field 'weixin_create'");
        view = finder.findRequiredView(source, R.id.order_phone, "field 'order_phone'");
        target.order_phone = finder.castView(view, R.id.order_phone, "field 'order_phone'");
        view = finder.findRequiredView(source, R.id.weixinHao, "field 'weixinHao'");
        target.weixinHao = finder.castView(view, R.id.weixinHao, "field 'weixinHao'");
        // weixinCode is both a bound field and a click target, so the one view it finds is cast
        // into the field and then given a listener.
        view = finder.findRequiredView(source, R.id.weixinCode, "field 'weixinCode' and method 'onClick'");
        target.weixinCode = finder.castView(view, R.id.weixinCode, "field 'weixinCode'");
        // Each of the five listeners calls the same onClick, which tells the views apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.select_date, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.select_guest, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.order_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.weixin_img = null;
    target.weixin_intro = null;
    target.weixin_create = null;
    target.order_phone = null;
    target.weixinHao = null;
    target.weixinCode = null;
  }
}
