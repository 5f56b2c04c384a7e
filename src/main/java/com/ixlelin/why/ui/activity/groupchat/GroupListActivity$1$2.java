/*
 * Cancel button of the red packet dialog: it only dismisses the dialog, so the user stays on the
 * group list.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.DialogInterface;

class GroupListActivity$1$2 implements DialogInterface.OnClickListener {
    final GroupListActivity$1 itemClickListener;

    GroupListActivity$1$2(final GroupListActivity$1 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
