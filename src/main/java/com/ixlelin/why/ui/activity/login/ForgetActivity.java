/*
 * Displays a title and a back button and nothing else: it creates no presenter, initData is empty,
 * and a back tap hands the activity to ActivityManager.removeActivity.
 */
package com.ixlelin.why.ui.activity.login;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;

@Deprecated
public class ForgetActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;

    @Override
    protected BasePresenter createPresenter() {
        // A null presenter here means the screen makes no requests.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        //返回按钮
        ActivityManager.removeActivity(this);
    }
}
