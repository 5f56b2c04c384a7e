/*
 * Confirm handler for the submission dialog. It reads the trimmed account and name from the
 * activity, asks the presenter to add or update the account, and then dismisses the dialog.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.DialogInterface;

import com.ixlelin.why.ui.presenter.activity.AddAliAccountPresenter;
import com.ixlelin.why.utils.StringUtils;

class AddAliacountActivity$2 implements DialogInterface.OnClickListener {
    final AddAliacountActivity activity;

    AddAliacountActivity$2(AddAliacountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty mBankId means add mode, so sendRequest runs; otherwise the existing record id
        // goes to sendUpdateRequest. The literal arguments are passed as they stand.
        if (StringUtils.isEmpty(this.activity.mBankId)) {
            try {
                ((AddAliAccountPresenter) this.activity.mPresenter).sendRequest(this.activity.addAlipayCardNumEdit.getText().toString().trim(), "8", this.activity.addBankCardUserEdit.getText().toString().trim(), "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((AddAliAccountPresenter) this.activity.mPresenter).sendUpdateRequest(this.activity.mBankId, this.activity.addAlipayCardNumEdit.getText().toString().trim(), this.activity.addBankCardUserEdit.getText().toString().trim(), "8");
        }
        dialog.dismiss();
    }
}
