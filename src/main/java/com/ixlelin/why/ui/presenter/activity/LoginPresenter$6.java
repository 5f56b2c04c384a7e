/*
 * Handles the reply to a push-binding request. Failures and completion are ignored, and on status
 * "0" it only logs the device's JPush registration ID, which it reads through JPushInterface with
 * the presenter's context.
 */
package com.ixlelin.why.ui.presenter.activity;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;

class LoginPresenter$6 extends RequestCallBack<BaseModel>
{
  final LoginPresenter presenter;

  LoginPresenter$6(LoginPresenter paramLoginPresenter)
  {
    this.presenter = paramLoginPresenter;
  }

  @Override
  public void onFailure(int code, String message)
  {
  }

  @Override
  public void onFinish()
  {
  }

  @Override
  public void onSuccess(BaseModel paramBaseModel)
  {
    if ("0".equals(paramBaseModel.getSTATUS()))
    {
      Logger.i("极光注册ID", JPushInterface.getRegistrationID(this.presenter.mContext));
    }
  }
}
