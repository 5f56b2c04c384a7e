/*
 * Callback for the SMS code request made by sendMSG. On a "0" status it confirms the send and
 * starts the activity's countdown. On any other status, and on failure, it shows the returned
 * message as a toast.
 */
package com.ixlelin.why.ui.activity.login;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.MessageModel;
import com.ixlelin.why.utils.ToastUtils;

class ChangeLoginActivity$1 extends RequestCallBack<MessageModel> {

    final ChangeLoginActivity activity;

    ChangeLoginActivity$1(ChangeLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final MessageModel model) {
        if ("0".equals(model.getSTATUS())) {
            ToastUtils.showShort(activity, "发送短信成功");
            // 60000 ms in total with a tick every 1000 ms locks the send button for one minute and
            // shows the seconds left.
            activity.time = activity.new TimeCount(60000, 1000);// 构造CountDownTimer对象
            activity.time.start();
        } else {
            ToastUtils.showShort(activity, model.getMSG());
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        ToastUtils.showShort(activity, msg);
    }

    @Override
    public void onFinish() {

    }
}
