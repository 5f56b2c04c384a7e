/*
 * Connects WithDrawSmsCodeActivity's layout to its five view fields. Clicks from three of them
 * (back, send and the final button) go to the activity's single onClick through separate
 * debouncing forwarders. unbind nulls all five fields but leaves the listeners set.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class WithDrawSmsCodeActivity$$ViewBinder<T extends WithDrawSmsCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // Each required lookup fails with its description when the id is missing. Lookups run in
        // this order, so a later missing view stops binding after the earlier fields are already
        // set.
        View view = (View) finder.findRequiredView(obj, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        t.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        view.setOnClickListener(new WithDrawSmsCodeActivity$$ViewBinder$1(this, t));
        // The prompt text and the code input get no listener. They are only stored, for initData
        // and for the getters getMsgEd exposes.
        t.forgetPayPwdMobileText = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.forget_pay_pwd_mobile_text, "field 'forgetPayPwdMobileText'"), R.id.forget_pay_pwd_mobile_text, "field 'forgetPayPwdMobileText'");
        View view2 = (View) finder.findRequiredView(obj, R.id.forget_pay_pwd_sms_send, "field 'forgetPayPwdSmsSend' and method 'onClick'");
        t.forgetPayPwdSmsSend = (Button) finder.castView(view2, R.id.forget_pay_pwd_sms_send, "field 'forgetPayPwdSmsSend'");
        view2.setOnClickListener(new WithDrawSmsCodeActivity$$ViewBinder$2(this, t));
        t.forgetPayPwdSmsCode = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.forget_pay_pwd_sms_code, "field 'forgetPayPwdSmsCode'"), R.id.forget_pay_pwd_sms_code, "field 'forgetPayPwdSmsCode'");
        // This button is the one getNextBtn returns, and the send button above is the one
        // getSmsBtn returns.
        View view3 = (View) finder.findRequiredView(obj, R.id.forget_pay_pwd_btn, "field 'forgetPayPwdBtn' and method 'onClick'");
        t.forgetPayPwdBtn = (Button) finder.castView(view3, R.id.forget_pay_pwd_btn, "field 'forgetPayPwdBtn'");
        view3.setOnClickListener(new WithDrawSmsCodeActivity$$ViewBinder$3(this, t));
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T t) {
        // After these fields are cleared, the getters return null and any use of the fields in the
        // activity would hit null.
        t.llBackimg = null;
        t.forgetPayPwdMobileText = null;
        t.forgetPayPwdSmsSend = null;
        t.forgetPayPwdSmsCode = null;
        t.forgetPayPwdBtn = null;
    }
}
