/*
 * Binds the evaluation screen's views into an OrderEvaluateActivity. bind looks up each view by
 * ID, casts it into the matching target field, and sends clicks on the back area and the commit
 * button to the target's onClick. unbind clears the same four fields.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class OrderEvaluateActivity$$ViewBinder<T extends com.ixlelin.why.ui.activity.offlinebooking.OrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the exception thrown when the ID is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // The debouncing listener drops a click that follows too closely on another one, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These two views are bound as fields only and get no click listener.
    target.writeEvaluateNote = finder.castView(finder.findRequiredView(source, R.id.write_evaluate_note, "field 'writeEvaluateNote'"), R.id.write_evaluate_note, "field 'writeEvaluateNote'");
    target.enaluateGrid = finder.castView(finder.findRequiredView(source, R.id.enaluate_grid, "field 'enaluateGrid'"), R.id.enaluate_grid, "field 'enaluateGrid'");
    view = finder.findRequiredView(source, R.id.evaluate_commit_btn, "field 'evaluateCommitBtn' and method 'onClick'");
    target.evaluateCommitBtn = finder.castView(view, R.id.evaluate_commit_btn, "field 'evaluateCommitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears exactly the fields that bind filled, so the target keeps no views after teardown.
   */
  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.writeEvaluateNote = null;
    target.enaluateGrid = null;
    target.evaluateCommitBtn = null;
  }
}
