/*
 * Retry listener for the status view: it shows the loading dialog, then queries the card list
 * again. The request callback hides the dialog when it finishes.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

class BankCardActivity$1 implements View.OnClickListener {
    final BankCardActivity activity;

    BankCardActivity$1(BankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showLoadingDialog();
        this.activity.queryList();
    }
}
