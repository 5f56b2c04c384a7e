/*
 * Wires FindUsActivity's views in one bind pass. Each of the three clickable rows is found by id,
 * cast, stored in its field and given a debounced listener that calls the activity's onClick with
 * the clicked view, while the version view is only stored. unbind sets the same four fields to
 * null, so the activity no longer holds the views.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

/**
 * ButterKnife binder for FindUsActivity: the back, feedback and protocol rows go to onClick, and
 * the version label is kept.
 */
public class FindUsActivity$$ViewBinder<T extends FindUsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing from source,
     * so a layout lacking any of the four ids stops binding at that view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // Each listener passes the clicked view on, so one onClick receives all three rows' clicks
        // and only that view tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_send_topic, "field 'llSendTopic' and method 'onClick'");
        target.llSendTopic = finder.castView(view, R.id.ll_send_topic, "field 'llSendTopic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_user_order, "field 'llUserOrder' and method 'onClick'");
        target.llUserOrder = finder.castView(view, R.id.ll_user_order, "field 'llUserOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.version = finder.castView((View) finder.findRequiredView(source, R.id.version, "field 'version'"), R.id.version, "field 'version'");
    }

    @Override public void unbind(T target) {
        target.llBackimg = null;
        target.llSendTopic = null;
        target.llUserOrder = null;
        target.version = null;
    }
}
