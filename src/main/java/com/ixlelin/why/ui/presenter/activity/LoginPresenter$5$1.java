/*
 * Logout failure is only logged, so the chat login is never attempted; on success the credentials
 * in loginModel start it.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixlelin.why.ui.model.LoginModel;
import com.orhanobut.logger.Logger;

/**
 * Chat logout of the previous account: once it is done the new account logs into the chat
 * server.
 */
class LoginPresenter$5$1
  implements EMCallBack
{
  final LoginPresenter$5 loginCallback;
  /**
   * Supplies the chat id and password for the login started in onSuccess.
   */
  final LoginModel loginModel;

  LoginPresenter$5$1(LoginPresenter$5 paramCallback, LoginModel paramLoginModel)
  {
    this.loginCallback = paramCallback;
    this.loginModel = paramLoginModel;
  }

  @Override
  public void onError(int code, String message)
  {
    Logger.i("环信退出失败！code :" + code + "message: " + message);
  }

  @Override
  public void onProgress(int code, String message)
  {
  }

  @Override
  public void onSuccess()
  {
    // getOBJECT() must be non-null or this throws; the outer callback goes on to
    // LoginPresenter$5$2.
    EMClient.getInstance().login(this.loginModel.getOBJECT().getUserEasemobId(), this.loginModel.getOBJECT().getUserEasemobPassword(), new LoginPresenter$5$2(this.loginCallback));
  }
}
