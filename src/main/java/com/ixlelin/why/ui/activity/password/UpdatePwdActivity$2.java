/*
 * Runnable that finishes the UpdatePwdActivity it was built with each time run is called.
 */
package com.ixlelin.why.ui.activity.password;

class UpdatePwdActivity$2 implements Runnable {
    final UpdatePwdActivity activity;

    UpdatePwdActivity$2(UpdatePwdActivity updatePwdActivity) {
        this.activity = updatePwdActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.finish();
    }
}
