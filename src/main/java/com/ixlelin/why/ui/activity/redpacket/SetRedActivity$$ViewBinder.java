/*
 * Connects SetRedActivity's view fields to its layout and sends five of those views' clicks to the
 * activity's onViewClicked. bind looks up each id in source through the finder, casts the view to
 * the field's declared type and stores it on target. For clickable views it keeps the found view
 * in a local so a listener can be attached right after the cast. unbind clears the same 18 fields,
 * so bind must run before the activity touches any of them, and after unbind they read as null.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

/**
 * The type parameter T lets this binder fill any SetRedActivity subclass by writing its
 * package-visible fields directly.
 */
public class SetRedActivity$$ViewBinder<T extends com.ixlelin.why.ui.activity.redpacket.SetRedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once. All clickable views share that one
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onViewClicked'");
    target.containerMore = finder.castView(view, R.id.container_more, "field 'containerMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one expression. castView fails with the
    // field's description when the view is not of the field's type.
    target.redNormal = finder.castView((View) finder.findRequiredView(source, R.id.red_normal, "field 'redNormal'"), R.id.red_normal, "field 'redNormal'");
    target.redTime = finder.castView((View) finder.findRequiredView(source, R.id.red_time, "field 'redTime'"), R.id.red_time, "field 'redTime'");
    target.redTxt = finder.castView((View) finder.findRequiredView(source, R.id.red_txt, "field 'redTxt'"), R.id.red_txt, "field 'redTxt'");
    view = finder.findRequiredView(source, R.id.red_tv_click, "field 'redTvClick' and method 'onViewClicked'");
    target.redTvClick = finder.castView(view, R.id.red_tv_click, "field 'redTvClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.redNum = finder.castView((View) finder.findRequiredView(source, R.id.red_num, "field 'redNum'"), R.id.red_num, "field 'redNum'");
    target.redNoteEd = finder.castView((View) finder.findRequiredView(source, R.id.red_note_ed, "field 'redNoteEd'"), R.id.red_note_ed, "field 'redNoteEd'");
    target.redTotal = finder.castView((View) finder.findRequiredView(source, R.id.red_total, "field 'redTotal'"), R.id.red_total, "field 'redTotal'");
    view = finder.findRequiredView(source, R.id.set_red_btn, "field 'setRedBtn' and method 'onViewClicked'");
    target.setRedBtn = finder.castView(view, R.id.set_red_btn, "field 'setRedBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.redMiao = finder.castView((View) finder.findRequiredView(source, R.id.red_miao, "field 'redMiao'"), R.id.red_miao, "field 'redMiao'");
    target.redGeshu = finder.castView((View) finder.findRequiredView(source, R.id.red_geshu, "field 'redGeshu'"), R.id.red_geshu, "field 'redGeshu'");
    target.redGe = finder.castView((View) finder.findRequiredView(source, R.id.red_ge, "field 'redGe'"), R.id.red_ge, "field 'redGe'");
    target.allLinear = finder.castView((View) finder.findRequiredView(source, R.id.all_linear, "field 'allLinear'"), R.id.all_linear, "field 'allLinear'");
    target.personHead = finder.castView((View) finder.findRequiredView(source, R.id.person_head, "field 'personHead'"), R.id.person_head, "field 'personHead'");
    target.personName = finder.castView((View) finder.findRequiredView(source, R.id.person_name, "field 'personName'"), R.id.person_name, "field 'personName'");
    view = finder.findRequiredView(source, R.id.select_des_linear, "field 'selectDesLinear' and method 'onViewClicked'");
    target.selectDesLinear = finder.castView(view, R.id.select_des_linear, "field 'selectDesLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.containerMore = null;
    target.redNormal = null;
    target.redTime = null;
    target.redTxt = null;
    target.redTvClick = null;
    target.redNum = null;
    target.redNoteEd = null;
    target.redTotal = null;
    target.setRedBtn = null;
    target.title = null;
    target.redMiao = null;
    target.redGeshu = null;
    target.redGe = null;
    target.allLinear = null;
    target.personHead = null;
    target.personName = null;
    target.selectDesLinear = null;
  }
}
