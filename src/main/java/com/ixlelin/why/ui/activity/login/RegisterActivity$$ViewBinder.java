/*
 * Connects RegisterActivity's fields and click handling to its layout through ButterKnife's
 * Finder. bind looks up each view by id in source, casts it to the field's declared type and
 * stores it on the target. Three views also get listeners that all call target.onClick(view), so
 * one method handles every tap by switching on the view id. unbind sets the same thirteen fields
 * back to null.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The view is kept in a local so that one lookup both fills backImg and receives the listener;
    // the quoted description is the text Finder reports if the view is missing or has the wrong
    // type.
    View backView = (View)finder.findRequiredView(source, R.id.ll_backimg, "field 'backImg' and method 'onClick'");
    target.backImg = ((LinearLayout)finder.castView(backView, R.id.ll_backimg, "field 'backImg'"));
    backView.setOnClickListener(new RegisterActivity$$ViewBinder$1(this, target));
    // Each field-only binding finds the required view and casts it in one expression; a missing id
    // or a type mismatch fails here rather than later in the activity.
    target.registPhonecode = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.regist_phonecode, "field 'registPhonecode'"), R.id.regist_phonecode, "field 'registPhonecode'"));
    target.registEditPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.regist_edit_phone, "field 'registEditPhone'"), R.id.regist_edit_phone, "field 'registEditPhone'"));
    target.registUsernameLin = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.regist_username_lin, "field 'registUsernameLin'"), R.id.regist_username_lin, "field 'registUsernameLin'"));
    target.editYan = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_yan, "field 'editYan'"), R.id.edit_yan, "field 'editYan'"));
    target.editPwd = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'"), R.id.edit_pwd, "field 'editPwd'"));
    target.sendMessagebtn = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.send_messagebtn, "field 'sendMessagebtn'"), R.id.send_messagebtn, "field 'sendMessagebtn'"));
    target.registSmsLin = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.regist_sms_lin, "field 'registSmsLin'"), R.id.regist_sms_lin, "field 'registSmsLin'"));
    target.registDataRel = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.regist_data_rel, "field 'registDataRel'"), R.id.regist_data_rel, "field 'registDataRel'"));
    target.regsterBtn = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.regster_btn, "field 'regsterBtn'"), R.id.regster_btn, "field 'regsterBtn'"));
    View agreementView = (View)finder.findRequiredView(source, R.id.regist_agreement_text, "field 'registAgreementText' and method 'onClick'");
    target.registAgreementText = ((TextView)finder.castView(agreementView, R.id.regist_agreement_text, "field 'registAgreementText'"));
    agreementView.setOnClickListener(new RegisterActivity$$ViewBinder$2(this, target));
    target.title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
    target.regsitArgmentRel = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.regsit_argment_rel, "field 'regsitArgmentRel'"), R.id.regsit_argment_rel, "field 'regsitArgmentRel'"));
    ((View)finder.findRequiredView(source, R.id.select_country_relative, "method 'onClick'")).setOnClickListener(new RegisterActivity$$ViewBinder$3(this, target));
  }

  @Override
  public void unbind(T target)
  {
    // After these assignments the RegisterView getters in the activity, such as getPhoneEdit or
    // getNextBtn, return null. Code that still reads them after unbinding must allow for that.
    target.backImg = null;
    target.registPhonecode = null;
    target.registEditPhone = null;
    target.registUsernameLin = null;
    target.editYan = null;
    target.editPwd = null;
    target.sendMessagebtn = null;
    target.registSmsLin = null;
    target.registDataRel = null;
    target.regsterBtn = null;
    target.registAgreementText = null;
    target.title = null;
    target.regsitArgmentRel = null;
  }
}
