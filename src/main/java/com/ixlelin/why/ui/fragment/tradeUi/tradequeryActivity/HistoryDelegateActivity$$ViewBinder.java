/*
 * Connects each view field of HistoryDelegateActivity to its layout view, and the activity's click
 * handler to three of them. For each field, bind looks up the view by id in source through the
 * finder, casts it to the field's type and stores it on the target. The back, start-date and
 * end-date layouts also get a click listener that forwards to target.onClick. unbind clears the
 * same seven fields, so the activity holds no view references after teardown.
 */
package com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public class HistoryDelegateActivity$$ViewBinder<T extends HistoryDelegateActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Butter Knife's findRequiredView throws if the id is absent from source, and the quoted
        // description names the affected field and method in that error.
        View view = (View)finder.findRequiredView(source, R.id.ll_backimg, "field \'llBackimg\' and method \'onClick\'");
        target.llBackimg = (LinearLayout)finder.castView(view, R.id.ll_backimg, "field \'llBackimg\'");
        // DebouncingOnClickListener merges rapid repeated taps into one, so a double tap reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.timeStart = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.time_start, "field \'timeStart\'"), R.id.time_start, "field \'timeStart\'");
        view = (View)finder.findRequiredView(source, R.id.ll_start, "field \'llStart\' and method \'onClick\'");
        target.llStart = (LinearLayout)finder.castView(view, R.id.ll_start, "field \'llStart\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.timeEnd = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.time_end, "field \'timeEnd\'"), R.id.time_end, "field \'timeEnd\'");
        view = (View)finder.findRequiredView(source, R.id.ll_end, "field \'llEnd\' and method \'onClick\'");
        target.llEnd = (LinearLayout)finder.castView(view, R.id.ll_end, "field \'llEnd\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.contentView = (GruySmoothListView)finder.castView((View)finder.findRequiredView(source, R.id.content_view, "field \'contentView\'"), R.id.content_view, "field \'contentView\'");
        target.commonstatusview = (CommonStatusView)finder.castView((View)finder.findRequiredView(source, R.id.commonstatusview, "field \'commonstatusview\'"), R.id.commonstatusview, "field \'commonstatusview\'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the fields set in bind, letting the views be collected while the activity object
        // lives on.
        target.llBackimg = null;
        target.timeStart = null;
        target.llStart = null;
        target.timeEnd = null;
        target.llEnd = null;
        target.contentView = null;
        target.commonstatusview = null;
    }
}
