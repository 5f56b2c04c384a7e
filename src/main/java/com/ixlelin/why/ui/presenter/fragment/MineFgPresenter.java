/*
 * Loads the personal page's profile data and uploads a new avatar image, both through
 * addSubscription. Each callback treats STATUS "0" as success and "3" as a cue to let AutoLogin
 * log in again and repeat the same call. sendRequest toasts any other server message, while
 * uploadFile shows nothing for other codes.
 */
package com.ixlelin.why.ui.presenter.fragment;

import android.content.Context;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.HeadImgModel;
import com.ixlelin.why.ui.model.MineFgModel;
import com.ixlelin.why.ui.view.fragment.MineFgView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * layout:个人首页
 */
public class MineFgPresenter extends BasePresenter<MineFgView>{

    /**
     * Context used for toasts.
     */
    Context mContext;

    public MineFgPresenter(Context mContext){
        this.mContext=mContext;
    }

    /**
     * 加载数据
     */
    public void sendRequest() {
        // Without login no request is made and the view is left unchanged.
        if(MyApplication.getInstance().isLogin()){
            addSubscription(normalApi.requestPerson(), new RequestCallBack<MineFgModel>() {
                @Override
                public void onSuccess(MineFgModel model) {
                    if("0".equals(model.getSTATUS())){
                        getView().setPersonData(model);
                    }else if("3".equals(model.getSTATUS())){//登录失效
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest();
                                    }
                                });
                            }
                        }
                    }else{
                        ToastUtils.showShort(mContext,model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Failures are only logged; the view keeps its previous data.
                    LogFailMsg(code, msg);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 更换头像
     * @param file
     */
    public void uploadFile(final File file){
        // The file is sent as a binary request body inside multipart part "userFile" under its own
        // file name, with "0" as the first argument to headImgRequest.
        RequestBody description = RequestBody.create(
                MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("userFile", file.getName(), description);
        addSubscription(normalApi.headImgRequest( "0", part), new RequestCallBack<HeadImgModel>() {
            @Override
            public void onSuccess(HeadImgModel model) {
                if("0".equals(model.getSTATUS())){
                    ToastUtils.showShort(mContext,"上传成功");
                    // The server's image URL for the new avatar is handed to the view.
                    getView().retrunPiatch(model.getOBJECT().getImageURL());
                }else if("3".equals(model.getSTATUS())&& MyApplication.getInstance().isLogin()) {
                    if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                // The retry reuses the same File object, so the file must still
                                // exist when auto-login completes.
                                uploadFile(file);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(mContext,"上传失败");
            }

            @Override
            public void onFinish() {
                // The loading dialog is hidden in onFinish rather than in either success or
                // failure branch.
                hideLoadingDialog();
            }
        });
    }
}
