/*
 * Connects TodayHaveActivity's view fields to the views in its layout, and clears those references
 * on unbind. bind finds each required view by id, casts it to the field's type and attaches the
 * back-button click listener. unbind sets the same three fields to null.
 */
package com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public class TodayHaveActivity$$ViewBinder<T extends TodayHaveActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = ((LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'"));
        // The listener goes on the same view stored in llBackimg, so taps on that view reach
        // target.onClick.
        view.setOnClickListener(new TodayHaveActivity$$ViewBinder$1(this, target));
        target.contentView = ((GruySmoothListView) finder.castView((View) finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'"));
        target.commonstatusview = ((CommonStatusView) finder.castView((View) finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'"));
    }

    @Override
    public void unbind(T target) {
        target.llBackimg = null;
        target.contentView = null;
        target.commonstatusview = null;
    }
}
