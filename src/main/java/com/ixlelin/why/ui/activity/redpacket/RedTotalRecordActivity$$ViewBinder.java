/*
 * Binds the views of RedTotalRecordActivity's layout to its fields and wires its two clickable
 * areas. bind looks up each id in the given source, casts it to the field's type and stores it on
 * the target. unbind clears the same five fields, so the activity stops holding the views.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public class RedTotalRecordActivity$$ViewBinder<T extends RedTotalRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description string if the id is absent, so every
        // id bound here must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
        target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // The debouncing listener collapses rapid repeated taps into one call. Both the back area
        // and container_more route to the same onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.title = (TextView) finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onViewClicked'");
        target.containerMore = (LinearLayout) finder.castView(view, R.id.container_more, "field 'containerMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.contentView = (GruySmoothListView) finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
        target.commonstatusview = (CommonStatusView) finder.castView(finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
    }

    @Override
    public void unbind(T target) {
        target.llBackimg = null;
        target.title = null;
        target.containerMore = null;
        target.contentView = null;
        target.commonstatusview = null;
    }
}
