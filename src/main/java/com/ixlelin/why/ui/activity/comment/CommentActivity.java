/*
 * Shows the paged comment list for one item, identified by the name and code extras, and provides
 * an inline input for new comments and replies. initData wires the list's refresh and load-more
 * callbacks to CommentListPresenter, requests page 1 and installs a layout listener that measures
 * the keyboard. updateEditTextBodyVisible opens or closes the input. The CommentConfig it
 * receives, the measured item heights and the keyboard height are shared in fields, so the layout
 * listener can scroll the selected item above the keyboard once the keyboard opens. Touching the
 * list, pressing back or closing the keyboard hides the input.
 */
package com.ixlelin.why.ui.activity.comment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.presenter.activity.CommentListPresenter;
import com.ixlelin.why.ui.view.activity.CommentView;
import com.ixlelin.why.utils.InputUtil;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.comment.CommentConfig;
import com.ixlelin.why.widget.comment.CommentListView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;
import com.ixlelin.why.widget.keyboard.InputManagerHelper;
import com.ixlelin.why.widget.keyboard.KeyboardListenLayout;

/**
 * 文件描述：一句话评论页面
 */
public class CommentActivity extends BaseActivity implements CommentView, GruySmoothListView.ISmoothListViewListener {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.comment_title)
    TextView commentTitle;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.comment_send)
    TextView commentSend;
    @Bind(R.id.to_comment_ll)
    LinearLayout toCommentLl;
    @Bind(R.id.circleEt)
    EditText circleEt;
    @Bind(R.id.sendBt)
    Button sendBt;
    @Bind(R.id.editText_ll)
    LinearLayout editTextLl;
    @Bind(R.id.body_rl)
    RelativeLayout body;
    @Bind(R.id.title_ll)
    LinearLayout titleLl;
    @Bind(R.id.comment_relative_layout)
    KeyboardListenLayout commentRelativeLayout;

    private String mName;
    private String mCode;
    /**
     * Current page number, starting at 1; refresh resets it to 1 and load-more increments it.
     */
    private int startId = 1;
    /**
     * Last keyboard height computed by the layout listener, used both to skip unchanged layouts
     * and in the scroll offset.
     */
    int currentKeyboardH;
    int screenHeight;
    int editTextBodyHeight;
    /**
     * Twice the height of the selected list row; it keeps its earlier value when that row is not
     * on screen.
     */
    private int selectCircleItemH;
    /**
     * Distance from the bottom of the reply target comment to the bottom of its list row, summed
     * level by level.
     */
    private int selectCommentItemOffset;
    /**
     * Config for the currently open input, or null while the input is hidden.
     */
    CommentConfig commentConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initData() {
        //绑定
        InputManagerHelper.attachToActivity(this).bind(commentRelativeLayout, editTextLl).offset(0);
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);

        // If the extras are missing, mName and mCode stay null, string concatenation shows them as
        // the text null, and init receives null.
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mCode = getIntent().getStringExtra("code");

            commentSend.setText(" 聊聊你对" + mName + " (" + mCode + ") " + "的看法");
            commentTitle.setText(mName + "(" + mCode + ")");
        }

        // While the input is visible, a touch on the list hides it and returns true so that touch
        // is consumed; otherwise it returns false and normal scrolling proceeds.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean doHideKeyboard = false;
                if (editTextLl.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    doHideKeyboard = true;
                }
                return doHideKeyboard;
            }
        });

        ((CommentListPresenter) mPresenter).init(mCode);
        setViewTreeObserver();

        initSend();
    }

    /**
     * 设置数据
     */
    public void initSend() {

        // Resetting to 1 means the next load-more asks for page 2.
        startId = 1;

        ((CommentListPresenter) mPresenter).sendRequest("1");
    }

    protected CommentListPresenter newPresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.ll_backimg, R.id.to_comment_ll})
    public void onClick(View view) {
        // The intent is built before the switch but is used only by the to_comment_ll branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                //返回
                ActivityManager.removeActivity(this);
                break;
            case R.id.to_comment_ll:
                // A logged-in user goes to WriteCommentActivity with the same name and code;
                // otherwise LoginActivity opens with fromPager set to this class name.
                if (MyApplication.getInstance().isLogin()) {
                    //跳转页面并传值
                    intent.putExtra("name", mName);
                    intent.putExtra("code", mCode);
                    intent.setClass(this, WriteCommentActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", CommentActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press while the input is visible closes the input and consumes the
        // event; repeats, or a press with the input hidden, fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && editTextLl != null
                && editTextLl.getVisibility() == View.VISIBLE) {
            updateEditTextBodyVisible(View.GONE, null);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public GruySmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public EditText getEditText() {
        return circleEt;
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // A null config here is what the layout listener checks to skip scrolling when the input
        // is closed.
        this.commentConfig = commentConfig;

        editTextLl.setVisibility(visibility);
        // Both calls return at once for a null config, so hiding the input only changes visibility
        // and the keyboard. When opening, the row is measured before the keyboard appears and
        // triggers a relayout.
        sendRequestReplayOrComment(commentConfig);
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            circleEt.requestFocus();
            //弹出键盘
            InputUtil.showSoftInput(circleEt.getContext(), circleEt);
        } else if (View.GONE == visibility) {
            //隐藏键盘
            InputUtil.hideSoftInput(circleEt.getContext(), circleEt);
        }
    }

    private void sendRequestReplayOrComment(final CommentConfig config) {

        if (config == null) return;
        // The hint depends on the comment type; any other type keeps the previous hint.
        if (config.commentType == CommentConfig.Type.PUBLIC) {
            circleEt.setHint("说点什么吧");
        } else if (config.commentType == CommentConfig.Type.REPLY) {
            circleEt.setHint("回复 " + config.replyUser);
        }

        // The send handler is replaced on every open so it captures this config and sends the
        // comment to the right post or reply target.
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    // Trimming makes whitespace-only text count as empty, which shows a toast and
                    // leaves the input open.
                    String content = circleEt.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(CommentActivity.this, "内容不能为空");
                    } else {
                        ((CommentListPresenter) mPresenter).addComment(content, config);
                        // After handing the text to the presenter the input closes; the text
                        // itself is not cleared here.
                        updateEditTextBodyVisible(View.GONE, null);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", CommentActivity.class.getName());
                    intent.setClass(CommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        startId = 1;

        ((CommentListPresenter) mPresenter).sendRequest("1");
    }

    @Override
    public void onLoadMore() {

        // The page is incremented before the request, so after the initial page 1 the first
        // load-more asks for "2".
        startId++;

        ((CommentListPresenter) mPresenter).sendRequest(String.valueOf(startId));
    }

    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        int firstPosition = contentView.getFirstVisiblePosition();
        // getChildAt indexes visible children, so the adapter position is shifted by the first
        // visible position plus one. For example, circlePosition 5 with first visible 3 reads
        // child 3.
        View selectCircleItem = contentView.getChildAt(commentConfig.circlePosition - firstPosition + 1);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight() * 2;
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //如果是回复评论,则需要滚动到选中的评论处
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    final int getStatusBarHeight() {
        int statusBarHeight = 0;
        // The platform status_bar_height dimension is looked up by name; if it is not found, the
        // method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void setViewTreeObserver() {
        // The listener stays registered and runs on every global layout pass of the window.
        ViewTreeObserver swipeRefreshLayoutVTO = body.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                body.getWindowVisibleDisplayFrame(r);

                //获取状态栏高度
                int statusBarH = getStatusBarHeight();//状态栏高度

                //获取屏幕的高度
                int screenH = body.getRootView().getHeight();
                // Pinning the top to the status bar height makes the status bar count toward
                // keyboardH. For example, with screenH 1920, status bar 60 and bottom 1920,
                // keyboardH is 60; with bottom 1100 it is 880.
                if (r.top != statusBarH) {
                    //以状态栏高度作为可视区域的顶部
                    r.top = statusBarH;
                }

                //计算键盘高度
                int keyboardH = screenH - (r.bottom - r.top);
                // When the height is unchanged the listener returns, so repeated layouts do not
                // re-hide the input or re-scroll the list.
                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = circleEt.getHeight();

                // Heights below 150 px, such as the status bar alone, count as a closed keyboard,
                // and the input is closed to match.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }

                //偏移listview
                if (commentConfig != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The selected row is scrolled only when the input was opened for an item and
                    // the API level is 21 or above.
                    contentView.setSelectionFromTop(commentConfig.circlePosition, getListviewOffset(commentConfig));
                }

            }
        });
    }

    final int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return 0;
        //这里如果判断是回复评论的话，需要加上外层Item偏移的高度，然后再减去键盘高度算出preSelectionMargin
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - titleLl.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            listviewOffset += selectCommentItemOffset;
        }
        return listviewOffset;
    }
}
