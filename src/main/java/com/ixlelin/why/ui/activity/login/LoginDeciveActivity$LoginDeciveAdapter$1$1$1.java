/*
 * Handles the reply to a delete request sent from the confirm dialog, reaching the adapter and row
 * position through two parentListener hops. On status "0" it removes that row from the adapter's
 * list locally and refreshes the view without refetching, then shows a toast. Any other status
 * toasts the server message, and a failed request toasts the error text.
 */
package com.ixlelin.why.ui.activity.login;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.ToastUtils;

class LoginDeciveActivity$LoginDeciveAdapter$1$1$1 extends RequestCallBack<BaseModel> {
    final LoginDeciveActivity$LoginDeciveAdapter$1$1 parentListener;

    LoginDeciveActivity$LoginDeciveAdapter$1$1$1(LoginDeciveActivity$LoginDeciveAdapter$1$1 parentListener) {
        super();
        this.parentListener = parentListener;
    }

    @Override
    public void onSuccess(BaseModel model) {
        if("0".equals(model.getSTATUS())) {
            // position is the row index captured when the delete icon's listener was bound.
            this.parentListener.parentListener.adapter.list.remove(this.parentListener.parentListener.position);
            this.parentListener.parentListener.adapter.updateList(this.parentListener.parentListener.adapter.list);
            ToastUtils.showShort(this.parentListener.parentListener.adapter.context, "\u5220\u9664\u6210\u529f");
        } else {
            ToastUtils.showShort(this.parentListener.parentListener.adapter.context, model.getMSG());
        }

    }

    @Override
    public void onFailure(int code, String error) {
        ToastUtils.showShort(this.parentListener.parentListener.adapter.context, error);
    }

    @Override
    public void onFinish() {
    }
}
