package com.ixlelin.why.ui.activity.hudong.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.why.ui.model.SinaModel;
import com.ixlelin.why.utils.InputUtil;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.comment.CommentConfig;
import com.ixlelin.why.widget.keyboard.InputManagerHelper;
import com.ixlelin.why.widget.keyboard.KeyboardListenLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：互动页面: the replies to my comments and the likes of them, one tab each with its unread
 * count, and a box to answer a reply in place. While it is open the chat service hands it the
 * admin notices through handler, which redraws the counts.
 */
public class CommentAndFavortActivity extends BaseActivity {
    /** The message what of an admin notice that a reply or like arrived. */
    public static final int refresh_commentAndUp = 1;
    public static boolean isRunning = false;
    public static Handler handler;

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.comment_unread)
    TextView commentUnread;
    @Bind(R.id.upfavort_unread)
    TextView upfavortUnread;
    @Bind(R.id.id_viewpager)
    ViewPager idViewpager;
    @Bind(R.id.circleEt)
    EditText circleEt;
    @Bind(R.id.sendBt)
    Button sendBt;
    @Bind(R.id.editText_ll)
    LinearLayout editTextLl;
    @Bind(R.id.comment_relative_layout)
    KeyboardListenLayout commentRelativeLayout;

    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_and_favort;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        InputManagerHelper.attachToActivity(this).bind(commentRelativeLayout, editTextLl).offset(0);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == refresh_commentAndUp) {
                    refresh();
                }
            }
        };
        isRunning = true;
        fragments.add(new CommentFragment());
        fragments.add(new UpFavortFragment());
        idViewpager.setAdapter(new MainFragmentPageAdapter(getSupportFragmentManager(), fragments));
        idViewpager.setOffscreenPageLimit(2);
        // The tabs are the group's radio buttons, in page order.
        idViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) group.getChildAt(position)).setChecked(true);
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (((RadioButton) group.getChildAt(i)).isChecked()) {
                        idViewpager.setCurrentItem(i, false);
                    }
                }
            }
        });
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        refresh();
    }

    /**
     * Redraws the unread counts of replies and likes that the chat service keeps for the user.
     */
    public void refresh() {
        String userId = PrefsUtils.INSTANCE.get("userId", "");
        showCount(commentUnread, PrefsUtils.INSTANCE.getInt("isComment" + userId, 0));
        showCount(upfavortUnread, PrefsUtils.INSTANCE.getInt("isUpFavort" + userId, 0));
    }

    private void showCount(TextView view, int count) {
        view.setText(String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the box for an answer to the reply that config names, or closes it (GONE, null).
     */
    public void updateEditTextBodyVisible(int visibility, final CommentConfig config) {
        editTextLl.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            circleEt.setHint("回复 " + config.replyUser);
            circleEt.requestFocus();
            InputUtil.showSoftInput(circleEt.getContext(), circleEt);
            sendBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().isLogin()) {
                        String content = circleEt.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showShort(CommentAndFavortActivity.this, "内容不能为空");
                        } else {
                            sendReplay(content, config);
                            updateEditTextBodyVisible(View.GONE, null);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", CommentAndFavortActivity.class.getName());
                        intent.setClass(CommentAndFavortActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
        } else if (View.GONE == visibility) {
            InputUtil.hideSoftInput(circleEt.getContext(), circleEt);
        }
    }

    private void sendReplay(String content, CommentConfig config) {
        addSubscription(RequestNormalService.normalApi.writeComment(config.parentId, config.replyUser, config.replayId, config.code, content, "", config.replayToId), new RequestCallBack<SinaModel>() {
            @Override
            public void onSuccess(SinaModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(CommentAndFavortActivity.this, "回复成功");
                } else {
                    ToastUtils.showShort(CommentAndFavortActivity.this, data.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showShort(CommentAndFavortActivity.this, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {
            }
        });
        circleEt.setText("");
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open answer box.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && editTextLl.getVisibility() == View.VISIBLE) {
            updateEditTextBodyVisible(View.GONE, null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        handler = null;
        super.onDestroy();
    }
}
