/*
 * Hosts the app's tabbed main screen: a view pager of fragments kept in step with a radio group of
 * tab buttons. The presenter is built with this activity as its view, and it supplies the fragment
 * list through initializeViews and the version check result through checkVersion. Each resume
 * reads navigation extras from the current intent to pick a tab. If the offline flag is set, it
 * logs the user out and asks for a new login. Each pause swaps in an empty intent so those extras
 * act once. Back must be pressed twice within two seconds to exit, and storage permission results
 * start a pending update download.
 */
package com.ixlelin.why.ui.activity.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.qiangxi.checkupdatelibrary.dialog.ForceUpdateDialog;
import com.qiangxi.checkupdatelibrary.dialog.UpdateDialog;
import com.umeng.analytics.MobclickAgent;
import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.why.ui.fragment.PriceFragment;
import com.ixlelin.why.ui.fragment.TradeFragment;
import com.ixlelin.why.ui.fragment.tradeUi.BuyFragment;
import com.ixlelin.why.ui.model.AppVersionCheck;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.presenter.activity.MainPresenter;
import com.ixlelin.why.ui.view.activity.MainView;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StatusBarUtil;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.NoScrollViewPager;
import com.ixlelin.why.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainView{

    @Bind(R.id.main_viewpager)
    NoScrollViewPager main_viewPager;
    @Bind(R.id.main_rgp)
    RadioGroup rgp;

    /**
     * Fragment pages in tab order. This list is replaced by the one the presenter passes to
     * initializeViews, and the radio group's child order must match it.
     */
    private List<BaseFragment> fragemnts = new ArrayList<>();

    public MainFragmentPageAdapter adapter;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    private String isDetailsActivity = "";
    private String isSellDetailsActivity = "";
    private String isRedActivity = "";
    /**
     * These defaults hold only until the first onResume, which overwrites them with the intent's
     * extras, or null when a key is absent.
     */
    private String isOff = "false";
    private String isPush = "0";
    private boolean isEvaluate = false;
    private boolean isRecharge = false;

    private UpdateDialog mUpdateDialog;
    private ForceUpdateDialog mForceUpdateDialog;

    /**
     * Blank intent swapped in on pause so the next resume finds no leftover extras.
     */
    private Intent empty = new Intent();
    private int click_frame = 0;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * mPresenter is cast to MainPresenter, which relies on createPresenter returning one;
     * initialization is asked for before the update check.
     */
    @Override
    protected void initData() {
        ((MainPresenter) mPresenter).initialized();
        ((MainPresenter) mPresenter).checkUpdate();
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);//keynote 代码的意思就是可以把旧的intent强制替换成新的intent对象

        // onResume, which follows, reads its extras from this replaced intent.
        getIntent().putExtras(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);

        // Replacing the intent means extras from a launch or from onNewIntent are acted on at one
        // resume only; coming back from another screen resumes with no extras.
        setIntent(empty);
        getIntent().putExtras(empty);

    }

    @Override
    protected void onResume() {
        super.onResume();


        MobclickAgent.onResume(this);

        // getStringExtra gives null for a missing key, so the checks below put the constant on the
        // left of equals.
        if (getIntent() != null) {
            //将进入的参数存起来
            isDetailsActivity = getIntent().getStringExtra("isDetailsActivity");
            isSellDetailsActivity = getIntent().getStringExtra("isSellDetailsActivity");
            isRedActivity = getIntent().getStringExtra("isRedActivity");
            isOff = getIntent().getStringExtra("isOffline");
            isPush = getIntent().getStringExtra("jpush");
            isEvaluate = getIntent().getBooleanExtra("isEvaluate", false);
            isRecharge = getIntent().getBooleanExtra("isRecharge", false);

        }

        // Checking a button fires the group listener, which moves the pager to that child's index.
        // The checks run in order, so the last true one wins. With isRedActivity "1" and
        // isEvaluate true, tab 1 is checked and then tab 0, leaving tab 0 shown.
        if("1".equals(isRedActivity)){
            ((RadioButton)rgp.getChildAt(1)).setChecked(true);
        }

        if (isRecharge) {
            ((RadioButton)rgp.getChildAt(2)).setChecked(true);
        }
        if(isEvaluate){
            ((RadioButton)rgp.getChildAt(0)).setChecked(true);
        }

        if ("true".equals(isOff)) {
            //下线：注销登录并提示重新登录
            addSubscription(RequestNormalService.normalApi.userLogout(), new RequestCallBack<BaseModel>() {
                @Override
                public void onSuccess(BaseModel model) {
                    if ("0".equals(model.getSTATUS())) {
                        PrefsUtils.INSTANCE.put("userPassword","");
                        PrefsUtils.INSTANCE.put("userTel","");

                        PrefsUtils.INSTANCE.put("2hour",0L);
                        PrefsUtils.INSTANCE.put("userId","");
                        MyApplication.getInstance().setLogin(false);
                        if(MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getLIST().size()>0){
                            MyApplication.getInstance().getLoginModel().getLIST().clear();
                        }
                        MyApplication.getInstance().setLoginModel(null);

                        // After logout, the chat client logs back in only if both a stored
                        // chatRoomId and chatRoomPwd are non-empty. It then loads groups and
                        // conversations, and errors are only logged.
                        EMClient.getInstance().logout(true, new EMCallBack() {

                            @Override
                            public void onSuccess() {

                                if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("chatRoomPwd",""))
                                        && !StringUtils.isEmpty(PrefsUtils.INSTANCE.get("chatRoomId",""))) {
                                    EMClient.getInstance().login(PrefsUtils.INSTANCE.get("chatRoomId",""),
                                            PrefsUtils.INSTANCE.get("chatRoomPwd",""), new EMCallBack() {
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
                                                    Logger.i("设备环信,登录聊天服务器失败！" + "code :" + code + "" +
                                                            "message: " + message);
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                Logger.i("环信退出失败！" + "code :" + code + "" +
                                        "message: " + message);
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });

                        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
                        builder.setMessage("您的登录信息已过期,为保障账户安全,请重新登录");
                        builder.setRelationShip(true);


                        // Confirming opens LoginActivity and passes fromPager and isOther so it
                        // knows it was reached from this screen's offline logout.
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.putExtra("fromPager", MainActivity.class.getName());
                                        intent.putExtra("isOther","1");
                                        intent.setClass(mActivity, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });

                        builder.create().show();
                    } else {
                        ToastUtils.showShort(mBaseContext, model.getMSG());
                    }
                }


                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });

        }

    }

    @Override
    public void onProvideKeyboardShortcuts(List list, Menu menu, int deviceId) {
        super.onProvideKeyboardShortcuts(list, menu, deviceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // PriceFragment keeps its handler in a static field, which is reset here when the main
        // screen is destroyed.
        PriceFragment.handler = null;
    }

    @Override
    public void initializeViews(List<BaseFragment> fragemnts) {
        // The adapter must exist before the listeners are attached. setAdapter checks tab 0 while
        // no group listener is registered yet, so that check moves nothing.
        this.fragemnts = fragemnts;
        setAdapter();
        setListener();

    }

    @Override
    public void checkVersion(AppVersionCheck modelBase) {

        // Strategies "1" and "2" show the same update dialog and differ only in its second
        // constructor flag; any other value shows nothing. The APK is saved as why.apk in a why
        // folder on external storage, and the dialog is kept in a field for the permission
        // callback.
        if ("1".equals(modelBase.getOBJECT().getSTRATERY())) {
            mForceUpdateDialog = new ForceUpdateDialog(this, false);
            mForceUpdateDialog.setVersionName(modelBase.getOBJECT().getVersion());
            mForceUpdateDialog.setUpdateDesc(modelBase.getOBJECT().getUpgradeDetails());
            mForceUpdateDialog.setDownloadUrl(modelBase.getOBJECT().getRedirectlocation());
            mForceUpdateDialog.setFileName("why.apk");
            mForceUpdateDialog.setFilePath(Environment.getExternalStorageDirectory().getPath() + "/why/");
            mForceUpdateDialog.show();
        }else if("2".equals(modelBase.getOBJECT().getSTRATERY())){
            mForceUpdateDialog = new ForceUpdateDialog(this, true);
            mForceUpdateDialog.setVersionName(modelBase.getOBJECT().getVersion());
            mForceUpdateDialog.setUpdateDesc(modelBase.getOBJECT().getUpgradeDetails());
            mForceUpdateDialog.setDownloadUrl(modelBase.getOBJECT().getRedirectlocation());
            mForceUpdateDialog.setFileName("why.apk");
            mForceUpdateDialog.setFilePath(Environment.getExternalStorageDirectory().getPath() + "/why/");
            mForceUpdateDialog.show();
        }
    }

    private void setAdapter() {
        ((RadioButton)rgp.getChildAt(0)).setChecked(true);
        adapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragemnts);
        main_viewPager.setAdapter(adapter);
        // Keeps three pages on either side of the current one alive, so switching tabs does not
        // tear down their fragments when there are at most four.
        main_viewPager.setOffscreenPageLimit(3);
        main_viewPager.setNoScroll(true);

    }

    private void setListener() {
        // The two listeners mirror each other: a page change checks the matching button, and a
        // check moves the pager without animation. The echo stops because checking an already
        // checked button fires no change.
        main_viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton)rgp.getChildAt(position)).setChecked(true);
            }
        });

        rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The page index comes from the checked button's child position, not its id, so
                // the buttons must sit in the same order as the adapter's pages.
                for (int i = 0; i < rgp.getChildCount(); i++) {
                    if (((RadioButton)rgp.getChildAt(i)).isChecked()) {
                        main_viewPager.setCurrentItem(i,false);
                    }
                }
            }
        });

    }

    // 判断返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press at time t shows the hint and stores t. A second press at t+1500 ms is within
        // 2000, so the activity finishes, while one at t+2500 shows the hint again. Returning true
        // consumes the key so the default back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 买进：跳转到交易界面，并将价格赋值
     */
    public void jumpToTrade(String price, String coinType) {
        ((RadioButton)rgp.getChildAt(1)).setChecked(true);
        // Checking tab 1 has already moved the pager there. The price and coin type then go to the
        // trade fragment, and also to its first child fragment when that is the buy page.
        if (adapter.getItem(1) != null && adapter.getItem(1) instanceof TradeFragment) {
            ((TradeFragment) adapter.getItem(1)).buyRefresh(price, coinType);
        }

        if (adapter.getItem(1).getChildFragmentManager().getFragments() != null
                && adapter.getItem(1).getChildFragmentManager().getFragments().get(0) != null
                && adapter.getItem(1).getChildFragmentManager().getFragments().get(0) instanceof BuyFragment) {
            ((BuyFragment) adapter.getItem(1).getChildFragmentManager().getFragments().get(0)).PricetoBuy(price, coinType);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and result are checked, and 0 is
        // PackageManager.PERMISSION_GRANTED. The request code picks which update dialog resumes
        // its download: 0 the normal one, 1 the forced one. Any other outcome just asks the user
        // to enable the permission.
        if (permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == 0) {
            if (requestCode == 0) {
                mUpdateDialog.download();
            } else if (requestCode == 1) {
                mForceUpdateDialog.download();
            }
        } else {
            ToastUtils.showShort(MainActivity.this, "请开启相关权限");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The light status bar flag exists from API 23, so older devices keep only the transparent
        // bar set above. On newer ones the flag asks for dark status bar icons while the layout
        // extends under the bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
