/*
 * Handles the next-step button: the SMS code check request is sent only when the typed code passes
 * the presenter's local empty and length checks.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.view.View;

/**
 * 下一步：校验验证码
 *
 */
class NextClickListener implements View.OnClickListener {

    private final PayPwdForgetPresenter presenter;

    NextClickListener(PayPwdForgetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {

                if (presenter.checkLoginData()) {
                    presenter.checkSMS();
                }
    }
}
