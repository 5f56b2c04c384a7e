/*
 * Connects PreDetailActivity's annotated fields and click handler to the views of its layout
 * through ButterKnife. bind runs once the layout exists: it looks up each view by id, casts it to
 * the field's type and stores it on the activity. The five clickable views each get their own
 * listener class, and every one of them calls the same onClick. unbind later clears the stored
 * view fields so the activity no longer holds them.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CountDown.PreDetailDownTimerView;
import com.ixlelin.why.widget.ListViewForScrollView;
import com.ixlelin.why.widget.banner.Banner;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The type parameter lets the same binder serve PreDetailActivity and any subclass of it.
 */
public class PreDetailActivity$$ViewBinder<T extends PreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the views that need both a field and a listener, or only a listener, so the id
    // lookup happens once per view.
    View view;
    // findRequiredView fails if the id is absent from source, and castView fails if the view is
    // not of the field's type; the quoted text names the member in that error.
    target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.videoView = (JCVideoPlayerStandard) finder.castView((View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'");
    target.timeView = (PreDetailDownTimerView) finder.castView((View) finder.findRequiredView(source, R.id.time_view, "field 'timeView'"), R.id.time_view, "field 'timeView'");
    target.linearTimeView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_time_view, "field 'linearTimeView'"), R.id.linear_time_view, "field 'linearTimeView'");
    target.nameCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_code, "field 'nameCode'"), R.id.name_code, "field 'nameCode'");
    // details_buy_tv is the only view that is both stored in a field and given a click listener,
    // so the one lookup serves both steps.
    view = (View) finder.findRequiredView(source, R.id.details_buy_tv, "field 'details_buy_tv' and method 'onClick'");
    target.details_buy_tv = (TextView) finder.castView(view, R.id.details_buy_tv, "field 'details_buy_tv'");
    view.setOnClickListener(new PreDetailActivity$$ViewBinder$1(this, target));
    target.details_delist_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.details_delist_tv, "field 'details_delist_tv'"), R.id.details_delist_tv, "field 'details_delist_tv'");
    target.houseDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.house_description, "field 'houseDescription'"), R.id.house_description, "field 'houseDescription'");
    target.comment_list = (ListViewForScrollView) finder.castView((View) finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'"), R.id.comment_list, "field 'comment_list'");
    target.ll_tittle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tittle, "field 'll_tittle'"), R.id.ll_tittle, "field 'll_tittle'");
    target.pre_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pre_ll, "field 'pre_ll'"), R.id.pre_ll, "field 'pre_ll'");
    target.details_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.details_tv, "field 'details_tv'"), R.id.details_tv, "field 'details_tv'");
    // The four views from here on have no field and are looked up only to attach listeners; their
    // onClick cases in the activity depend on these ids.
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(new PreDetailActivity$$ViewBinder$2(this, target));
    view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new PreDetailActivity$$ViewBinder$3(this, target));
    view = (View) finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view.setOnClickListener(new PreDetailActivity$$ViewBinder$4(this, target));
    view = (View) finder.findRequiredView(source, R.id.ll_refresh, "method 'onClick'");
    view.setOnClickListener(new PreDetailActivity$$ViewBinder$5(this, target));
  }

  /**
   * Only the twelve view fields are cleared. Listeners stay on their views, and plain data fields
   * such as code or commentList are left alone.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.videoView = null;
    target.timeView = null;
    target.linearTimeView = null;
    target.nameCode = null;
    target.details_buy_tv = null;
    target.details_delist_tv = null;
    target.houseDescription = null;
    target.comment_list = null;
    target.ll_tittle = null;
    target.pre_ll = null;
    target.details_tv = null;
  }
}
