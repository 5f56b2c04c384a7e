/*
 * Handles the result of the mute request. When the response STATUS is "0", it shows a long toast
 * and finishes the activity; any other status, a failure or the finish callback does nothing.
 */
package com.ixlelin.why.ui.activity.groupchat;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.ToastUtils;

class GroupSetForbid$1 extends RequestCallBack<BaseModel> {
  final GroupSetForbid forbidActivity;

  GroupSetForbid$1(GroupSetForbid forbidActivity) {
    this.forbidActivity = forbidActivity;
  }

  @Override
  public void onFinish() {
  }

  @Override
  public void onSuccess(BaseModel bean) {
    if ("0".equals(bean.getSTATUS())) {
      ToastUtils.showLong(forbidActivity.getApplicationContext(), "禁言成功");
      forbidActivity.finish();
    }
  }

  @Override
  public void onFailure(int resultCode, String msg) {
  }
}
