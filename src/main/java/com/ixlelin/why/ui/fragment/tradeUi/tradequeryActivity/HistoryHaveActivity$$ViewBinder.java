/*
 * Connects HistoryHaveActivity's fields and clicks to its layout. bind looks up each required view
 * by id in source and casts it into the matching field of target. The back, start-date and
 * end-date rows get debounced listeners that all call target.onClick(View), so the activity can
 * switch on the view id. unbind clears the same seven fields, so it belongs after bind, and the
 * activity must not touch these views once it has run.
 */
package com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class HistoryHaveActivity$$ViewBinder<T extends HistoryHaveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one local view is reused so each clickable row can be both stored in a field and
        // given a listener. findRequiredView fails with the description string when the id is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // DebouncingOnClickListener drops a second click that arrives in the same main-thread
        // cycle, so a rapid double tap is delivered to onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.timeStart = finder.castView(finder.findRequiredView(source, R.id.time_start, "field 'timeStart'"), R.id.time_start, "field 'timeStart'");
        view = finder.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onClick'");
        target.llStart = finder.castView(view, R.id.ll_start, "field 'llStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.timeEnd = finder.castView(finder.findRequiredView(source, R.id.time_end, "field 'timeEnd'"), R.id.time_end, "field 'timeEnd'");
        view = finder.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onClick'");
        target.llEnd = finder.castView(view, R.id.ll_end, "field 'llEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
        target.commonstatusview = finder.castView(finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
    }

    @Override
    public void unbind(T target) {
        target.llBackimg = null;
        target.timeStart = null;
        target.llStart = null;
        target.timeEnd = null;
        target.llEnd = null;
        target.contentView = null;
        target.commonstatusview = null;
    }
}
