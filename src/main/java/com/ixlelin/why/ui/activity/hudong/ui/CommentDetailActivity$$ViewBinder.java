/*
 * Connects CommentDetailActivity's annotated view fields to the inflated layout and wires its back
 * button. bind looks up each of ten required views by id, casts each one to its field's type and
 * writes it straight into the target's package-visible field, so those fields must not be made
 * private. unbind clears the same ten fields so the activity no longer holds the views after
 * teardown.
 */
package com.ixlelin.why.ui.activity.hudong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.keyboard.KeyboardListenLayout;

public class CommentDetailActivity$$ViewBinder<T extends com.ixlelin.why.ui.activity.hudong.ui.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description string when the id is
    // absent from the layout, so a renamed layout id breaks binding at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, then forwards the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'");
    target.commentTitle = finder.castView(view, R.id.comment_title, "field 'commentTitle'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'circleEt'");
    target.circleEt = finder.castView(view, R.id.circleEt, "field 'circleEt'");
    view = finder.findRequiredView(source, R.id.sendBt, "field 'sendBt'");
    target.sendBt = finder.castView(view, R.id.sendBt, "field 'sendBt'");
    view = finder.findRequiredView(source, R.id.editText_ll, "field 'editTextLl'");
    target.editTextLl = finder.castView(view, R.id.editText_ll, "field 'editTextLl'");
    view = finder.findRequiredView(source, R.id.body_rl, "field 'body'");
    target.body = finder.castView(view, R.id.body_rl, "field 'body'");
    view = finder.findRequiredView(source, R.id.title_ll, "field 'titleLl'");
    target.titleLl = finder.castView(view, R.id.title_ll, "field 'titleLl'");
    view = finder.findRequiredView(source, R.id.comment_relative_layout, "field 'commentRelativeLayout'");
    target.commentRelativeLayout = finder.castView(view, R.id.comment_relative_layout, "field 'commentRelativeLayout'");
  }

  /**
   * Nulls exactly the set of fields that bind assigns; a field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.commentTitle = null;
    target.contentView = null;
    target.commonstatusview = null;
    target.circleEt = null;
    target.sendBt = null;
    target.editTextLl = null;
    target.body = null;
    target.titleLl = null;
    target.commentRelativeLayout = null;
  }
}
