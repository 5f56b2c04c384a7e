/*
 * Wires QuickBookingActivity's layout to its fields and its click handler. bind looks up each view
 * id in the source through the Finder, casts the view to the field's type and stores it on the
 * target, then attaches debouncing listeners that forward the clicks of six views to
 * target.onClick. unbind later sets the same thirty fields back to null, so it only makes sense
 * after bind; the listeners attached in bind stay on the views. Each quoted string names the field
 * or method, so an error about a missing id can point at the Java member.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

/**
 * Generic over QuickBookingActivity and its subclasses, so one binder serves any of them; every
 * field it assigns must be visible from this package.
 */
public class QuickBookingActivity$$ViewBinder<T extends QuickBookingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any of these ids fails during bind
   * with the quoted description instead of leaving a null field; the order of the lookups only
   * decides which missing id is reported first.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    // castView converts the found View to the declared field type, Banner here, so a view of
    // another class under this id fails at binding time rather than at first use.
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.house_address, "field 'houseAddress'");
    target.houseAddress = finder.castView(view, R.id.house_address, "field 'houseAddress'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.img_house_intro, "field 'img_house_intro'");
    target.img_house_intro = finder.castView(view, R.id.img_house_intro, "field 'img_house_intro'");
    view = finder.findRequiredView(source, R.id.house_type, "field 'house_type'");
    target.house_type = finder.castView(view, R.id.house_type, "field 'house_type'");
    view = finder.findRequiredView(source, R.id.house_intro, "field 'house_intro'");
    target.house_intro = finder.castView(view, R.id.house_intro, "field 'house_intro'");
    view = finder.findRequiredView(source, R.id.img_house_intro2, "field 'img_house_intro2'");
    target.img_house_intro2 = finder.castView(view, R.id.img_house_intro2, "field 'img_house_intro2'");
    view = finder.findRequiredView(source, R.id.house_type2, "field 'house_type2'");
    target.house_type2 = finder.castView(view, R.id.house_type2, "field 'house_type2'");
    view = finder.findRequiredView(source, R.id.house_intro2, "field 'house_intro2'");
    target.house_intro2 = finder.castView(view, R.id.house_intro2, "field 'house_intro2'");
    view = finder.findRequiredView(source, R.id.img_house_intro3, "field 'img_house_intro3'");
    target.img_house_intro3 = finder.castView(view, R.id.img_house_intro3, "field 'img_house_intro3'");
    view = finder.findRequiredView(source, R.id.house_type3, "field 'house_type3'");
    target.house_type3 = finder.castView(view, R.id.house_type3, "field 'house_type3'");
    view = finder.findRequiredView(source, R.id.house_intro3, "field 'house_intro3'");
    target.house_intro3 = finder.castView(view, R.id.house_intro3, "field 'house_intro3'");
    view = finder.findRequiredView(source, R.id.house_intro4, "field 'house_intro4'");
    target.house_intro4 = finder.castView(view, R.id.house_intro4, "field 'house_intro4'");
    view = finder.findRequiredView(source, R.id.leastBookDay, "field 'leastBookDay'");
    target.leastBookDay = finder.castView(view, R.id.leastBookDay, "field 'leastBookDay'");
    view = finder.findRequiredView(source, R.id.linear_house_intro, "field 'linear_house_intro'");
    target.linear_house_intro = finder.castView(view, R.id.linear_house_intro, "field 'linear_house_intro'");
    view = finder.findRequiredView(source, R.id.house_description, "field 'houseDescription'");
    target.houseDescription = finder.castView(view, R.id.house_description, "field 'houseDescription'");
    view = finder.findRequiredView(source, R.id.linear_down, "field 'linear_down'");
    target.linear_down = finder.castView(view, R.id.linear_down, "field 'linear_down'");
    view = finder.findRequiredView(source, R.id.linear_house_intro2, "field 'linear_house_intro2'");
    target.linear_house_intro2 = finder.castView(view, R.id.linear_house_intro2, "field 'linear_house_intro2'");
    view = finder.findRequiredView(source, R.id.house_description2, "field 'house_description2'");
    target.house_description2 = finder.castView(view, R.id.house_description2, "field 'house_description2'");
    view = finder.findRequiredView(source, R.id.linear_up, "field 'linear_up'");
    target.linear_up = finder.castView(view, R.id.linear_up, "field 'linear_up'");
    view = finder.findRequiredView(source, R.id.facilities1, "field 'facilities1'");
    target.facilities1 = finder.castView(view, R.id.facilities1, "field 'facilities1'");
    view = finder.findRequiredView(source, R.id.facilities2, "field 'facilities2'");
    target.facilities2 = finder.castView(view, R.id.facilities2, "field 'facilities2'");
    view = finder.findRequiredView(source, R.id.facilities3, "field 'facilities3'");
    target.facilities3 = finder.castView(view, R.id.facilities3, "field 'facilities3'");
    view = finder.findRequiredView(source, R.id.facilities4, "field 'facilities4'");
    target.facilities4 = finder.castView(view, R.id.facilities4, "field 'facilities4'");
    // facilities5 is the only view that is both stored in a field and given a click handler, which
    // is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.facilities5, "field 'facilities5' and method 'onClick'");
    target.facilities5 = finder.castView(view, R.id.facilities5, "field 'facilities5'");
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches onClick
    // once; the View passed on lets onClick switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The field is mMapView while the id is mapView; the description carries the field name, so an
    // error points at the Java member.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.baiduMapContainer, "field 'baiduMapContainer'");
    target.baiduMapContainer = finder.castView(view, R.id.baiduMapContainer, "field 'baiduMapContainer'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'");
    target.comment_list = finder.castView(view, R.id.comment_list, "field 'comment_list'");
    view = finder.findRequiredView(source, R.id.pingtai_linear, "field 'pingtai_linear'");
    target.pingtai_linear = finder.castView(view, R.id.pingtai_linear, "field 'pingtai_linear'");
    // The remaining five views are looked up only to receive the click forwarder; no field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.look_details, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the thirty view fields set in bind so the activity stops referencing its views; it does
   * not remove listeners or touch any other state, and calling it before bind only writes nulls.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.scrollview = null;
    target.houseAddress = null;
    target.price = null;
    target.img_house_intro = null;
    target.house_type = null;
    target.house_intro = null;
    target.img_house_intro2 = null;
    target.house_type2 = null;
    target.house_intro2 = null;
    target.img_house_intro3 = null;
    target.house_type3 = null;
    target.house_intro3 = null;
    target.house_intro4 = null;
    target.leastBookDay = null;
    target.linear_house_intro = null;
    target.houseDescription = null;
    target.linear_down = null;
    target.linear_house_intro2 = null;
    target.house_description2 = null;
    target.linear_up = null;
    target.facilities1 = null;
    target.facilities2 = null;
    target.facilities3 = null;
    target.facilities4 = null;
    target.facilities5 = null;
    target.mMapView = null;
    target.baiduMapContainer = null;
    target.comment_list = null;
    target.pingtai_linear = null;
  }
}
