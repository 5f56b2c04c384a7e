/*
 * Binds the view fields and click handlers of a LoginActivity to views found in a layout, using
 * ButterKnife's ViewBinder contract. bind looks up each view by id and stores it in the activity's
 * package-visible field. For five of the ids, it also attaches a listener that forwards every
 * click to the activity's single onClick method. unbind later clears the same sixteen fields, so
 * bind must run before the activity touches them, and unbind after it stops doing so.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

/**
 * The type parameter lets any LoginActivity subtype be bound. Fields are assigned directly, which
 * works only because this class sits in the activity's package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails with the quoted description when an id is
     * absent from source, so the layout must contain all of these ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view serves both the field and the click listener, so it is looked up once and
        // reused for both.
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.ll_backimg, "field 'backImg'");
        // Clicks go through a debouncing listener, which drops a repeat click arriving while one
        // is still being handled. They then reach the activity's shared onClick, which tells the
        // buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.regster_btn, "field 'regsterBtn' and method 'onClick'");
        target.regsterBtn = finder.castView(view, R.id.regster_btn, "field 'regsterBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step. castView throws if a
        // view is not of the field's declared type, for example if ed_phone were not an EditText.
        target.group = finder.castView((View) finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
        target.zhLogin = finder.castView((View) finder.findRequiredView(source, R.id.zh_login, "field 'zhLogin'"), R.id.zh_login, "field 'zhLogin'");
        target.edPhone = finder.castView((View) finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'"), R.id.ed_phone, "field 'edPhone'");
        target.edPassword = finder.castView((View) finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'"), R.id.ed_password, "field 'edPassword'");
        target.zhLoginSmsValidate = finder.castView((View) finder.findRequiredView(source, R.id.zh_login_sms_validate, "field 'zhLoginSmsValidate'"), R.id.zh_login_sms_validate, "field 'zhLoginSmsValidate'");
        target.zhLoginSendMessagebtn = finder.castView((View) finder.findRequiredView(source, R.id.zh_login_send_messagebtn, "field 'zhLoginSendMessagebtn'"), R.id.zh_login_send_messagebtn, "field 'zhLoginSendMessagebtn'");
        target.zhLoginSms = finder.castView((View) finder.findRequiredView(source, R.id.zh_login_sms, "field 'zhLoginSms'"), R.id.zh_login_sms, "field 'zhLoginSms'");
        target.fastLogin = finder.castView((View) finder.findRequiredView(source, R.id.fast_login, "field 'fastLogin'"), R.id.fast_login, "field 'fastLogin'");
        target.loginPhoneCode = finder.castView((View) finder.findRequiredView(source, R.id.login_phone_code, "field 'loginPhoneCode'"), R.id.login_phone_code, "field 'loginPhoneCode'");
        target.edPhone2 = finder.castView((View) finder.findRequiredView(source, R.id.ed_phone2, "field 'edPhone2'"), R.id.ed_phone2, "field 'edPhone2'");
        target.fastLoginSmsValidate = finder.castView((View) finder.findRequiredView(source, R.id.fast_login_sms_validate, "field 'fastLoginSmsValidate'"), R.id.fast_login_sms_validate, "field 'fastLoginSmsValidate'");
        target.fastLoginSendMessagebtn = finder.castView((View) finder.findRequiredView(source, R.id.fast_login_send_messagebtn, "field 'fastLoginSendMessagebtn'"), R.id.fast_login_send_messagebtn, "field 'fastLoginSendMessagebtn'");
        view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'onClick'");
        target.forgetBtn = finder.castView(view, R.id.forget_btn, "field 'forgetBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view gets a listener but no field, which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.select_country_relative, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field assigned in bind, so the activity stops holding the views. The click
     * listeners set in bind are left on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.backImg = null;
        target.regsterBtn = null;
        target.group = null;
        target.zhLogin = null;
        target.edPhone = null;
        target.edPassword = null;
        target.zhLoginSmsValidate = null;
        target.zhLoginSendMessagebtn = null;
        target.zhLoginSms = null;
        target.fastLogin = null;
        target.loginPhoneCode = null;
        target.edPhone2 = null;
        target.fastLoginSmsValidate = null;
        target.fastLoginSendMessagebtn = null;
        target.loginBtn = null;
        target.forgetBtn = null;
    }
}
