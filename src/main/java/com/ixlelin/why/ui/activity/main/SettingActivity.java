/*
 * Shows the settings screen and routes each tapped row to another screen, a web page, a cache
 * clear, a logout or an update check. Views arrive through the ButterKnife-bound fields, and
 * onResume refreshes the version label and switches between logged-in and logged-out controls from
 * the state held by MyApplication. Network work goes to a SettingPresenter built with this
 * activity: onClick asks it to check for updates or log out, and checkVersion, the SettingView
 * callback, turns a version result into a toast or an update dialog.
 */
package com.ixlelin.why.ui.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qiangxi.checkupdatelibrary.dialog.ForceUpdateDialog;
import com.qiangxi.checkupdatelibrary.dialog.UpdateDialog;
import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.login.ChangeLoginActivity;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.login.LoginDeciveActivity;
import com.ixlelin.why.ui.activity.password.ManagerAccountActivity;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.ui.model.AppVersionCheck;
import com.ixlelin.why.ui.presenter.activity.SettingPresenter;
import com.ixlelin.why.ui.view.activity.SettingView;
import com.ixlelin.why.utils.CacheFileUtil;
import com.ixlelin.why.utils.SystemUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.WaveView;
import com.ixlelin.why.widget.dialog.CustomDialog;

/**
 * Implements SettingView so the presenter, created with this activity as its argument, can pass
 * results back to it.
 */
public class SettingActivity extends BaseActivity implements SettingView {

    @Bind(R.id.cache_size)
    TextView cacheSize;
    @Bind(R.id.waveView1)
    WaveView waveView1;
    @Bind(R.id.ll_login_out)
    Button llLoginOut;
    @Bind(R.id.ll_login)
    Button llLogin;

    @Bind(R.id.tv_pwd)
    TextView tv_pwd;
    @Bind(R.id.version)
    TextView version;
    private UpdateDialog mUpdateDialog;
    /**
     * Holds the latest update dialog; strategy "1" or "2" replaces it with a new instance each
     * time.
     */
    private ForceUpdateDialog mForceUpdateDialog;


