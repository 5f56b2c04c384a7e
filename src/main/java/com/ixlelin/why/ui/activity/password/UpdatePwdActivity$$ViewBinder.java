/*
 * Connects UpdatePwdActivity's layout to its fields. bind looks up each required view, checks its
 * type, stores it on the activity and attaches click forwarders. unbind clears the stored
 * references.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.passwordview.GridPasswordView;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // findRequiredView fails with this description if the id is missing, so a layout without
        // the view stops binding here instead of leaving a null field.
        View view = (View) finder.findRequiredView(obj, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        t.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        // The listener goes on the same View stored in the field. unbind only nulls fields, so the
        // listener stays attached.
        view.setOnClickListener(new UpdatePwdActivity$$ViewBinder$1(this, t));
        // The password grid gets no click forwarder. Only the back view and the next button route
        // clicks to onClick.
        t.edPasswordOld = (GridPasswordView) finder.castView((View) finder.findRequiredView(obj, R.id.ed_password_old, "field 'edPasswordOld'"), R.id.ed_password_old, "field 'edPasswordOld'");
        View view2 = (View) finder.findRequiredView(obj, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        t.btnNext = (Button) finder.castView(view2, R.id.btn_next, "field 'btnNext'");
        view2.setOnClickListener(new UpdatePwdActivity$$ViewBinder$2(this, t));
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T t) {
        t.llBackimg = null;
        t.edPasswordOld = null;
        t.btnNext = null;
    }
}
