/*
 * Handles the avatar update response. Status "0" loads the avatar from NetConst.img_url plus the
 * path into the head image and stores the path under "headImg". Status "3" logs in again when
 * allowed and retries the upload. Any other status, and any transport failure, shows a toast with
 * the message. onFinish hides the presenter's loading dialog.
 */
package com.ixlelin.why.ui.fragment;

import com.orhanobut.logger.Logger;
import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.presenter.fragment.MineFgPresenter;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;

class MineFragment$8 extends RequestCallBack<BaseModel> {
    final MineFragment fragment;
    final String avatarPath;

    MineFragment$8(MineFragment fragment, String str) {
        this.fragment = fragment;
        this.avatarPath = str;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        if ("0".equals(baseModel.getSTATUS())) {
            Logger.i("\u4fee\u6539\u5934\u50cf\u6210\u529f");
            // The default head image serves as both placeholder and error image, and
            // GlideRoundTransform with 1 rounds the loaded picture.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(this.fragment.mHeadImg, NetConst.img_url + this.avatarPath).placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img).transformation(new GlideRoundTransform(this.fragment.getContext(), 1)).build());
            PrefsUtils.INSTANCE.put("headImg", this.avatarPath);
        } else if ("3".equals(baseModel.getSTATUS())) {
            if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                AutoLogin.INSTANCE.Login(new MineFragment$8$1(this));
            }
        } else {
            ToastUtils.showShort(this.fragment.getContext(), baseModel.getMSG());
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        ToastUtils.showShort(this.fragment.getContext(), strMsg);
    }

    /**
     * Neither the success nor the failure path hides the loading dialog, so this is where it is
     * closed.
     */
    @Override
    public void onFinish() {
        ((MineFgPresenter) this.fragment.mPresenter).hideLoadingDialog();
    }
}
