/*
 * Connects a SettingActivity's layout to its fields and click handler through ButterKnife's
 * Finder. bind looks up each view by resource id, stores six of them in the activity's fields, and
 * attaches a debouncing listener to thirteen of them that forwards every click to target.onClick.
 * unbind undoes only the field assignments, so it belongs after bind; the listeners stay on the
 * views.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

/**
 * T is bounded by SettingActivity so its fields and onClick can be reached directly, which needs
 * them visible within this package.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the Finder searches, such as the activity or its root view; findRequiredView
     * fails, with the given description in its message, when an id is absent, so binding stops at
     * the first missing view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cache_size, "field 'cacheSize'");
        // castView converts to the field's declared type; the single view variable is reused for
        // every id that follows.
        target.cacheSize = finder.castView(view, R.id.cache_size, "field 'cacheSize'");
        view = finder.findRequiredView(source, R.id.waveView1, "field 'waveView1'");
        target.waveView1 = finder.castView(view, R.id.waveView1, "field 'waveView1'");
        // This id is both a field and a click target, so the description names both and the
        // listener goes on the view just cast.
        view = finder.findRequiredView(source, R.id.ll_login_out, "field 'llLoginOut' and method 'onClick'");
        target.llLoginOut = finder.castView(view, R.id.ll_login_out, "field 'llLoginOut'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, then calls doClick, which passes the clicked view on so onClick can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onClick'");
        target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tv_pwd'");
        target.tv_pwd = finder.castView(view, R.id.tv_pwd, "field 'tv_pwd'");
        view = finder.findRequiredView(source, R.id.version, "field 'version'");
        target.version = finder.castView(view, R.id.version, "field 'version'");
        // From here the ids are click targets only; no field receives them, which is why unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_pay_set, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_login_device, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pwd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_phone_protect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_whatis_sjs, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_agreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_check_update, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_set_miao, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_find_us, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls the six fields set in bind so the activity stops holding those views; click listeners
     * are left in place and still reach the target if clicked.
     */
    @Override public void unbind(T target) {
        target.cacheSize = null;
        target.waveView1 = null;
        target.llLoginOut = null;
        target.llLogin = null;
        target.tv_pwd = null;
        target.version = null;
    }
}
