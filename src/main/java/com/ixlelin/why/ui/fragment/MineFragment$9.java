/*
 * Dialog button listener that only cancels its own dialog, serving as a plain dismiss button.
 */
package com.ixlelin.why.ui.fragment;

import android.content.DialogInterface;

class MineFragment$9 implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    MineFragment$9(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
