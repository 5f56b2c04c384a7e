/*
 * Dialog button listener that only dismisses the dialog it was pressed in. It reads nothing from
 * the held fragment.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.content.DialogInterface;

class SellFragment$9 implements DialogInterface.OnClickListener {
    final SellFragment fragment;

    SellFragment$9(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
