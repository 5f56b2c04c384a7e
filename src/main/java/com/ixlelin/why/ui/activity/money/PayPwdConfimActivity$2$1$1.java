package com.ixlelin.why.ui.activity.money;

import com.ixlelin.why.app.ActivityManager;

/**
 * Runs on the UI thread 400 ms after the SMS-code screen is started. It removes the password
 * activity through ActivityManager, reaching it via callback.listener.activity.
 */
class PayPwdConfimActivity$2$1$1 implements Runnable {
    final PayPwdConfimActivity$2$1 callback;

    PayPwdConfimActivity$2$1$1(PayPwdConfimActivity$2$1 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityManager.removeActivity(callback.listener.activity);
    }
}
