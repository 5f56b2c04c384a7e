/*
 * Supplies the main screen with its three tab fragments and asks the server whether a newer app
 * version exists. The update check sends the app version, the fixed platform "android", the device
 * uuid and the channel from MyApplication.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.fragment.MineFragment;
import com.ixlelin.why.ui.fragment.PriceFragment;
import com.ixlelin.why.ui.fragment.TradeFragment;
import com.ixlelin.why.ui.model.AppVersionCheck;
import com.ixlelin.why.ui.view.activity.MainView;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter<MainView> {

    private Context mContext = null;
    public MainPresenter(Context mContext){
        this.mContext = mContext;
    }

    public void initialized() {
        // Only initialized guards against a detached view; checkUpdate calls getView() without
        // this check.
        if (getView() != null) {
            // The order Price, Trade, Mine is the order the view receives the fragments in.
            // Double-brace initialization creates an anonymous ArrayList subclass that keeps a
            // reference to this presenter.
            ArrayList<BaseFragment> baseFragments = new ArrayList<BaseFragment>() {
                {
                    add(new PriceFragment());
                    add(new TradeFragment());
                    add(new MineFragment());
                }
            };
            getView().initializeViews(baseFragments);
        }
    }

    public void checkUpdate() {
        addSubscription(normalApi.checkVerison(MyApplication.getInstance().getVerison(),"android",MyApplication.getInstance().getUuid(),MyApplication.getInstance().getChannel()), new RequestCallBack<AppVersionCheck>() {

            @Override
            public void onSuccess(AppVersionCheck t) {
                // Any other status is ignored, so the view is only told about a version when
                // STATUS is "0".
                if ("0".equals(t.getSTATUS())) {
                    getView().checkVersion(t);

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code, msg);

            }

            @Override
            public void onFinish() {
            }
        });

    }
}
