/*
 * Shows all replies under one comment, with a bottom input bar for writing a public comment or a
 * reply. initData reads the parent id from the intent, hands it to CommentDetailPresenter,
 * installs a global layout listener and then asks the presenter to send its request. The input bar
 * is shown or hidden only through updateEditTextBodyVisible, which also stores the current
 * CommentConfig and rebinds the send button. On each layout pass the listener measures the soft
 * keyboard and either hides the bar or scrolls the list so the chosen row sits just above the
 * keyboard.
 */
package com.ixlelin.why.ui.activity.hudong.ui;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.comment.CommentActivity;
import com.ixlelin.why.ui.activity.hudong.presenter.CommentDetailPresenter;
import com.ixlelin.why.ui.activity.hudong.view.CommentDetailView;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.utils.InputUtil;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.comment.CommentConfig;
import com.ixlelin.why.widget.keyboard.InputManagerHelper;
import com.ixlelin.why.widget.keyboard.KeyboardListenLayout;

/**
 * 类描述：Comment 二级页面
 */

public class CommentDetailActivity extends BaseActivity implements CommentDetailView{
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.comment_title)
    TextView commentTitle;
    @Bind(R.id.content_view)
    ListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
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
    /**
     * Parent id read from the "partentId" extra; it is null when the extra is missing, and it is
     * passed as is to the presenter's init.
     */
    private String partenrId;
    private String mName;
    private String mCode;

    @Override
    protected BasePresenter createPresenter() {
        return createCommentDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initData() {
        InputManagerHelper.attachToActivity(this).bind(commentRelativeLayout,editTextLl).offset(0);
        if (getIntent()!=null)
        {
            mName = getIntent().getStringExtra("name");
            mCode = getIntent().getStringExtra("code");
            partenrId = getIntent().getStringExtra("partentId");
            // The title is a fixed heading and does not come from any of the extras.
            commentTitle.setText("全部回复");
        }
        // While the input bar is open, a touch on the list only closes the bar and is consumed by
        // returning true, so the same touch doesn't also scroll or select a row. When the bar is
        // hidden, the list handles touches normally.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editTextLl.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        ((CommentDetailPresenter)mPresenter).init(partenrId);
        // Order here: the presenter is initialized with partenrId first, then the layout listener
        // is installed, then initSend issues the request.
        setViewTreeObserver();
        initSend();
    }

    protected CommentDetailPresenter createCommentDetailPresenter() {
        return new CommentDetailPresenter(this);
    }

    /**
     * Only delegates to the presenter's sendRequest; initData calls it once.
     */
    public void initSend() {
        ((CommentDetailPresenter)mPresenter).sendRequest();
    }

    @OnClick({R.id.ll_backimg})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Back is handled by passing this activity to ActivityManager.removeActivity, not
                // by calling finish here.
                ActivityManager.removeActivity(this);
                break;
        }
    }

    /**
     * A first back press (repeat count 0) while the input bar is visible only closes the bar and
     * the keyboard, and the press is consumed. Held-down repeats, or a press when the bar is
     * hidden or not bound, fall through to the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果软键盘处于显示状态，首先隐藏软键盘
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && editTextLl != null
                    && editTextLl.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
                return true;
            }
        return super.onKeyDown(keyCode, event);//否则，执行默认操作
    }
    @Override
    public ListView getListView() {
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
    /**
     * Last config passed to updateEditTextBodyVisible; it becomes null once the bar is hidden, and
     * that stops the layout listener from scrolling the list.
     */
    CommentConfig commentConfig;

    /**
     * The single entry point for showing or hiding the input bar. It stores the config, sets the
     * bar's visibility, rebinds the send button when the config is non-null, then moves focus and
     * the keyboard. INVISIBLE changes only the bar and neither shows nor hides the keyboard.
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        editTextLl.setVisibility(visibility);
        // With a null config this returns at once, so the send button keeps the listener built
        // from the last non-null config.
        sendRequestReplayOrComment(this.commentConfig);

        if (View.VISIBLE == visibility) {
            circleEt.requestFocus();
            //弹出键盘
            InputUtil.showSoftInput(circleEt.getContext(), circleEt);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            InputUtil.hideSoftInput(circleEt.getContext(), circleEt);
        }

    }

    /**
     * Sets the input hint for the config's type (a public comment, or a reply to
     * config.replyUser), then replaces the send button's listener with one that captures this
     * config. A send therefore always goes to the target chosen when the bar was last opened. Any
     * other type keeps the previous hint.
     */
    private void sendRequestReplayOrComment(final CommentConfig config) {
        if (config == null) {
            return;
        }
        if (config.commentType == CommentConfig.Type.PUBLIC) {
            circleEt.setHint("说点什么吧");
        } else if (config.commentType == CommentConfig.Type.REPLY) {
            circleEt.setHint("回复 " + config.replyUser);
        }

        //发送评论
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to LoginActivity with CommentActivity's class name as
                // the fromPager extra, and the typed text stays in the field.
                if (MyApplication.getInstance().isLogin()) {
                    String content = circleEt.getText().toString().trim();
                    // The text is trimmed first, so input made only of whitespace counts as empty:
                    // it only shows a toast and the bar stays open.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(CommentDetailActivity.this, "内容不能为空");
                    } else {
                        ((CommentDetailPresenter) mPresenter).addComment(content, config);
                        // After the content goes to the presenter, the bar is closed with a null
                        // config, which also hides the keyboard; the field's text is not cleared
                        // here.
                        updateEditTextBodyVisible(View.GONE, null);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", CommentActivity.class.getName());
                    intent.setClass(CommentDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and the result is then 0.
     */
    final int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 整个布局的高度
     */
    int screenHeight = 0;
    /**
     * 输入框的高度
     */
    int editTextBodyHeight = 0;

    /**
     * 监听视图变化
     */
    private void setViewTreeObserver() {
        // Fires on every global layout of body, including passes unrelated to the keyboard, so the
        // work below only runs when the measured keyboard height changes.
        body.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                body.getWindowVisibleDisplayFrame(r);

                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = body.getRootView().getHeight();
                // Forcing top to the status bar height makes the visible height come out the same
                // whether or not the status bar is drawn over the content, where top would be 0.
                if (r.top != statusBarH) {
                    //r.top代表的是状态栏高度，在沉浸式状态栏时r.top＝0
                    r.top = statusBarH;
                }
                // Example: root height 1920, visible bottom 1080 and top 60 give 1920 - 1020 =
                // 900. With no keyboard, a bottom of 1920 gives 60, which is just the status bar;
                // that is why small values count as a hidden keyboard below.
                int keyboardH = screenH - (r.bottom - r.top);

                // currentKeyboardH starts at 0, so the first pass continues past this check unless
                // the computed height is exactly 0.
                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                // The input field's height is sampled on this pass for use by getListviewOffset.
                editTextBodyHeight = circleEt.getHeight();

                // Under 150 pixels the keyboard is taken as closed and the bar is hidden with it.
                // This also happens on the first layout pass, when only the status bar is
                // measured.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null);
                }else
                {
                    //偏移listview

                    if (commentConfig != null&& Build.VERSION.SDK_INT >= 21) {
                        // Only on API 21 and later, and only while a config is set, row
                        // circlePosition is placed at the getListviewOffset distance from the
                        // list's top.
                        contentView.setSelectionFromTop(commentConfig.circlePosition, getListviewOffset(commentConfig));
                    }
                }
            }
        });
    }

    /**
     * Last measured keyboard height in pixels. Each layout pass compares against it, and
     * getListviewOffset subtracts it.
     */
    int currentKeyboardH;

    /**
     * Row height and reply offset used by getListviewOffset; both start at 0.
     */
    private int selectCircleItemH;
    private int selectCommentItemOffset;

    /**
     * 偏移listview
     */
    final int getListviewOffset(CommentConfig commentConfig) {
        // Returns the distance from the list top at which the selected row should start so that it
        // ends just above the input bar. Example: screen 1920, row 200, keyboard 900, input 100
        // and title 150 give 570, and a REPLY adds selectCommentItemOffset to that. A null config
        // gives 0.
        if (commentConfig == null) return 0;
        //这里如果你的listview上面还有其它占高度的控件，则需要减去该控件高度，listview的headview除外。
        int listviewOffset = screenHeight
                - selectCircleItemH
                - currentKeyboardH
                - editTextBodyHeight
                - titleLl.getHeight();//标题栏高度
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        return listviewOffset;
    }

}
