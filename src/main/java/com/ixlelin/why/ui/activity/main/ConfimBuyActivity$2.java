/*
 * Feeds keyboard presses into the password field. Position 11 calls payEditText.remove(), position
 * 9 does nothing, and every other position appends the value that the key sends.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.widget.keyboard.Keyboard;

class ConfimBuyActivity$2 implements Keyboard.OnClickKeyboardListener {
    final ConfimBuyActivity activity;

    ConfimBuyActivity$2(ConfimBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyClick(int position, String value) {
        if (!(position == 11 || position == 9)) {
            this.activity.payEditText.add(value);
        } else if (position == 11) {
            this.activity.payEditText.remove();
        }
    }
}
