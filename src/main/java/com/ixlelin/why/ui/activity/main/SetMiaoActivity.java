/*
 * Settings screen with one switch for the Miaochat alert flag. initData sets the switch from the
 * flag in the logged-in user's model and then attaches the listener. Each toggle calls
 * sendRequest, whose callback writes the flag back to that model on success. The screen has no
 * presenter.
 */
package com.ixlelin.why.ui.activity.main;

import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.widget.switchbutton.SwitchButton;

public class SetMiaoActivity extends BaseActivity
{

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.switch_bt)
    SwitchButton switchBt;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_setmiao;
    }

    @Override
    protected void initData()
    {
        // The state is set before the listener is attached, so this setChecked sends no request. A
        // flag other than "1" or "2" leaves the switch in the layout's default state.
        if ("2".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag()))
        {
            switchBt.setChecked(false);
        } else if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag()))
        {
            switchBt.setChecked(true);
        }
        switchBt.setOnCheckedChangeListener(new SetMiaoActivity$1(this));
    }

    @Override
    protected BasePresenter createPresenter()
    {
        return null;
    }

    public void sendRequest(String flag)
    {
        addSubscription(RequestNormalService.normalApi.updateMiaoChatSet(flag), new SetMiaoActivity$2(this, flag));
    }

    @OnClick(R.id.ll_backimg)
    public void onViewClicked() {
        ActivityManager.removeActivity(SetMiaoActivity.this);
    }
}
