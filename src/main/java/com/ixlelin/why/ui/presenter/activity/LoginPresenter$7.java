/*
 * Handles the reply to an SMS code request. On status "0" it shows a sent notice and starts a
 * countdown, using TimeCount2 for SMS type "9" and TimeCount for any other type. Other statuses
 * show the server's message, and request failures go to LogFailMsg.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.MessageModel;
import com.ixlelin.why.utils.ToastUtils;

class LoginPresenter$7 extends RequestCallBack<MessageModel>
{
  final LoginPresenter presenter;
  final String smsType;

  LoginPresenter$7(LoginPresenter paramLoginPresenter, String smsType)
  {
    this.presenter = paramLoginPresenter;
    this.smsType = smsType;
  }

  @Override
  public void onFailure(int code, String message)
  {
    this.presenter.LogFailMsg(code, message);
  }

  @Override
  public void onFinish()
  {
  }

  @Override
  public void onSuccess(MessageModel paramMessageModel)
  {
    if ("0".equals(paramMessageModel.getSTATUS()))
    {
      ToastUtils.showShort(this.presenter.mContext, "发送短信成功");
      if ("9".equals(this.smsType))
      {
        // A new timer is created on each success and replaces the presenter's field: 60000 ms in
        // 1000 ms steps, which gives 60 ticks.
        this.presenter.time2 = this.presenter.new TimeCount2(60000L, 1000L);
        this.presenter.time2.start();
      }
      else
      {
        this.presenter.time = this.presenter.new TimeCount(60000L, 1000L);
        this.presenter.time.start();
      }
    }
    else
    {
      ToastUtils.showShort(this.presenter.mContext, paramMessageModel.getMSG());
    }
  }
}
