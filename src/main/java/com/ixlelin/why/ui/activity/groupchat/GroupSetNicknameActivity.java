/*
 * Screen for changing the user's nickname within one group. initData fills the input with the
 * current nickname from the intent, moves the cursor to its end and raises the keyboard 400 ms
 * later. Confirming trims the text and rejects it if it is empty or if the pattern matches;
 * otherwise updateGroupInfo sends it. The response callback saves the nickname and returns it to
 * the caller.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupSetNicknameActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Package-visible so that the response callback can build its preference key from it.
     */
    String groupId;
    private String group_nickname = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_set_nickname;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        group_nickname = getIntent().getStringExtra("group_nickname");
        etInput.setText(group_nickname);

        // Any exception while placing the cursor is printed and initData continues, so the delayed
        // keyboard task is still scheduled.
        try {
            if (!StringUtils.isEmpty(group_nickname)) {
                etInput.setSelection(group_nickname.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.runOnUIDelayed(new GroupSetNicknameActivity$1(this), 400L);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.ll_backimg, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                //返回
                ActivityManager.removeActivity(this);
                break;
            case R.id.tv_edit:
                //确认修改
                if (!StringUtils.isEmpty(etInput.getText().toString().trim())) {
                    // If the pattern matches anywhere in the trimmed text, the request is skipped
                    // and a short toast is shown instead; the pattern is compiled again on each
                    // confirm tap.
                    Pattern pattern = Pattern.compile("[\ud83c\udc00-" +
                            "\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.CASE_INSENSITIVE |
                            Pattern.UNICODE_CASE);
                    Matcher matcher = pattern.matcher(etInput.getText().toString().trim().toString());
                    if (!matcher.find()) {
                        updateGroupInfo(etInput.getText().toString().trim());
                    } else {
                        ToastUtils.showShort(mBaseContext, "暂不支持表情");
                    }
                } else {
                    ToastUtils.showLong(getApplicationContext(), "输入的内容不能为空");
                }
                break;
        }
    }

    /**
     * 设置群昵称
     */
    public void updateGroupInfo(final String nickname) {
        // Sends the trimmed nickname with "0" as the second argument; for example, input "  Tom "
        // is sent, and later stored, as "Tom".
        addSubscription(RequestNormalService.normalApi
                        .updateGroupInfo(groupId, "0", nickname),
                new GroupSetNicknameActivity$2(this, nickname));
    }
}
