/*
 * Connects DepositoryFragment's five view fields to views found by id in the inflated layout, and
 * clears them again on unbind. bind looks up each required view, casts it to the field's type and
 * assigns it. unbind nulls the same five fields, so the fragment keeps no views after its layout
 * goes away.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public class DepositoryFragment$$ViewBinder<T extends com.ixlelin.why.ui.fragment.tradeUi.DepositoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call names its field in the description, so a missing id reports which
   * field could not be bound. The view local is reused for all five lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.canuse_money, "field 'canuseMoney'");
    target.canuseMoney = finder.<TextView>castView(view, R.id.canuse_money, "field 'canuseMoney'");
    view = finder.findRequiredView(source, R.id.have_money, "field 'haveMoney'");
    target.haveMoney = finder.<TextView>castView(view, R.id.have_money, "field 'haveMoney'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.<GruySmoothListView>castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.<CommonStatusView>castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    view = finder.findRequiredView(source, R.id.guide_fragment, "field 'guideFragment'");
    target.guideFragment = finder.<FrameLayout>castView(view, R.id.guide_fragment, "field 'guideFragment'");
  }

  @Override public void unbind(T target) {
    target.canuseMoney = null;
    target.haveMoney = null;
    target.contentView = null;
    target.commonstatusview = null;
    target.guideFragment = null;
  }
}
