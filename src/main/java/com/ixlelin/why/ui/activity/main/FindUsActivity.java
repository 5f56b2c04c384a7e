/*
 * Shows an about screen with the app version and three tappable rows. Back closes the screen
 * through ActivityManager, feedback opens FeedUsActivity, and the user agreement opens
 * WebViewActivity with the page URL, title and logo passed as intent extras.
 */
package com.ixlelin.why.ui.activity.main;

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
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.utils.SystemUtils;

public class FindUsActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ll_send_topic)
    LinearLayout llSendTopic;
    @Bind(R.id.ll_user_order)
    LinearLayout llUserOrder;
    @Bind(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findus;
    }

    @Override
    protected void initData() {
        // The version text is set once, when the screen's data is first set up, by prefixing the
        // label to the version name that SystemUtils returns for this context.
        version.setText("版本号" + SystemUtils.getVersionName(this));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen only reacts to clicks and starts other activities.
        return null;
    }

    @OnClick({R.id.ll_backimg, R.id.ll_send_topic, R.id.ll_user_order})
    public void onClick(View view) {
        // One Intent is built per click, and each branch that opens another screen fills in its
        // target and extras before starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            // 返回按钮
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            // 用户反馈
            case R.id.ll_send_topic:
                intent.setClass(this, FeedUsActivity.class);
                startActivity(intent);
                break;
            // 用户使用协议
            case R.id.ll_user_order:
                intent.setClass(this, WebViewActivity.class);
                // The current time in milliseconds goes into the query string, so each opening
                // asks for a different URL for the same agreement page.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/userprotocol.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "用户使用协议");
                intent.putExtra("logo", R.mipmap.share_userprotocol);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
