/*
 * Screen for muting one group member for a chosen length of time. initData reads the group id, a
 * nickname and the member id from the launching intent. Tapping one of four rows stores a duration
 * in milliseconds with its display label and leaves only that row's check image visible. The
 * confirm button sends both values, along with the ids and nickname, through muteGroup. The
 * defaults match the first row, so confirming without a choice sends ten minutes.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestNormalService;

import java.util.ArrayList;
import java.util.List;

public class GroupSetForbid extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.linear1)
    LinearLayout linear1;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.linear2)
    LinearLayout linear2;
    @Bind(R.id.image3)
    ImageView image3;
    @Bind(R.id.linear3)
    LinearLayout linear3;
    @Bind(R.id.image4)
    ImageView image4;
    @Bind(R.id.linear4)
    LinearLayout linear4;
    @Bind(R.id.login_btn)
    Button loginBtn;
    //被禁言的群成员Id
    private String forbid_groupId = "";
    /**
     * Display label sent alongside forbid_time; each row sets both values together, so they stay
     * in step.
     */
    private String gagTime = "10分钟";
    /**
     * 10*60*1000 = 600,000 ms. Every row computes its value in int arithmetic before widening to
     * long; the largest, 24*60*60*1000 = 86,400,000, still fits in an int.
     */
    private long forbid_time = 1 * 10 * 60 * 1000;
    private String groupId;

    private List<String> muteMembers = new ArrayList<String>();
    private String nickName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setforbid;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        nickName = getIntent().getStringExtra("nickname");
        // If the extra is missing, getStringExtra returns null, which replaces the empty default;
        // that null is then added to muteMembers and later sent as the member id.
        forbid_groupId = getIntent().getStringExtra("forbid_groupId");
        muteMembers.add(forbid_groupId);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * 禁言群成员
     */
    public void updateGroupInfo(long time) {
        // Uses the groupId, forbid_groupId and nickName read in initData; the callback finishes
        // the screen only when STATUS is "0".
        addSubscription(RequestNormalService.normalApi
                        .muteGroup(groupId, "1", forbid_groupId, time, nickName,gagTime),
                new GroupSetForbid$1(this));
    }

    @OnClick({R.id.ll_backimg, R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                //返回
                ActivityManager.removeActivity(this);
                muteMembers.clear();
                break;
            case R.id.linear1:
                //10分钟
                forbid_time = 1 * 10 * 60 * 1000;
                gagTime = "10分钟";
                // After any row tap exactly one of the four check images is visible; the other
                // three cases follow the same pattern with their own image.
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                image4.setVisibility(View.GONE);
                break;
            case R.id.linear2:
                //1小时
                gagTime = "1小时";
                forbid_time = 1 * 60 * 60 * 1000;
                image2.setVisibility(View.VISIBLE);
                image1.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                image4.setVisibility(View.GONE);
                break;
            case R.id.linear3:

                //12小时
                gagTime = "12小时";
                forbid_time = 12 * 60 * 60 * 1000;
                image3.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                image4.setVisibility(View.GONE);
                break;
            case R.id.linear4:
                //1天
                gagTime = "1天";
                forbid_time = 24 * 60 * 60 * 1000;
                image4.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                break;
            case R.id.login_btn:
                // Sends the last selected duration, or the ten-minute default; each tap that
                // passes the click debounce sends another request.
                updateGroupInfo(forbid_time);
                break;
        }
    }
}
