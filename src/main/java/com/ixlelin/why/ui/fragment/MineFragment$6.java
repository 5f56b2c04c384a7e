/*
 * Action sheet item listener that starts the storage permission request; a grant later opens the
 * photo picker in the fragment's onSucceed.
 */
package com.ixlelin.why.ui.fragment;

import com.ixlelin.why.widget.dialog.ActionSheetDialog;

class MineFragment$6 implements ActionSheetDialog.OnSheetItemClickListener {
    final MineFragment fragment;

    MineFragment$6(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int which) {
        this.fragment.requestSdPermission();
    }
}
