/*
 * Wires LoginDeciveActivity to its layout. bind looks up each required view by id, casts it into
 * the matching activity field, and attaches debounced click listeners that send the back row and
 * the edit/finish row to onClick. unbind clears the fields so the activity no longer holds the
 * views. bind must run after the layout is set, because findRequiredView fails when an id is not
 * found.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class LoginDeciveActivity$$ViewBinder<T extends LoginDeciveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_finish, "field 'edit_finish'");
        target.edit_finish = finder.castView(view, R.id.edit_finish, "field 'edit_finish'");
        view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
        target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
        view.setOnClickListener(new LoginDeciveActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.ll_edit_finish, "method 'onClick'");
        view.setOnClickListener(new LoginDeciveActivity$$ViewBinder$2(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared here; the click listeners stay on their views.
        target.edit_finish = null;
        target.commonstatusview = null;
        target.list = null;
    }
}
