/*
 * Handles the server reply to a login request. On status "0" it stores the credentials and profile
 * fields in preferences, marks the app as logged in, binds push, makes sure the chat service runs
 * and signs in to the chat server. It then opens the requested screen or the main screen, and
 * closes the login screen 800 ms later. Any other status only shows the server's message, and a
 * request failure is logged and hides the loading dialog.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.chat.HXChatService;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

class LoginPresenter$5 extends RequestCallBack<LoginModel>
{
  final LoginPresenter presenter;
  final String password;
  /**
   * Fully qualified class name of the screen to open after login; an empty value falls back to
   * MainActivity.
   */
  final String targetClassName;

  LoginPresenter$5(LoginPresenter paramLoginPresenter, String paramString1, String paramString2)
  {
    this.presenter = paramLoginPresenter;
    this.password = paramString1;
    this.targetClassName = paramString2;
  }

  @Override
  public void onFailure(int code, String message)
  {
    this.presenter.LogFailMsg(code, message);
    this.presenter.getView().hideLoadingDialog();
  }

  @Override
  public void onFinish()
  {
  }

  @Override
  public void onSuccess(LoginModel paramLoginModel)
  {
    // The dialog is hidden before the status is checked, so it closes for both accepted and
    // rejected logins.
    this.presenter.getView().hideLoadingDialog();
    if ("0".equals(paramLoginModel.getSTATUS()))
    {
      StringBuffer localStringBuffer = new StringBuffer();
      // The stored value is the password followed directly by the presenter's mCode2, so "abc" and
      // "12" give "abc12".
      localStringBuffer.append(this.password).append(this.presenter.mCode2);
      PrefsUtils.INSTANCE.put("codePassword", localStringBuffer.toString());
      // The plain userPassword entry is blanked whenever codePassword is written.
      PrefsUtils.INSTANCE.put("userPassword", "");
      MyApplication.getInstance().setLogin(true);
      this.presenter.bindJPush();
      PrefsUtils.INSTANCE.put("userTel", this.presenter.userTel2);
      MyApplication.getInstance().setLoginModel(paramLoginModel);
      DepositoryFragment.isRefresh = true;
      // Profile fields are saved only when the reply carries an OBJECT.
      if (paramLoginModel.getOBJECT() != null)
      {
        PrefsUtils.INSTANCE.put("userId", paramLoginModel.getOBJECT().getUserId());
        PrefsUtils.INSTANCE.put("headImg", paramLoginModel.getOBJECT().getUserAvatar());
        PrefsUtils.INSTANCE.put("nickname", paramLoginModel.getOBJECT().getUserName());
        PrefsUtils.INSTANCE.put("hxId", paramLoginModel.getOBJECT().getUserEasemobId());
        PrefsUtils.INSTANCE.put("brokerNo", paramLoginModel.getOBJECT().getBrokerNo());
      }
      // The service is looked up by its class name string and started only if it is not already
      // running, so repeated logins do not start it twice.
      if (!this.presenter.isServiceRunning(this.presenter.getView(), "com.ixlelin.why.ui.activity.chat.HXChatService"))
        this.presenter.mContext.startService(new Intent(this.presenter.mContext, HXChatService.class));
      // If a chat session exists from before, it logs out first and hands the model to
      // LoginPresenter$5$1; otherwise it logs in directly with the chat ID and password from the
      // reply, and LoginPresenter$5$2 gets the result.
      if (EMClient.getInstance().isLoggedInBefore())
        EMClient.getInstance().logout(true, new LoginPresenter$5$1(this, paramLoginModel));
      else
        EMClient.getInstance().login(paramLoginModel.getOBJECT().getUserEasemobId(), paramLoginModel.getOBJECT().getUserEasemobPassword(), new LoginPresenter$5$2(this));
      Intent localIntent = new Intent();
      if (!StringUtils.isEmpty(this.targetClassName))
      {
        Class localClass = null;
        try
        {
          // The name is resolved at runtime, so it must exactly match an existing class.
          localClass = Class.forName(this.targetClassName);
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
          localClassNotFoundException.printStackTrace();
        }
        localIntent.setClass(this.presenter.mContext, localClass);
      }
      else
      {
        localIntent.setClass(this.presenter.mContext, MainActivity.class);
      }
      this.presenter.mContext.startActivity(localIntent);
      // close the login screen shortly after the next screen has been started
      AppUtils.runOnUIDelayed(new LoginPresenter$5$3(this), 800L);
    }
    else
    {
      // A rejected login stores nothing and opens no screen; the user stays on the login screen.
      ToastUtils.showShort(this.presenter.mContext, paramLoginModel.getMSG());
    }
  }
}
