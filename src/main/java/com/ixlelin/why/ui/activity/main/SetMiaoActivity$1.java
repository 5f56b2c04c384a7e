/*
 * Listener for the switch: every checked change sends an update through
 * SetMiaoActivity.sendRequest, with "1" when checked and "2" otherwise.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.widget.switchbutton.SwitchButton;

class SetMiaoActivity$1
  implements SwitchButton.OnCheckedChangeListener
{
  final SetMiaoActivity activity;

  SetMiaoActivity$1(SetMiaoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(SwitchButton button, boolean isChecked)
  {
    // "1" turns the alert on, "2" turns it off
    if (isChecked)
    {
      this.activity.sendRequest("1");
      return;
    }
    this.activity.sendRequest("2");
  }
}
