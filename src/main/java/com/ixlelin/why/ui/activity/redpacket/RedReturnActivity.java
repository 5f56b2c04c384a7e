/*
 * Screen with three tappable views and no data loading. Back closes it through ActivityManager,
 * the more container opens the red packet rules page in WebViewActivity, and the record link opens
 * BillRecordActivity. All clicks come through onViewClicked, which switches on the view id.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.money.BillRecordActivity;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.utils.StatusBarUtil;

public class RedReturnActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.check_red_record)
    TextView checkRedRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redreturn;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Nothing is loaded; the screen only reacts to its three click targets.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_backimg, R.id.container_more, R.id.check_red_record})
    public void onViewClicked(View view) {
        // The shared intent is only filled and started in the container_more branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.container_more:
                // The current time in milliseconds is added as the time query parameter, so each
                // opening requests a different URL. The title extra is "红包规则" (red packet rules).
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/packet_rule.html?time="
                        + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "红包规则");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.check_red_record:
                Intent intent1 = new Intent();
                intent1.setClass(this, BillRecordActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        // Status bar uses the colorNormalBg color.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorNormalBg));
    }
}
