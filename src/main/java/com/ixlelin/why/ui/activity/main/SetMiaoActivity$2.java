/*
 * Callback for one update of the Miaochat alert setting; it keeps the flag that was sent. When the
 * response has STATUS "0", it stores that flag in the login model held by MyApplication, which
 * initData reads, and shows a toast for "1" or "2". Any other status shows the server's MSG.
 * onFailure and onFinish do nothing, so the switch keeps its new position when a request fails.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.ToastUtils;

class SetMiaoActivity$2 extends RequestCallBack<BaseModel>
{
  final SetMiaoActivity activity;
  final String flag;

  SetMiaoActivity$2(SetMiaoActivity activity, String flag)
  {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void onFailure(int code, String msg)
  {
  }

  @Override
  public void onFinish()
  {
  }

  @Override
  public void onSuccess(BaseModel result)
  {
    if ("0".equals(result.getSTATUS()))
    {
      MyApplication.getInstance().getLoginModel().getOBJECT().setMiaochatAlertFlag(this.flag);
      if ("1".equals(this.flag))
      {
        ToastUtils.showShort(this.activity, "打开");
      }
      else if ("2".equals(this.flag))
      {
        ToastUtils.showShort(this.activity, "关闭");
      }
    }
    else
    {
      ToastUtils.showShort(this.activity, result.getMSG());
    }
  }
}
