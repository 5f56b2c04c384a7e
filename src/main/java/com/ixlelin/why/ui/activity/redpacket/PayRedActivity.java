/*
 * Shows a bottom-anchored payment-password sheet for a red packet whose details arrive as intent
 * extras. initData sizes the window, gives the keyboard its key labels and reads the extras. Key
 * presses edit the PayEditText, and when it reports a finished entry, the MD5 of the password is
 * sent with the packet fields through setRedRequest. A status of "0" sets DepositoryFragment's
 * refresh flag and opens either SendRedActivity or GroupChatActivity depending on isChatGroup,
 * then closes this screen after a delay. Any other status shows the server message.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.why.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.why.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.why.ui.model.SetRedModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.keyboard.Keyboard;
import com.ixlelin.why.widget.keyboard.PayEditText;

/**
 * Description:支付红包
 */
public class PayRedActivity extends BaseActivity {
    /**
     * Labels for the twelve keyboard positions in order: indexes 0–8 hold 1–9 and indexes 9–11 all
     * hold "0". onKeyClick treats index 9 as blank and index 11 as delete, so only index 10 types
     * a zero.
     */
    private static final String[] KEY = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "0"};
    @Bind(R.id.pay_backimg)
    LinearLayout payBackimg;//返回键
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;
    String mTime;
    String mType;
    String mNum;
    String mTitle;
    String mCode;
    String mHead;
    /**
     * Defaults to "0", but initData overwrites it with the extra whenever an intent exists, so the
     * caller decides the branch taken in onSuccess.
     */
    String isChatGroup="0";//是否群聊红包 0为否 1为是
    @Override
    protected int getLayoutId() {
        return R.layout.activity_payred;
    }


    @Override
    protected void initData() {
        initView();
        keyboard.setKeyboardKeys(KEY);
        if(getIntent()!=null){
            mTime=getIntent().getStringExtra("time");
            mType=getIntent().getStringExtra("type");
            mNum=getIntent().getStringExtra("num");
            mTitle=getIntent().getStringExtra("title");
            mCode=getIntent().getStringExtra("code");
            mHead=getIntent().getStringExtra("head");
            isChatGroup=getIntent().getStringExtra("isChatGroup");
        }

        //键盘按下的时间的监听
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position is the keyboard index. For example, index 4 passes value "5", which is
                // appended, while index 11 removes a digit.
                if (position == 11) {  //删除
                    payEditText.remove();
                } else if (position == 9) { //空位不做任何操作
                } else {
                    payEditText.add(value); //数字
                }
            }
        });

        //输入完毕后的回调
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String text) {
                // When no user is logged in, the finished entry is ignored and no request is made.
                if (MyApplication.getInstance().isLogin()) {
                    // Only the MD5 hash of the entered password is sent; the arguments go in the
                    // order title, type, time, num, code, hash.
                    addSubscription(RequestNormalService.normalApi.setRedRequest(mTitle,mType,mTime,mNum,mCode, Md5Utils.MD5(text)), new RequestCallBack<SetRedModel>() {
                        @Override
                        public void onSuccess(SetRedModel setRedModel) {
                            if("0".equals(setRedModel.getSTATUS())){
                                String envelopId = setRedModel.getOBJECT().getEnvelopId();
                                // This shared static flag on DepositoryFragment is set only after
                                // a successful payment.
                                DepositoryFragment.isRefresh=true;
                                Intent intent = new Intent();
                                intent.putExtra("red_id",envelopId);
                                // mTime is parsed and turned back into a string, so "05" is sent
                                // on as "5".
                                intent.putExtra("red_total",String.valueOf(Integer.valueOf(mTime)));
                                intent.putExtra("red_note",mTitle);
                                intent.putExtra("red_head",mHead);
                                // If isChatGroup is neither "0" nor "1", no screen is started and
                                // this activity stays open.
                                if("0".equals(isChatGroup)){
                                    intent.setClass(PayRedActivity.this,SendRedActivity.class);
                                    startActivity(intent);
                                    // The close runs 400 ms after startActivity has been called.
                                    AppUtils.runOnUIDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //关闭该页面
                                            ActivityManager.removeActivity(PayRedActivity.this);
                                        }
                                    },400);
                                }else if("1".equals(isChatGroup)){
                                    intent.setClass(PayRedActivity.this,GroupChatActivity.class);
                                    startActivity(intent);
                                    // The group path waits 800 ms and also removes SetRedActivity
                                    // by class name, so that screen closes along with this one.
                                    AppUtils.runOnUIDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //关闭该页面
                                            ActivityManager.removeActivity(PayRedActivity.this);
                                            //关闭群聊红包页面
                                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.redpacket.SetRedActivity");
                                        }
                                    },800);
                                }
                            }else{
                                ToastUtils.showShort(PayRedActivity.this, setRedModel.getMSG());
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }

            }
        });
    }

    /**
     * 设置页面，显示一半
     */
    private void initView() {
        // Makes the window full-width, content-height and pinned to the bottom, with a transparent
        // background and no decor padding, so the activity shows as a sheet along the bottom of
        // the screen.
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        w.setAttributes(lp);
        w.setBackgroundDrawable(new ColorDrawable(0));
        w.setAttributes(lp);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the request goes straight through addSubscription.
        return null;
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.pay_backimg)
    public void onClick() {
        // Back only removes this activity through ActivityManager; no request is sent.
        ActivityManager.removeActivity(this);
    }

    @OnClick(R.id.forget_password)
    public void onClick(View view) {
        // Only forget_password is handled; any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.forget_password:
                Intent intent = new Intent();
                intent.setClass(PayRedActivity.this, PayPwdForgetActivity.class);//忘记交易密码
                startActivity(intent);
                break;
        }
    }

}
