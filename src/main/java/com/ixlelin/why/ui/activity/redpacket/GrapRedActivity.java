/*
 * Shows a small centered window for one red packet, filled from Intent extras: sender head image,
 * name, note, packet and group ids, a state code and a time text. The state code picks which of
 * four panels is visible, both at start and after a grab. Tapping the open image spins it, sends a
 * grab request with the packet and group ids, then switches panels from the code returned. It also
 * sets static refresh flags on the group chat and depository screens. The other buttons open
 * detail screens keyed by the packet id, or close the window.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.why.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.why.ui.model.GrapRedModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;

public class GrapRedActivity extends BaseActivity {

    @Bind(R.id.red_head)
    ImageView redHead;
    @Bind(R.id.red_user_name)
    TextView redUserName;
    @Bind(R.id.red_note)
    TextView redNote;
    @Bind(R.id.open_red_iv)
    ImageView openRedIv;
    @Bind(R.id.red_open_linear)
    LinearLayout redOpenLinear;
    @Bind(R.id.red_opened_txt)
    TextView redOpenedTxt;
    @Bind(R.id.to_red_detail)
    TextView toRedDetail;
    @Bind(R.id.red_opened_linear)
    LinearLayout redOpenedLinear;
    @Bind(R.id.to_detail)
    TextView toDetail;
    @Bind(R.id.red_finish_linear)
    LinearLayout redFinishLinear;
    @Bind(R.id.to_overtime_detail)
    TextView toOvertimeDetail;
    @Bind(R.id.red_overtime_linear)
    LinearLayout redOvertimeLinear;
    @Bind(R.id.red_close)
    FrameLayout redClose;
    @Bind(R.id.grap_linear)
    RelativeLayout grapLinear;

    private String mUserHead;//头像
    private String mUserName;//用户名
    private String mRedId;//红包id
    private String mGroupId;//群id
    private String mRedNote;//红包留言
    /**
     * The "" default only lasts until initData, because getStringExtra returns null for a missing
     * "time" extra.
     */
    private String mSeconds = "";
    /**
     * Holds "0" to "3" to select the visible panel. It is first read from the Intent and later
     * replaced by the code in a successful grab response.
     */
    String mCode;//标志位

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grapred;
    }

    @Override
    protected void initData() {
        // Runs before the extras are read, so the window size and background are set whatever the
        // Intent holds.
        initView();
        // Any missing extra leaves its field null, and setText(null) shows empty text.
        if (getIntent() != null) {
            mUserHead = getIntent().getStringExtra("head");
            mUserName = getIntent().getStringExtra("name");
            mRedId = getIntent().getStringExtra("red_id");
            mGroupId = getIntent().getStringExtra("group_id");
            mRedNote = getIntent().getStringExtra("red_note");
            mCode = getIntent().getStringExtra("code");//标志位
            mSeconds = getIntent().getStringExtra("time");//时间
        }
        // The head path is appended to the image base URL. The default head image is shown both
        // while loading and if loading fails.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions
                .Builder(redHead, NetConst.img_url + mUserHead)
                .placeholder(R.mipmap.no_default_head_img) //加载中图片
                .error(R.mipmap.no_default_head_img) //错误后显示的图片
                .transformation(new GlideRoundTransform(this, 1))
                .build());
        redUserName.setText(mUserName);
        redNote.setText(mRedNote);
        // Must come after mCode and mSeconds are read, since it picks the panel from them.
        initLinear();
    }

    /***
     * 初始化线性
     */
    private void initLinear() {
        // Each branch shows one panel and hides the other three: "0" open, "1" opened, "2" finish,
        // "3" overtime. Any other value, including null, leaves every panel as the layout declares
        // it.
        if ("0".equals(mCode)) {
            redOpenLinear.setVisibility(View.VISIBLE);
            redFinishLinear.setVisibility(View.GONE);
            redOvertimeLinear.setVisibility(View.GONE);
            redOpenedLinear.setVisibility(View.GONE);
        } else if ("1".equals(mCode)) {
            redOpenedLinear.setVisibility(View.VISIBLE);
            redOpenLinear.setVisibility(View.GONE);
            redFinishLinear.setVisibility(View.GONE);
            redOvertimeLinear.setVisibility(View.GONE);
            // The opened panel shows the time text only when it is non-empty. Otherwise the
            // layout's own text stays.
            if (mSeconds != null && !"".equals(mSeconds)) {
                redOpenedTxt.setText(mSeconds);
            }
        } else if ("2".equals(mCode)) {
            redFinishLinear.setVisibility(View.VISIBLE);
            redOpenLinear.setVisibility(View.GONE);
            redOvertimeLinear.setVisibility(View.GONE);
            redOpenedLinear.setVisibility(View.GONE);
        } else if ("3".equals(mCode)) {
            redOvertimeLinear.setVisibility(View.VISIBLE);
            redOpenLinear.setVisibility(View.GONE);
            redFinishLinear.setVisibility(View.GONE);
            redOpenedLinear.setVisibility(View.GONE);
        }
    }

    /**
     * view大小的设置
     */
    private void initView() {
        Window window = getWindow();
        // Zero decor padding plus WRAP_CONTENT size shrinks the window to its content, centered on
        // screen. The transparent background then leaves only the layout's own drawing visible.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created. The grab request goes straight through addSubscription with its
        // own callback.
        return null;
    }

    @OnClick({R.id.open_red_iv, R.id.to_red_detail, R.id.to_detail, R.id.to_overtime_detail, R.id.red_close})
    public void onViewClicked(View view) {
        // Only the three detail cases use this Intent. It is built on every click, including open
        // and close.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.open_red_iv:
                // 拆红包获取对应的信息
                final ObjectAnimator anim = ObjectAnimator.ofFloat(openRedIv, "rotationY", 0, 359.0f);
                anim.setRepeatCount(ValueAnimator.INFINITE);  // 设置重复次数 INFINITE:无限
                anim.setDuration(600);          // 设置动画时长600毫秒
                anim.setInterpolator(new LinearInterpolator());
                anim.start();
                // The spin runs until the delayed task below, a refused grab or a failed request
                // ends it.
                addSubscription(RequestNormalService.normalApi.grapRedRequest(mRedId, mGroupId), new RequestCallBack<GrapRedModel>() {
                    @Override
                    public void onSuccess(GrapRedModel data) {
                        // A STATUS of "0" means the grab was processed. Any other status ends the
                        // spin and toasts the server's MSG.
                        if ("0".equals(data.getSTATUS())) {
                            // Only a non-empty code replaces mCode, sets the group chat refresh
                            // flag and schedules the panel switch.
                            if (data.getOBJECT().getCode() != null && !"".equals(data.getOBJECT().getCode())) {
                                mCode = data.getOBJECT().getCode();
                                GroupChatActivity.isRedRefresh = true;
                                // The panel switch and the end of the spin wait 300 ms. The task
                                // reads mCode when it runs, not when it was posted.
                                AppUtils.runOnUIDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After a grab, "0" shows the opened panel with the
                                        // amount, unlike initLinear where "0" shows the unopened
                                        // panel. It also raises the depository refresh flag. For
                                        // "1" or any other code no panel changes, but the spin
                                        // still ends.
                                        if ("0".equals(mCode)) {
                                            DepositoryFragment.isRefresh = true;
                                            redOpenedLinear.setVisibility(View.VISIBLE);
                                            redOpenLinear.setVisibility(View.GONE);
                                            redFinishLinear.setVisibility(View.GONE);
                                            redOvertimeLinear.setVisibility(View.GONE);
                                        } else if ("2".equals(mCode)) {
                                            redFinishLinear.setVisibility(View.VISIBLE);
                                            redOpenLinear.setVisibility(View.GONE);
                                            redOvertimeLinear.setVisibility(View.GONE);
                                            redOpenedLinear.setVisibility(View.GONE);
                                        } else if ("3".equals(mCode)) {
                                            redOvertimeLinear.setVisibility(View.VISIBLE);
                                            redOpenLinear.setVisibility(View.GONE);
                                            redFinishLinear.setVisibility(View.GONE);
                                            redOpenedLinear.setVisibility(View.GONE);
                                        }
                                        anim.end();
                                    }
                                }, 300);
                                // The amount is written at once, before the delayed switch shows
                                // the opened panel. An empty amount keeps whatever text the panel
                                // already had, such as the time from the Intent.
                                if (data.getOBJECT().getAmount() != null && !"".equals(data.getOBJECT().getAmount())) {
                                    redOpenedTxt.setText(data.getOBJECT().getAmount());
                                }
                            }
                        } else {
                            anim.end();
                            ToastUtils.showShort(GrapRedActivity.this, data.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Any failure ends the spin and shows the same network-busy toast,
                        // whatever code and msg hold.
                        anim.end();
                        ToastUtils.showShort(GrapRedActivity.this, "网络拥堵,请稍后重试");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
            // This button and to_detail open the same detail screen with the same packet id.
            case R.id.to_red_detail:
                intent.putExtra("red_id", mRedId);
                intent.setClass(GrapRedActivity.this, RedDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.to_detail:
                intent.putExtra("red_id", mRedId);
                intent.setClass(GrapRedActivity.this, RedDetailActivity.class);
                startActivity(intent);
                break;
            // The overtime panel's button opens the total record screen instead of the detail
            // screen.
            case R.id.to_overtime_detail:
                intent.putExtra("red_id", mRedId);
                intent.setClass(GrapRedActivity.this, RedTotalRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.red_close:
                // Closing goes through ActivityManager.removeActivity rather than a direct finish
                // call.
                ActivityManager.removeActivity(this);
                break;
        }
    }
}
