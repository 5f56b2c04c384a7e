/*
 * Click listener that toggles the nickname between display and edit mode through the fragment's
 * type flag. On leaving edit mode it sends the trimmed text through setName, or shows a toast when
 * the text is empty.
 */
package com.ixlelin.why.ui.fragment;

import android.view.View;

import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

class MineFragment$1 implements View.OnClickListener {
    final MineFragment fragment;

    MineFragment$1(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.type == 0) {
            this.fragment.type = 1;
            // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the label hides and the editor
            // shows, prefilled with the label's trimmed text.
            this.fragment.mName.setVisibility(8);
            this.fragment.mNameEd.setVisibility(0);
            this.fragment.mNameEd.setText(this.fragment.mName.getText().toString().trim());
            try {
                // Puts the cursor after the copied text; the catch only logs, so a failure here
                // still leaves edit mode active with type set to 1.
                this.fragment.mNameEd.setSelection(this.fragment.mName.getText().toString().trim().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.fragment.type = 0;
            this.fragment.mName.setVisibility(0);
            this.fragment.mNameEd.setVisibility(8);
            if (StringUtils.isEmpty(this.fragment.mNameEd.getText().toString().trim())) {
                ToastUtils.showShort(this.fragment.getActivity(), "\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                this.fragment.setName(this.fragment.mNameEd.getText().toString().trim());
            }
        }
    }
}
