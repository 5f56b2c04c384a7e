/*
 * Dialog button listener that only cancels the dialog it belongs to, closing it with no further
 * action.
 */
package com.ixlelin.why.ui.fragment;

import android.content.DialogInterface;

class MineFragment$10 implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    MineFragment$10(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
