/*
 * Shows the user's distribution reward summary (invite count and reward purse) above a two-page
 * pager of recommendation lists that a radio group switches between. initData first reads the
 * broker number and nickname from the login state and preferences. It then builds the pager and
 * its listeners, and finally starts the branch-count request, whose callback fills the summary and
 * picks one of two income panels. The broker number and nickname feed both the shared invite link
 * and the QR code screen, and they stay null when the user is not logged in.
 */
package com.ixlelin.why.ui.activity.distribution;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.onekeyshare.OnekeyShare;
import com.ixlelin.why.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.why.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.why.ui.model.BranchsModel;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StatusBarUtil;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CustomViewPager;
import com.ixlelin.why.widget.chat.FileUtils;
import com.ixlelin.why.widget.dialog.ChatDetailDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销领取奖励页面
 */
public class DistributionRewardActivity extends BaseActivity {
    /**
     * Assigned by the generated ViewBinder during bind, and set back to null by its unbind.
     */
    @Bind(R.id.invite_num)
    TextView inviteNum;

    @Bind(R.id.income)
    TextView income;

    @Bind(R.id.distribution_conduct)
    ImageView distributionConduct;

    @Bind(R.id.tv_invite)
    TextView tvInvite;

    @Bind(R.id.linear_no_income)
    LinearLayout linearNoIncome;

    @Bind(R.id.linear_have_income)
    LinearLayout linearHaveIncome;

    @Bind(R.id.group)
    RadioGroup group;

    @Bind(R.id.id_viewpager)
    CustomViewPager idViewpager;

    private MainFragmentPageAdapter adapter;
    /**
     * List order is also page order: index 0 is the first recommendation list and index 1 the
     * second, matching the radio buttons by child index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Broker number from the login model. It goes into the invite URL as the hcode query value and
     * to QRcodeActivity as the "hcode" extra.
     */
    private String hcode;
    String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_reward;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

