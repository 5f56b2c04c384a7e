/*
 * Exposes a phone field, two further EditTexts, a send-message TextView and a next button to
 * outside code.
 */
package com.ixlelin.why.ui.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public interface RegisterView {

    TextView getSendMsgTextView();

    EditText getPhoneEdit();

    EditText getReturnMsgEdit();

    EditText getReturnPwdEdit();

    Button getNextBtn();
}
