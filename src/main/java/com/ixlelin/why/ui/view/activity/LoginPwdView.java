/*
 * Exposes a button and two EditText fields, fetched separately by getFistET and getAgainET.
 */
package com.ixlelin.why.ui.view.activity;

import android.widget.Button;
import android.widget.EditText;

public interface LoginPwdView {

    Button getLoginBtn();

    EditText getFistET();

    EditText getAgainET();
}
