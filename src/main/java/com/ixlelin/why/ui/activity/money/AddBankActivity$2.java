/*
 * Confirm-button listener for the card dialog. It reads the card number and holder name from
 * AddBankActivity's edit fields, submits them through the activity's AddBankAccountPresenter, then
 * dismisses the dialog.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.DialogInterface;

import com.ixlelin.why.ui.presenter.activity.AddBankAccountPresenter;
import com.ixlelin.why.utils.StringUtils;

class AddBankActivity$2 implements android.content.DialogInterface.OnClickListener {
    final AddBankActivity activity;

    AddBankActivity$2(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty mBankId means a new card, sent with sendRequest and the fixed "1". Otherwise
        // sendUpdateRequest takes the id first and the bank type last. trim strips only the ends,
        // so grouping spaces inside the number stay in.
        if (StringUtils.isEmpty(this.activity.mBankId)) {
            ((AddBankAccountPresenter)this.activity.mPresenter)
                    .sendRequest(this.activity.addBankCardNumEdit.getText()
                            .toString().trim(), this.activity.mBankType, this.activity.addBankCardUserEdit
                            .getText().toString().trim(), "1");
        } else {
            ((AddBankAccountPresenter)this.activity.mPresenter).sendUpdateRequest(this.activity.mBankId, this.activity.addBankCardNumEdit.getText().toString().trim(), this.activity.addBankCardUserEdit.getText().toString().trim(), this.activity.mBankType);
        }
        dialog.dismiss();
    }
}
