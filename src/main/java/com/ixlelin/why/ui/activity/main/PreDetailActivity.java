/*
 * Detail screen for a pre-sale listing, opened with code, name, status and jpush extras. initData
 * reads those extras, sets up the comment list and fires the comment and detail requests, whose
 * callbacks fill the views and fields used later. onClick and onKeyDown cover back navigation,
 * sharing, buying and refreshing; when the screen was opened with jpush "1", going back first
 * starts MainActivity and removes this activity after a short delay.
 */
package com.ixlelin.why.ui.activity.main;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.onekeyshare.OnekeyShare;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.payconfirm.PreBuyConfirmActivity;
import com.ixlelin.why.ui.adapter.DetailsCommentListAdapter;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.widget.CountDown.PreDetailDownTimerView;
import com.ixlelin.why.widget.ListViewForScrollView;
import com.ixlelin.why.widget.banner.Banner;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class PreDetailActivity extends BaseActivity {

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.videoView)
    JCVideoPlayerStandard videoView;
    @Bind(R.id.time_view)
    PreDetailDownTimerView timeView;
    @Bind(R.id.linear_time_view)
    LinearLayout linearTimeView;
    @Bind(R.id.name_code)
    TextView nameCode;
    @Bind(R.id.details_buy_tv)
    TextView details_buy_tv;
    @Bind(R.id.details_delist_tv)
    TextView details_delist_tv;
    @Bind(R.id.house_description)
    TextView houseDescription;
    @Bind(R.id.comment_list)
    ListViewForScrollView comment_list;
    @Bind(R.id.ll_tittle)
    LinearLayout ll_tittle;
    @Bind(R.id.pre_ll)
    LinearLayout pre_ll;
    @Bind(R.id.details_tv)
    TextView details_tv;
    /**
     * Filled by the comment request callback through setData and notifyDataSetChanged.
     */
    DetailsCommentListAdapter detailsCommentListAdapter;
    /**
     * Set by the detail callback and forwarded as the "price" extra when buying.
     */
    String fitPrice;
    List<String> images = new ArrayList<>();
    private String code;
    String descroption_house;
    private String name;
    /**
     * Overwritten by the "jpush" extra in initData; only the exact value "1" selects the
     * MainActivity back path, so null acts like any other value.
     */
    private String isPush = "0";
    /**
     * First banner image name, used as the share image; the empty default makes the share callback
     * fall back to the launcher icon.
     */
    String checkInImg = "";
    /**
     * Copied from the "status" extra; "5" switches the layout to the delisted form in initData and
     * in the detail callback.
     */
    String status;
    /**
     * The list the comment callback clears and refills; it is also handed to the adapter.
     */
    List<CommentModel.LISTBean> commentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_predetail;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // From API 19 on, each time the window regains focus the layout is made fullscreen and
        // immersive-sticky, because those flags do not stay after focus is lost.
        if (hasFocus && Build.VERSION.SDK_INT >= 19)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void initData() {
        detailsCommentListAdapter = new DetailsCommentListAdapter(this);
        comment_list.setAdapter(detailsCommentListAdapter);
        // Extras that are missing come back as null; code feeds both requests and the share and
        // buy actions.
        if (getIntent() != null) {
            code = getIntent().getStringExtra("code");
            name = getIntent().getStringExtra("name");
            isPush = getIntent().getStringExtra("jpush");
            status = getIntent().getStringExtra("status");
        }
        // With name "A" and code "600" the label reads "A(600)".
        nameCode.setText(name + "(" + code + ")");
        // Status "5" shows the ll_tittle header with the name; any other status shows pre_ll
        // instead.
        if ("5".equals(status)) {
            ll_tittle.setVisibility(View.VISIBLE);
            sendCommentRequest(code);
            details_tv.setText(name);
        } else {
            pre_ll.setVisibility(View.VISIBLE);
        }
        sendCommentRequest(code);
        loadDetail();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * One handler serves all five bound ids; the binder routes each of them here.
     */
    @OnClick({R.id.ll_backimg, R.id.ll_back, R.id.details_buy_tv, R.id.ll_share, R.id.ll_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backimg:
            case R.id.ll_back:
                // When the screen came from a push, MainActivity is started first and this
                // activity is removed after a 300L delay, so a screen is in place before this one
                // goes.
                if ("1".equals(isPush)) {
                    startActivity(new Intent(this, MainActivity.class));
                    AppUtils.runOnUIDelayed(new PreDetailActivity$1(this), 300L);
                } else {
                    ActivityManager.removeActivity(this);
                }
                break;
            case R.id.ll_share:
                // hcode stays empty unless a user is logged in and the login model and its object
                // are present; then it is the broker number.
                String hcode = "";
                if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
                    hcode = MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo();
                }
                // With code "600" and no login this gives NetConst.http_html +
                // "quoBrief?code=600&hcode=".
                String shareUrl = NetConst.http_html + "quoBrief?code=" + code + "&hcode=" + hcode;
                showShare(shareUrl, name, descroption_house, checkInImg);
                break;
            case R.id.details_buy_tv:
                Intent intent = new Intent();
                // A logged-in user goes to PreBuyConfirmActivity with code, price and name;
                // otherwise LoginActivity is opened with this class name in "fromPager".
                if (MyApplication.getInstance().isLogin()) {
                    intent.putExtra("code", code);
                    intent.putExtra("price", fitPrice);
                    intent.putExtra("name", name);
                    intent.setClass(this, PreBuyConfirmActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", PreDetailActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_refresh:
                // Refresh only requests the details again; the comment list is left as it is.
                loadDetail();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key on a pushed screen is handled here; returning true consumes it, and
        // every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(isPush)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            AppUtils.runOnUIDelayed(new PreDetailActivity$2(this), 300L);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the OnekeyShare dialog with the title and text; the callback then sets
     * platform-specific links and images.
     */
    private void showShare(String url, String title, String description, String iamge) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // The share text falls back to the title when the house description is null or empty, for
        // example before the detail response has arrived.
        if (!StringUtils.isEmpty(description)) {
            oks.setText(description);
        } else {
            oks.setText(title);
        }
        oks.setSilent(false);
        oks.setShareContentCustomizeCallback(new PreDetailActivity$3(this, iamge, url, title));
        oks.show(this);
    }

    /**
     * Requests comments for the given id with the fixed arguments "1" and "100"; the result goes
     * to PreDetailActivity$4.
     */
    public void sendCommentRequest(String storkId) {
        addSubscription(RequestNormalService.normalApi.commentList(storkId, "1",
                "100"), new PreDetailActivity$4(this));
    }


    /**
     * Reads the code field, so it only makes sense after initData has set it; the result goes to
     * PreDetailActivity$5.
     */
    void loadDetail() {
        addSubscription(RequestNormalService.normalApi.queryStorkInformation(code), new PreDetailActivity$5(this));
    }


}
