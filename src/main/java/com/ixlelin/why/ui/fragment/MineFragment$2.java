/*
 * Editor action listener that acts when the keyboard reports action 6, which is
 * EditorInfo.IME_ACTION_DONE. It leaves nickname edit mode and sends the trimmed text through
 * setName, or shows a toast if the text is empty.
 */
package com.ixlelin.why.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

class MineFragment$2 implements TextView.OnEditorActionListener {
    final MineFragment fragment;

    MineFragment$2(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 6) {
            this.fragment.type = 0;
            this.fragment.mName.setVisibility(0);
            this.fragment.mNameEd.setVisibility(8);
            if (StringUtils.isEmpty(this.fragment.mNameEd.getText().toString().trim())) {
                ToastUtils.showShort(this.fragment.getActivity(), "\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                this.fragment.setName(this.fragment.mNameEd.getText().toString().trim());
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling for the
        // action still runs.
        return false;
    }
}
