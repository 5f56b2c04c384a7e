/*
 * Drives the splash screen: it fetches the boot background image URL and hands it to the view, and
 * it signs the device into the chat server with EMClient. The image request ends in exactly one
 * setBackGroundImg call per response, with the URL or an empty string. The chat flow asks the
 * server for device chat credentials keyed by the application UUID. It saves them on MyApplication
 * and in preferences, then logs in, first logging out any earlier session so the device account
 * replaces it. Chat failures are only logged.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.AppStartImageEntity;
import com.ixlelin.why.ui.model.RegistDexHxModel;
import com.ixlelin.why.ui.view.activity.SplashView;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;

public class SplashPresenter extends BasePresenter<SplashView> {
    private Context mContext;

    public SplashPresenter(Context mContext){
        this.mContext = mContext;
    }

    public void getBackImg(){
        addSubscription(normalApi.getStartBack(), new RequestCallBack<AppStartImageEntity>() {
            @Override
            public void onSuccess(AppStartImageEntity model) {
                // A status of "0" is treated as success; any other status, or an empty bootImage,
                // falls to the empty-string branch so the view can use its default.
                if ("0".equals(model.getSTATUS()) && !StringUtils.isEmpty(model.getOBJECT().getBootImage())) {
                    getView().setBackGroundImg(model.getOBJECT().getBootImage());
                }else{
                    getView().setBackGroundImg("");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A network failure also sends an empty string, so the view is told to fall back
                // on every error path.
                getView().setBackGroundImg("");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 注册环信
     */
    public void LoginDevHX() {
        // The request is keyed by the application UUID, so each install asks the server for its
        // own device chat account.
        addSubscription(normalApi.registDexHx(MyApplication.getInstance().getUuid()), new RequestCallBack<RegistDexHxModel>() {
            @Override
            public void onSuccess(final RegistDexHxModel model) {
                if ("0".equals(model.getSTATUS())) {
                    // The model and credentials are saved before any login attempt, so they stay
                    // stored even if the later logout or login fails.
                    MyApplication.getInstance().setHxDevModel(model);

                    PrefsUtils.INSTANCE.put("chatRoomId",model.getOBJECT().getChatroomsEasemobId());
                    PrefsUtils.INSTANCE.put("chatRoomPwd",model.getOBJECT().getChatroomsEasemobPassword());

                    // With an existing session, login runs only inside logout's onSuccess. A
                    // failed logout is logged and leaves the old session in place without
                    // attempting the device login.
                    if(EMClient.getInstance().isLoggedInBefore()){
                        EMClient.getInstance().logout(true, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                EMClient.getInstance().login(model.getOBJECT().getChatroomsEasemobId(),
                                        model.getOBJECT().getChatroomsEasemobPassword(), new EMCallBack() {//回调
                                            @Override
                                            public void onSuccess() {
                                                EMClient.getInstance().groupManager().loadAllGroups();
                                                EMClient.getInstance().chatManager().loadAllConversations();
                                                // Only this path also calls getAllChatRooms after
                                                // login; the direct-login branch below loads groups
                                                // and conversations but not chat rooms.
                                                EMClient.getInstance().chatroomManager().getAllChatRooms();
                                                Logger.i("设备环信,登录聊天服务器成功！");
                                            }

                                            @Override
                                            public void onProgress(int progress, String status) {

                                            }

                                            @Override
                                            public void onError(int code, String message) {
                                                Logger.i("设备环信,登录聊天服务器失败！code :" + code + "message: " + message);
                                            }
                                        });
                            }

                            @Override
                            public void onError(int i, String s) {
                                Logger.i("环信退出失败！code :" + i + "message: " + s);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }else{
                        // When no earlier session exists, the same stored credentials are used to
                        // log in directly.
                        EMClient.getInstance().login(model.getOBJECT().getChatroomsEasemobId(),
                                model.getOBJECT().getChatroomsEasemobPassword(), new EMCallBack() {//回调
                                    @Override
                                    public void onSuccess() {
                                        EMClient.getInstance().groupManager().loadAllGroups();
                                        EMClient.getInstance().chatManager().loadAllConversations();
                                        Logger.i("设备环信,登录聊天服务器成功！");
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        Logger.i("设备环信,登录聊天服务器失败！code :" + code + "message: " + message);
                                    }
                                });
                    }
                }
            }

            // A failed credential request is ignored: nothing is stored and no chat login is
            // attempted.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
