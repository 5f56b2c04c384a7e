/*
 * Binds ChangeLoginActivity's title, phone label, code and password fields, send button and
 * confirm button by resource id. It also wires clicks on the send button, the confirm button and
 * the back layout to the activity's onClick(View) through three debouncing listeners. bind needs
 * the layout in source to be inflated already. unbind clears only the field references.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class ChangeLoginActivity$$ViewBinder<T extends ChangeLoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView throws, quoting the description, when the id is missing from the
        // layout, and castView throws when the view is not the expected widget type.
        target.title = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
        target.phone = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'"));
        target.editYan = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_yan, "field 'editYan'"), R.id.edit_yan, "field 'editYan'"));
        // One lookup per clickable view serves both the field assignment and the listener
        // attachment.
        View view;
        view = (View) finder.findRequiredView(source, R.id.send_messagebtn, "field 'sendMessagebtn' and method 'onClick'");
        target.sendMessagebtn = ((TextView) finder.castView(view, R.id.send_messagebtn, "field 'sendMessagebtn'"));
        view.setOnClickListener(new ChangeLoginActivity$$ViewBinder$1(this, target));
        target.editPwd = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'"), R.id.edit_pwd, "field 'editPwd'"));
        view = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = ((Button) finder.castView(view, R.id.btn_sure, "field 'btnSure'"));
        view.setOnClickListener(new ChangeLoginActivity$$ViewBinder$2(this, target));
        ((View) finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'")).setOnClickListener(new ChangeLoginActivity$$ViewBinder$3(this, target));
    }

    @Override
    public void unbind(T target) {
        // The back layout has no field, so nothing is cleared for it; listeners stay attached to
        // their views.
        target.title = null;
        target.phone = null;
        target.editYan = null;
        target.sendMessagebtn = null;
        target.editPwd = null;
        target.btnSure = null;
    }
}
