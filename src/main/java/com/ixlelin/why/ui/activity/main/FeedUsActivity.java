/*
 * Collects feedback text. When the screen starts, the submit area cannot be clicked, and the input
 * field takes focus and the soft keyboard is toggled after a short delay. A text watcher keeps
 * mSendString equal to the field's text and turns the submit area on or off depending on whether
 * the text is empty. A click on submit shows a success toast and closes the activity, and the back
 * view closes it without the toast.
 */
package com.ixlelin.why.ui.activity.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

/**
 * Description:意见反馈
 */
public class FeedUsActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.webview_title)
    TextView webviewTitle;
    @Bind(R.id.send)
    TextView send;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.ed_feed)
    EditText edFeed;
    /**
     * Holds the field's latest text and is updated after every edit.
     */
    String mSendString;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedus;
    }

    @Override
    protected void initData() {
        // The field starts empty, so submitting is off until afterTextChanged sees some text.
        containerMore.setClickable(false);
        AppUtils.runOnUIDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task makes the field focusable by touch and then calls
                // toggleSoftInput, which flips the keyboard between shown and hidden instead of
                // forcing it open.
                edFeed.setFocusable(true);
                edFeed.setFocusableInTouchMode(true);
                ((InputMethodManager) edFeed.getContext().getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300L);

        edFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSendString = s.toString();
                // An empty string greys the send label with base_text and turns clicks off. Typing
                // "a" turns it blue and turns clicks on, and deleting that character undoes both.
                if (StringUtils.isEmpty(mSendString)) {
                    send.setTextColor(getResources().getColor(R.color.base_text));
                    containerMore.setClickable(false);
                } else {
                    send.setTextColor(getResources().getColor(R.color.blue));
                    containerMore.setClickable(true);
                }
            }
        });
    }

    @OnClick({R.id.ll_backimg, R.id.container_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.container_more:
                // Shows the success toast and then closes the screen through ActivityManager.
                ToastUtils.showShort(this, "提交成功");
                ActivityManager.removeActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
