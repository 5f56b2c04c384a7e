/*
 * Receives the outcome of the chat server login that LoginPresenter$5 starts. A failure is only
 * logged with its code and message, progress is ignored, and success loads the local groups and
 * conversations and then logs a success line.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;

class LoginPresenter$5$2
  implements EMCallBack
{
  final LoginPresenter$5 loginCallback;

  LoginPresenter$5$2(LoginPresenter$5 paramCallback)
  {
    this.loginCallback = paramCallback;
  }

  @Override
  public void onError(int code, String message)
  {
    Logger.i("环信登录聊天服务器失败！code :" + code + "message: " + message);
  }

  @Override
  public void onProgress(int code, String message)
  {
  }

  @Override
  public void onSuccess()
  {
    // The runnable's work runs on its own thread, so it proceeds alongside the group and
    // conversation loading below instead of holding up this callback.
    new Thread(new LoginPresenter$5$2$1(this)).start();
    EMClient.getInstance().groupManager().loadAllGroups();
    EMClient.getInstance().chatManager().loadAllConversations();
    EMClient.getInstance().groupManager().getAllGroups();
    Logger.i("环信登录聊天服务器成功！");
  }
}
