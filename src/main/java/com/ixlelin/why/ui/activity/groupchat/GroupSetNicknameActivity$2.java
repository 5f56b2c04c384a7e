/*
 * Handles the nickname update response for the activity that sent the request, keeping the
 * nickname the request was made with. STATUS "0" saves the nickname in preferences, returns it to
 * the caller and finishes the activity. STATUS "1" shows the server message, any other status does
 * nothing, and a failure shows its message.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.app.Activity;
import android.content.Intent;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;

class GroupSetNicknameActivity$2 extends RequestCallBack<BaseModel> {
  final GroupSetNicknameActivity nicknameActivity;

  final String nickname;

  GroupSetNicknameActivity$2(GroupSetNicknameActivity nicknameActivity, String nickname) {
    this.nicknameActivity = nicknameActivity;
    this.nickname = nickname;
  }

  @Override
  public void onFinish() {
  }

  @Override
  public void onSuccess(BaseModel bean) {
    if ("0".equals(bean.getSTATUS())) {
      //把该群聊的群昵称修改了
      PrefsUtils.INSTANCE.put("nickname" + nicknameActivity.groupId, nickname);
      Intent intent = new Intent();
      intent.putExtra("content", nickname);
      nicknameActivity.setResult(Activity.RESULT_OK, intent);
      nicknameActivity.finish();
    } else if ("1".equals(bean.getSTATUS())) {
      ToastUtils.showShort(nicknameActivity.getApplicationContext(), bean.getMSG());
    }
  }

  @Override
  public void onFailure(int resultCode, String msg) {
    ToastUtils.showShort(nicknameActivity.getApplicationContext(), msg);
  }
}
