/*
 * Wires BillRecordActivity's views into its fields and its click handling. bind looks up each view
 * in source by resource id and casts it into the target's field. For the back, filter and
 * red-total views it also attaches a listener that forwards to target.onClick. unbind nulls the
 * same five fields, so the activity holds no view references after it.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class BillRecordActivity$$ViewBinder<T extends BillRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the error that findRequiredView raises when the id is
        // missing from the inflated layout. Keeping the result in view lets the same View get both
        // the field and its click listener.
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        view.setOnClickListener(new BillRecordActivity$$ViewBinder$1(this, target));
        // Views without a click handler are found and cast in one expression, since no listener
        // needs the View afterwards.
        target.contentView = finder.castView((View) finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
        target.commonstatusview = finder.castView((View) finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
        view = finder.findRequiredView(source, R.id.shaixuan, "field 'shaixuan' and method 'onClick'");
        target.shaixuan = finder.castView(view, R.id.shaixuan, "field 'shaixuan'");
        view.setOnClickListener(new BillRecordActivity$$ViewBinder$2(this, target));
        view = finder.findRequiredView(source, R.id.red_record_total, "field 'redRecordTotal' and method 'onClick'");
        target.redRecordTotal = finder.castView(view, R.id.red_record_total, "field 'redRecordTotal'");
        view.setOnClickListener(new BillRecordActivity$$ViewBinder$3(this, target));
    }

    @Override
    public void unbind(T target) {
        target.llBackimg = null;
        target.contentView = null;
        target.commonstatusview = null;
        target.shaixuan = null;
        target.redRecordTotal = null;
    }
}