    /**
     * Builds a new presenter on each call through createPresenter, which a subclass can override
     * to supply a different SettingPresenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // The cache size text is computed once here and recomputed only after a clear in onClick.
        cacheSize.setText(CacheFileUtil.getCacheSize(this));
    }

    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume; concatenating with an empty string turns the result into a String.
        version.setText("" + SystemUtils.getVersionName(this));

        // Runs on each resume, so coming back from login or logout shows the right controls:
        // logged in shows waveView1 and the logout button, logged out shows only the login button.
        if (MyApplication.getInstance().isLogin()) {
            waveView1.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            llLoginOut.setVisibility(View.VISIBLE);
            // Both the model and its object are checked; if either is null the password label
            // keeps the text it already had.
            if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
                // Flag "0" gives the label for changing the login password; any other value gives
                // the label for setting one.
                if ("0".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPasswordFlag())) {
                    tv_pwd.setText("修改登录密码");
                } else {
                    tv_pwd.setText("设置登录密码");
                }
            }
        } else {
            waveView1.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            llLoginOut.setVisibility(View.GONE);
        }
    }

    /**
     * These thirteen ids match the views the binder wires to this method.
     */
    @OnClick({R.id.ll_backimg, R.id.ll_phone_protect, R.id.ll_whatis_sjs, R.id.ll_pwd, R.id.ll_check_update, R.id.ll_clear_cache, R.id.ll_login_out, R.id.ll_agreement, R.id.ll_login, R.id.ll_pay_set,R.id.ll_login_device, R.id.ll_set_miao, R.id.ll_find_us})
    public void onClick(View v) {
        // One Intent is made up front and filled by whichever case needs it; cases that act
        // locally leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_backimg:
                // Closes this screen through the app's ActivityManager rather than starting
                // another.
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_phone_protect:
                intent.setClass(this, ProtectActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_pwd:
                intent.setClass(this, ChangeLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_pay_set:
                // Pay status "1" opens account management; any other value opens pay-password
                // setup, told through fromPager that it came from here.
                if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats().equals("1")) {
                    intent.setClass(this, ManagerAccountActivity.class);
                } else {
                    intent.setClass(this, SetPayPasswordActivity.class);
                    intent.putExtra("fromPager", SettingActivity.class.getName());
                }
                startActivity(intent);
                break;
            case R.id.ll_login_device:
                startActivity(new Intent(SettingActivity.this,LoginDeciveActivity.class));
                break;
            case R.id.ll_set_miao:
                intent.setClass(this, SetMiaoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_find_us:
                intent.setClass(this, FindUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_whatis_sjs:
                // Appending the current time makes every opened URL distinct, so a cached copy of
                // the page is not reused; the extras give WebViewActivity its URL, title and logo
                // resource.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/tradingRules.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", getString(R.string.xsd_trade_rule));
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_agreement:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/userprotocol.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "用户使用协议");
                intent.putExtra("logo", R.mipmap.share_userprotocol);
                startActivity(intent);
                break;
            case R.id.ll_check_update:
                ((SettingPresenter) mPresenter).checkUpdate();
                break;
            case R.id.ll_clear_cache:
                // The size is read again after cleaning so the label shows what is left, not the
                // old figure.
                CacheFileUtil.cleanApplicationCache(this);
                ToastUtils.showShort(getApplicationContext(), "缓存清理成功");
                cacheSize.setText(CacheFileUtil.getCacheSize(this));
                break;
            case R.id.ll_login_out:
                // Logout waits for confirmation: only the positive button calls sendLogOut, and
                // both buttons dismiss the dialog.
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("确定退出登录?");
                builder.setRelationShip(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //退出登录
                        ((SettingPresenter) mPresenter).sendLogOut();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.ll_login:
                // fromPager tells LoginActivity which screen sent it.
                intent.putExtra("fromPager", SettingActivity.class.getName());
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Chooses by the STRATERY code: "0" only shows the no-update toast, "1" and "2" build the same
     * ForceUpdateDialog apart from its boolean argument, and any other code does nothing.
     */
    @Override
    public void checkVersion(AppVersionCheck versionCheck) {
        if ("0".equals(versionCheck.getOBJECT().getSTRATERY())) {//不需要升级
            ToastUtils.showShort(this, getString(R.string.no_update));
        } else if ("1".equals(versionCheck.getOBJECT().getSTRATERY())) {

            mForceUpdateDialog = new ForceUpdateDialog(this,false);
            mForceUpdateDialog.setVersionName(versionCheck.getOBJECT().getVersion());
            mForceUpdateDialog.setUpdateDesc(versionCheck.getOBJECT().getUpgradeDetails());
            mForceUpdateDialog.setDownloadUrl(versionCheck.getOBJECT().getRedirectlocation());
            mForceUpdateDialog.setFileName("why.apk");
            // The download is saved as why.apk in a why directory at the root of external storage.
            mForceUpdateDialog.setFilePath(Environment.getExternalStorageDirectory().getPath() + "/why/");
            mForceUpdateDialog.show();
        } else if ("2".equals(versionCheck.getOBJECT().getSTRATERY())) {

            // Mirrors the branch above except for the true flag, so a change to one branch usually
            // belongs in both.
            mForceUpdateDialog = new ForceUpdateDialog(this,true);
            mForceUpdateDialog.setVersionName(versionCheck.getOBJECT().getVersion());
            mForceUpdateDialog.setUpdateDesc(versionCheck.getOBJECT().getUpgradeDetails());
            mForceUpdateDialog.setDownloadUrl(versionCheck.getOBJECT().getRedirectlocation());
            mForceUpdateDialog.setFileName("why.apk");
            mForceUpdateDialog.setFilePath(Environment.getExternalStorageDirectory().getPath() + "/why/");
            mForceUpdateDialog.show();
        }
    }
}
