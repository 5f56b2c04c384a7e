/*
 * Delayed task that makes the nickname input focusable, also in touch mode, and then toggles the
 * soft keyboard through InputMethodManager. toggleSoftInput shows the keyboard when it is hidden
 * and hides it when it is shown.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class GroupSetNicknameActivity$1 implements Runnable {
  final GroupSetNicknameActivity nicknameActivity;

  GroupSetNicknameActivity$1(GroupSetNicknameActivity nicknameActivity) {
    this.nicknameActivity = nicknameActivity;
  }

  @Override
  public void run() {
    nicknameActivity.etInput.setFocusable(true);
    nicknameActivity.etInput.setFocusableInTouchMode(true);
    InputMethodManager imm = (InputMethodManager) nicknameActivity.etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
