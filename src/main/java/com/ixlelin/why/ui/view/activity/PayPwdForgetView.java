/*
 * Exposes one EditText and two buttons, getNextBtn and getSmsBtn, to outside code.
 */
package com.ixlelin.why.ui.view.activity;

import android.widget.Button;
import android.widget.EditText;

public interface PayPwdForgetView {

    EditText getMsgEd();

    Button getNextBtn();

    Button getSmsBtn();

}
