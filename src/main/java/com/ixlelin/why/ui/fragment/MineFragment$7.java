/*
 * Action sheet item listener that starts the camera permission request; a grant later opens the
 * camera in the fragment's onSucceed.
 */
package com.ixlelin.why.ui.fragment;

import com.ixlelin.why.widget.dialog.ActionSheetDialog;

class MineFragment$7 implements ActionSheetDialog.OnSheetItemClickListener {
    final MineFragment fragment;

    MineFragment$7(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int which) {
        this.fragment.requestCameraPermission();
    }
}