        // Both values are set only when the user is logged in and the login model and its OBJECT
        // exist; in every other case hcode and name remain null.
        if (MyApplication.getInstance().isLogin()) {
            if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
                hcode = MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo();

                name = PrefsUtils.INSTANCE.get("nickname", "");
            }
        }

        // The pager is wired first, so the fragments and radio group are ready while the network
        // request runs.
        setAdapter();

        loadUserBranchs();
    }


    @OnClick({R.id.ll_backimg, R.id.rule, R.id.tv_invite,R.id.tv_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // The back view hands this activity to ActivityManager.removeActivity instead of
                // calling finish directly.
                ActivityManager.removeActivity(this);
                break;
            case R.id.rule:
              new ChatDetailDialog.Builder(this).create().show();
                break;
            case R.id.tv_invite:
                // Decodes the launcher icon from its raw resource stream into a bitmap to use as
                // the share thumbnail. The same mipmap id is passed as url_id, which the QQ branch
                // uses to name the saved image file.
                BitmapDrawable bd = new BitmapDrawable(this.getResources()
                        .openRawResource(R.mipmap.ic_launcher));
                // For example, hcode "H1" and name "Ann" give base_url +
                // "register/index.html?hcode=H1&name=Ann".
                showShare(NetConst.base_url+"register/index.html?hcode="+hcode+"&name="+name
                        , bd.getBitmap(), R.mipmap.ic_launcher);
                break;
            case R.id.tv_qrcode:
                startActivity(new Intent(DistributionRewardActivity.this, QRcodeActivity.class).putExtra("hcode",hcode));
                break;
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Each fragment gets the pager so that it can register its root view for a page position,
        // which resetHeight later uses.
        FirstRecommendFragment firstRecommendFragment = new FirstRecommendFragment(idViewpager);
        SecondRecommendFragment secondRecommendFragment = new SecondRecommendFragment(idViewpager);
        fragments.add(firstRecommendFragment);
        fragments.add(secondRecommendFragment);
        adapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragments);
        idViewpager.setAdapter(adapter);
        setListener();
    }

    /**
     * 设置监听模式
     */
    private void setListener() {
        // The two listeners keep the pager and the radio group in step. A swipe checks the button
        // at the same index, and checking a button jumps the pager to that index without
        // animation. Both rely on the group's children being RadioButtons in fragment order.
        idViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                idViewpager.resetHeight(position);
                RadioButton radioButton = (RadioButton) group.getChildAt(position);
                // setChecked fires onCheckedChanged, which asks for the page that is already
                // current, so the two listeners do not loop.
                radioButton.setChecked(true);
            }
        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the page by child position rather than by checkedId, so button i always
                // selects page i.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.isChecked()) {
                        idViewpager.setCurrentItem(i, false);
                    }

                }
            }
        });
        // Checking the first button here fires the change listener and starts the screen on page
        // 0.
        RadioButton radioButton = (RadioButton) group.getChildAt(0);
        radioButton.setChecked(true);
    }


    void loadUserBranchs(){
        // The loading dialog stays up until onFinish hides it.
        showLoadingDialog();

        addSubscription(RequestNormalService.normalApi.queryUserBranchs(), new RequestCallBack<BranchsModel>() {
            @Override
            public void onSuccess(BranchsModel result) {
              // STATUS "0" means the request succeeded; any other status shows the server's MSG in
              // a toast.
              if ("0".equals(result.getSTATUS())){//请求成功
                  BranchsModel.OBJECTBean list=result.getOBJECT();
                  if(list!=null){
                      inviteNum.setText(list.getACount());
                      income.setText(list.getRewardPurse());
                      // For example, ACount "3" shows the have-income panel, while "0" or an empty
                      // count shows the no-income panel.
                      if(!StringUtils.isEmpty(list.getACount())&&Integer.valueOf(list.getACount())>0){
                          linearHaveIncome.setVisibility(View.VISIBLE);
                          linearNoIncome.setVisibility(View.GONE);
                      }else{
                          linearHaveIncome.setVisibility(View.GONE);
                          linearNoIncome.setVisibility(View.VISIBLE);
                      }

                  }
              }else{
                  ToastUtils.showShort(getApplicationContext(), result.getMSG());
              }
            }

            @Override
            public void onFailure(int type, String error) {

            }

            @Override
            public void onFinish() {
                hideLoadingDialog();
            }
        });

    }


    //分享功能
    public void showShare(final String webUrl, Bitmap bitmap, final int url_id) {
        // Sharing is silent, with SSO disabled during authorization. The title and text come from
        // string resources, with the nickname placed in the text.
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setSilent(true);
        oks.setTitle(getString(R.string.add_weixin));
        oks.setText("我是"+name+getString(R.string.invite_you_weixin));
        final Bitmap finalBitmap = bitmap;
        // Fills in the link and image for each platform. WeChat and Moments, QQ and Sina Weibo get
        // page shares; other platforms keep only the title and text.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName()) || "WechatMoments".equals(platform.getName())) {

                    paramsToShare.setImageData(finalBitmap);
                    paramsToShare.setUrl(webUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

                } else if ("QQ".equals(platform.getName())) {

                    // QQ uses the path of a PNG named after url_id when saveImage returns a
                    // non-empty path; otherwise it falls back to the raw bitmap data.
                    if(!StringUtils.isEmpty(new FileUtils().saveImage(finalBitmap,url_id+".png"))){
                        paramsToShare.setImagePath(new FileUtils().saveImage(finalBitmap,url_id+".png"));
                    }else {
                        paramsToShare.setImageData(finalBitmap);
                    }

                    // QQ takes the link through setTitleUrl rather than setUrl.
                    paramsToShare.setTitleUrl(webUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

                } else if ("SinaWeibo".equals(platform.getName())) {

                    // For Weibo the invite URL is added to the end of the share text.
                    paramsToShare.setText("我是"+name+getString(R.string.invite_you_weixin) + webUrl);
                    paramsToShare.setImageData(finalBitmap);
                    paramsToShare.setUrl(webUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

                }
            }
        });
        oks.show(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.red1));
    }


}
