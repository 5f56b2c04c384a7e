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
  public void onError(int paramInt, String paramString)
  {
    Logger.i("环信登录聊天服务器失败！code :" + paramInt + "message: " + paramString);
  }

  @Override
  public void onProgress(int paramInt, String paramString)
  {
  }

  @Override
  public void onSuccess()
  {
    new Thread(new LoginPresenter$5$2$1(this)).start();
    EMClient.getInstance().groupManager().loadAllGroups();
    EMClient.getInstance().chatManager().loadAllConversations();
    EMClient.getInstance().groupManager().getAllGroups();
    Logger.i("环信登录聊天服务器成功！");
  }
}
