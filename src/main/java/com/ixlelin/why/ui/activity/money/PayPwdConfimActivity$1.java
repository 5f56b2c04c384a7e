/*
 * Turns presses on the custom keyboard into edits of the activity's password field, choosing the
 * action by key position rather than by label.
 */
package com.ixlelin.why.ui.activity.money;

import com.ixlelin.why.widget.keyboard.Keyboard;

class PayPwdConfimActivity$1 implements Keyboard.OnClickKeyboardListener {
    final PayPwdConfimActivity activity;

    PayPwdConfimActivity$1(PayPwdConfimActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onKeyClick(int position, String value) {
        // With the activity's KEY array, positions 9, 10 and 11 all read "0". Only position 10
        // types a zero, 11 deletes one character, and 9 does nothing.
        if (position != 11 && position != 9) {
            activity.payEditText.add(value);
        } else if (position == 11) {
            activity.payEditText.remove();
        }
    }
}
