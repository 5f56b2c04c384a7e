/*
 * Shows and edits a group chat's notice. initData reads the role, owner details, group id, current
 * notice and post time from the launching Intent and picks which views to reveal. Taps on the back
 * and edit containers then flow into onViewClicked, which confirms through a CustomDialog before
 * leaving or publishing. Publishing sends the trimmed text through updateGroupInfo, and on a
 * success status hands it back to the caller as the result extra "content" before finishing. The
 * content field carries the trimmed text from the tap to the dialog callback that reads it.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.dialog.CustomDialog;

import java.util.regex.Pattern;

public class GroupSetNotifyActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.post_time)
    TextView postTime;
    @Bind(R.id.layout_user)
    RelativeLayout layoutUser;
    @Bind(R.id.et_input)
    EditText etInput;
    /**
     * These defaults are replaced in initData; getStringExtra gives null for any extra the Intent
     * lacks, so each may be null afterwards.
     */
    private String role = "";
    String content = "";
    private String notificaton = "";
    private String groupOwners_headImg = "";
    private String groupOwners_nickname = "";
    private String post_notify_time = "";

    /**
     * Used only as the target of the update request.
     */
    private String groupId;
    @Bind(R.id.notify_text)
    TextView notifyText;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.ll_eidt)
    LinearLayout llEidt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_set_notify;
    }

    @Override
    protected void initData() {
        role = getIntent().getStringExtra("role");
        groupOwners_headImg = getIntent().getStringExtra("groupOwners_headImg");
        groupOwners_nickname = getIntent().getStringExtra("groupOwners_nickname");
        groupId = getIntent().getStringExtra("groupId");
        notificaton = getIntent().getStringExtra("notificaton");
        post_notify_time = getIntent().getStringExtra("post_notify_time");

        // Only the role strings "1", "2" and "3" change the layout; any other value, null
        // included, leaves every view as the layout declares it. Role "1" gives an empty editor
        // with the edit container labelled as done.
        if ("1".equals(role)) {
            llEidt.setVisibility(View.VISIBLE);
            tvEdit.setText("完成");
            etInput.setVisibility(View.VISIBLE);

        } else if ("2".equals(role)) {
            // Role "2" is read-only: the notice appears as plain text beside the owner's name,
            // post time and avatar, and the editor is not made visible.
            layoutUser.setVisibility(View.VISIBLE);
            notifyText.setVisibility(View.VISIBLE);
            notifyText.setText(notificaton);
            nickname.setText(groupOwners_nickname);
            postTime.setText(post_notify_time);
            // The avatar URL is the image base plus the stored path; the placeholder shows while
            // loading and again if loading fails.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(ivHead, NetConst.img_url + groupOwners_headImg)
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .transformation(new GlideRoundTransform(getApplicationContext(),2))
                    .build());
        } else if ("3".equals(role)) {
            // Role "3" shows the editor prefilled with the current notice together with the owner
            // block.
            llEidt.setVisibility(View.VISIBLE);
            tvEdit.setText("编辑");
            etInput.setVisibility(View.VISIBLE);
            layoutUser.setVisibility(View.VISIBLE);
            etInput.setText(notificaton);
            // Moves the cursor to the end of the prefilled text, e.g. a 12-character notice puts
            // it at 12; skipped when StringUtils reports the notice empty.
            if (!StringUtils.isEmpty(notificaton)) {
                etInput.setSelection(notificaton.length());
            }
            nickname.setText(groupOwners_nickname);
            postTime.setText(post_notify_time);
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(ivHead, NetConst.img_url + groupOwners_headImg)
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .transformation(new GlideRoundTransform(getApplicationContext(),2))
                    .build());
        }


    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the one request this screen makes is issued directly from
        // updateGroupInfo.
        return null;
    }


    @OnClick({R.id.ll_backimg, R.id.ll_eidt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Unsaved text is judged on the trimmed input, so whitespace alone counts as
                // nothing to lose and the screen closes without asking.
                content = etInput.getText().toString().trim();
                if (content.length() > 0) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage("退出本次编辑?");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            // Leaves through ActivityManager, the same call the no-text branch
                            // uses.
                            ActivityManager.removeActivity(GroupSetNotifyActivity.this);
                        }
                    });

                    builder.setNegativeButton("继续编辑",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    ActivityManager.removeActivity(this);
                }
                break;
            case R.id.ll_eidt:
                // An empty or whitespace-only notice is never published: the edit tap then just
                // closes the screen, as the else branch does.
                content = etInput.getText().toString().trim();
                if (content.length() > 0) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage("该公告会通知全部群成员,是否发布?");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("发布", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            // The classes cover U+1F000 to U+1F3FF and U+1F400 to U+1F7FF, written
                            // as surrogate pairs, plus U+2600 to U+27FF; one matching character
                            // anywhere blocks the publish.
                            String emoji="[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
                            // content here is the field set when the edit container was tapped;
                            // toString returns the same string.
                            if (Pattern.compile(emoji, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(content.toString()).find()) {
                                ToastUtils.showShort(mBaseContext, "暂不支持表情");
                            } else {
                                updateGroupInfo(content);
                            }
                            // The dialog closes whether or not the request was sent, leaving the
                            // text in the editor to be changed.
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    ActivityManager.removeActivity(this);
                }
                break;
        }
    }

    /**
     * 更新群公告
     */
    public void updateGroupInfo(final String content) {
        // The second argument is passed as is to the update request alongside the group id and the
        // new text.
        addSubscription(RequestNormalService.normalApi.updateGroupInfo(groupId, "23", content), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel bean) {
                // Only status "0" counts as success; any other status leaves the screen open with
                // no message, while onFailure shows msg as a toast.
                if ("0".equals(bean.getSTATUS())) {
                    Intent intent = new Intent();
                    // The caller reads the published text from the "content" extra with RESULT_OK;
                    // this path uses finish, unlike the back path.
                    intent.putExtra("content", content);
                    setResult(RESULT_OK, intent);
                    GroupSetNotifyActivity.this.finish();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(getApplicationContext(), msg);
            }
        });
    }
}
