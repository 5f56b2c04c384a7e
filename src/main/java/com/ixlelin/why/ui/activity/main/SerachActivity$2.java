/*
 * Runnable that initData posts with a 300 ms delay: it makes the search box focusable, including
 * in touch mode, and toggles the soft keyboard with HIDE_NOT_ALWAYS (2) as the hide flag.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.inputmethod.InputMethodManager;

class SerachActivity$2
  implements Runnable
{
  final SerachActivity activity;

  SerachActivity$2(SerachActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.serachEd.setFocusable(true);
    this.activity.serachEd.setFocusableInTouchMode(true);
    ((InputMethodManager)this.activity.serachEd.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
  }
}
