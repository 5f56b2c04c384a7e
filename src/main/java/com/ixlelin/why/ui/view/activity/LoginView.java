/*
 * Exposes widgets for outside code to read and drive. One set has tel, password and code EditTexts
 * with a code TextView and layout. The other has getUserTelEd2, getFastLoginSmsValidate and
 * getFastLoginSendMessagebtn.
 */
package com.ixlelin.why.ui.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface LoginView {

    LinearLayout getCodeLinear();

    EditText getUserTelEd();

    EditText getUserPwdEd();

    Button getLoginBtn();

    TextView getCodeBt();

    EditText getCodeEd();

    EditText getUserTelEd2();

    EditText getFastLoginSmsValidate();

    TextView getFastLoginSendMessagebtn();

}
