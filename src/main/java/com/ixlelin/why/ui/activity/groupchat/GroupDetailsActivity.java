/*
 * Shows a group chat's details: the member grid, the group notice, the user's nickname in the
 * group, a per-user message switch, clearing history and leaving the group. initData reads the
 * group id and type from the launching intent, attaches the grid adapter and requests the member
 * list. When that request finishes, init lays out the notice, nickname and leave button from the
 * fields the response filled in. Nickname and notice edits open other screens with request codes,
 * and onActivityResult writes the returned text back into the same fields and views. A cleared
 * history is kept in clearChatingRecord and reported to the caller as RESULT_OK when the user
 * backs out.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.chat.MessageActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.GroupMemberModel;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.dialog.ActionSheetDialog;
import com.ixlelin.why.widget.dialog.CustomDialog;
import com.ixlelin.why.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsActivity extends BaseActivity {
    @Bind(R.id.gridview)
    GroupGridView gridview;
    @Bind(R.id.re_look_more)
    RelativeLayout reLookMore;
    @Bind(R.id.no_set_group_notification)
    LinearLayout noSetGroupNotification;
    @Bind(R.id.set_group_notification)
    LinearLayout setGroupNotification;
    @Bind(R.id.switch_btn)
    SwitchButton switchBtn;
    @Bind(R.id.set_group_isDisturb)
    RelativeLayout setGroupIsDisturb;
    @Bind(R.id.set_group_nickname)
    LinearLayout setGroupNickname;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.group_name)
    TextView groupName;
    @Bind(R.id.tv_haveno_notify_set)
    TextView tvHavenoNotifySet;
    @Bind(R.id.iv_haveno_notify_set)
    ImageView ivHavenoNotifySet;
    @Bind(R.id.tv_have_notify_set)
    TextView tvHaveNotifySet;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.bootom_btn)
    Button bootomBtn;
    private GroupMemberModel groupMemberModel;
    /**
     * 设置昵称
     */
    private int set_nickname = 1;
    /**
     * 已经设置群公告，设置群公告
     */
    private int set_have_notify = 2;
    /**
     * 没有设置群公告，设置群公告
     */
    private int set_no_notify = 3;
    /**
     * Holds the group id. It is sent in every server request, used as the chat SDK conversation
     * id, and forms part of both preference keys.
     */
    String toChatUsername = "";
    /**
     * An empty value means the group has no notice; init and the notice-row click both pick their
     * layout or path from it.
     */
    String notificaton = "";
    String group_nickname = "";
    /**
     * Only "0" and "1" are acted on, in init, to decide whether the leave button shows.
     */
    private String groupType = "";
    /**
     * 群主的头像,昵称
     */
    private String groupOwners_headImg = "";
    /**
     * The owner's avatar and nickname are filled by the adapter's getView when it draws position
     * 0, so they stay empty until the grid has drawn once. They are only passed on to the notice
     * screen.
     */
    private String groupOwners_nickname = "";
    /**
     * 发布时间
     */
    String post_notify_time = "";
    /**
     * 用户是否是群主,if isOwner==1 表示是群主
     */
    int isOwner;
    /**
     * 群成员
     */
    List<GroupMemberModel.LISTBean> mModel = new ArrayList<>();
    /**
     * Created in initData before the member query starts, because onSuccess skips all updates
     * while this is null.
     */
    GroupMumberAdapter groupMumberAdapter;
    /**
     * 删除团队聊天记录成功后，要更新聊天界面ui
     */
    boolean clearChatingRecord = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initData() {
        // An absent userId becomes "", so the switch key is then just the group id.
        final String userId = PrefsUtils.INSTANCE.get("userId", "");
        toChatUsername = getIntent().getStringExtra("toChatUsername");
        groupType = getIntent().getStringExtra("group_type");
        groupMemberModel = (GroupMemberModel) getIntent().getSerializableExtra("mModel");
        groupMumberAdapter = new GroupMumberAdapter(this);
        gridview.setAdapter(groupMumberAdapter);
        // This dialog is hidden in the member query's onFinish.
        showLoadingDialog();
        queryGroupMember(toChatUsername);
        /**
         * true ：表示群消息需要接受
         */
        if (PrefsUtils.INSTANCE.get(toChatUsername + userId, true)) {
            // The key is the group id followed by the user id; for example, group g1 and user u9
            // give g1u9. With no stored value, the default true leaves the switch on.
            switchBtn.setChecked(true);
        } else {
            switchBtn.setChecked(false);
        }
        /**
         * 点击后，群消息是否需要接收
         */
        switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            // The stored state is applied before this listener is attached, so restoring it does
            // not write it back. Each later toggle stores the new value under the same key.
            @Override
            public void onCheckedChanged(SwitchButton view, boolean checked) {
                if (checked) {
                    PrefsUtils.INSTANCE.put(toChatUsername + userId, true);
                } else {
                    PrefsUtils.INSTANCE.put(toChatUsername + userId, false);
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 监听手机返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // RESULT_OK is set before the default back handling so the caller can refresh its chat
        // view after a history clear. Otherwise no result is set.
        if (clearChatingRecord) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面的返回值需要更新
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without data are ignored, so backing out of an edit screen
        // leaves the fields unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("content");
                if (requestCode == set_nickname) {//设置团队昵称
                    group_nickname = content;
                    nickname.setText(content);
                    // Cached under "nickname" plus the group id, the same key queryGroupMember
                    // writes.
                    PrefsUtils.INSTANCE.put("nickname" + toChatUsername, content);
                } else if (requestCode == set_no_notify) {//设置群公告
                    notificaton = content;
                    // A first notice swaps the empty layout for the notice layout, the same swap
                    // init makes when a notice already exists.
                    setGroupNotification.setVisibility(View.VISIBLE);
                    noSetGroupNotification.setVisibility(View.GONE);
                    tvHaveNotifySet.setText(content);
                } else if (requestCode == set_have_notify) {//更新群公告
                    // The notice layout is already visible in this case, so only the text changes.
                    notificaton = content;
                    tvHaveNotifySet.setText(content);
                }
            }
        }
    }

    @OnClick({R.id.ll_backimg, R.id.re_look_more, R.id.no_set_group_notification, R.id.set_group_notification, R.id.set_group_nickname, R.id.clearrecord, R.id.bootom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Same result rule as the back key, so both ways out report a cleared history.
                if (clearChatingRecord) {
                    setResult(RESULT_OK);
                }
                ActivityManager.removeActivity(this);
                break;
            /**
             * 查看群成员
             */
            case R.id.re_look_more:
                Intent groupIntent = new Intent();
                // The member list screen receives the group id under "groupId".
                groupIntent.putExtra("groupId", toChatUsername);
                groupIntent.setClass(GroupDetailsActivity.this, ChatGropContactActivity.class);
                startActivity(groupIntent);
                break;
            /**
             * 1.如果用户是群主，设置公告可以显示
             * 2.如果用户不是群主，设置公告不显示，点击时，提示“群主才能编辑群公告”
             */
            case R.id.no_set_group_notification:
                /**isowner==1,表示群主*/
                if (isOwner == 1) {
                    // Roles sent to GroupSetNotifyActivity are "1" for an owner creating a notice,
                    // "3" for an owner editing one and "2" for a non-owner viewing. Only the owner
                    // cases start for a result, so only they come back through onActivityResult.
                    startActivityForResult(new Intent(GroupDetailsActivity.this, GroupSetNotifyActivity.class).putExtra("role", "1")
                            .putExtra("groupId", toChatUsername), set_no_notify);
                } else {
                    // Any isOwner value other than 1 reaches this dialog, including 2, for which
                    // init still shows the empty-notice hint text and icon.
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage("温馨提示：只有群主才可以编辑群公告");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

                break;
            /**
             * 有群公告时
             *
             * 1.如果用户是群主，点击能进入设置群公告的edittext
             * 2.如果不是群主，只能查看群公告，不能编辑群公告
             */
            case R.id.set_group_notification:
                Intent intent = new Intent(getApplicationContext(), GroupSetNotifyActivity.class);
                // The notice, its time and the owner details are sent for both roles, so the
                // viewer and the editor start from the current notice.
                intent.putExtra("post_notify_time", post_notify_time);
                intent.putExtra("groupOwners_headImg", groupOwners_headImg);
                intent.putExtra("groupOwners_nickname", groupOwners_nickname);
                intent.putExtra("notificaton", notificaton);
                /**isowner==1,表示群主*/
                if (isOwner == 1) {
                    intent.putExtra("role", "3");
                    intent.putExtra("groupId", toChatUsername);
                    startActivityForResult(intent, set_have_notify);
                } else {
                    intent.putExtra("role", "2");
                    // A non-owner's visit starts without a request code, so nothing comes back
                    // from it.
                    startActivity(intent);
                }
                break;
            /**
             * 设置昵称
             */
            case R.id.set_group_nickname:
                Intent groupIntent1_1 = new Intent(getApplicationContext(), GroupSetNicknameActivity.class);
                groupIntent1_1.putExtra("groupId", toChatUsername);
                // The current nickname is passed so the edit screen starts from it; the new one
                // returns under set_nickname (1).
                groupIntent1_1.putExtra("group_nickname", group_nickname);
                startActivityForResult(groupIntent1_1, set_nickname);
                break;
            /**
             * 清空群聊聊天记录
             */
            case R.id.clearrecord:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("确定删除群的聊天记录?");
                builder.setRelationShip(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Passing true also deletes the stored messages. The flag is set only
                            // if the call returns without throwing, so a failed clear is never
                            // reported to the caller.
                            EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
                            clearChatingRecord = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog closes whether or not the clear succeeded.
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            /**
             * 退出群聊
             */
            case R.id.bootom_btn:
                new ActionSheetDialog(this)
                        .builder()
                        .setTitle("退出后不会通知其他成员，且不会接收群消息")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(
                                "确定",
                                ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Hidden again in this request's onFinish.
                                        showLoadingDialog();
                                        // activeGroup with "0" asks the server to leave the group.
                                        // The local cleanup below runs only when STATUS is "0";
                                        // otherwise the server's MSG is shown as a toast.
                                        addSubscription(RequestNormalService.normalApi.activeGroup(toChatUsername, "0"), new RequestCallBack<BaseModel>() {//0 退出群聊
                                            @Override
                                            public void onSuccess(BaseModel model) {
                                                if ("0".equals(model.getSTATUS())) {
                                                    // Blocking the group's messages and deleting its
                                                    // conversation run on a separate thread. The steps
                                                    // that follow do not wait for them.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                EMClient.
                                                                        getInstance()
                                                                        .groupManager()
                                                                        .blockGroupMessage(toChatUsername);//群id
                                                                EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
                                                            } catch (HyphenateException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }).start();
                                                    // The null check skips the notice when no handler is
                                                    // set. The message carries the group id in obj, with
                                                    // what set to chat_delete_group_refresh.
                                                    if (MessageActivity.handler != null) {
                                                        Message msg = MessageActivity.handler.obtainMessage();
                                                        msg.obj = toChatUsername;
                                                        msg.what = MessageActivity.chat_delete_group_refresh;
                                                        MessageActivity.handler.sendMessage(msg);
                                                    }
                                                    /************************移除消息界面中的群记录************************/
                                                    if (MyApplication.getInstance().getLoginModel() != null
                                                            && MyApplication.getInstance().getLoginModel().getLIST() != null
                                                            && MyApplication.getInstance().getLoginModel().getLIST().size() > 0) {
                                                        // Drops only the first cached entry whose groupId
                                                        // matches, then breaks, so the index loop never
                                                        // continues over a list that has just shrunk. Null
                                                        // entries are skipped.
                                                        for (int i = 0; i < MyApplication.getInstance().getLoginModel().getLIST().size(); i++) {
                                                            try {
                                                                LoginModel.LISTBean bean = MyApplication.getInstance().getLoginModel().getLIST().get(i);
                                                                if (bean != null) {
                                                                    String groupId = bean.getGroupId();
                                                                    if (toChatUsername.equals(groupId)) {//将该记录从列表中移除
                                                                        MyApplication.getInstance().getLoginModel().getLIST().remove(bean);
                                                                        break;
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    }
                                                    /************************移除群聊的acitivity************************/
                                                    ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.groupchat.GroupChatActivity");
                                                    // The group chat screen is removed by class name at
                                                    // once, while this screen closes 400 ms later on the
                                                    // UI thread.
                                                    AppUtils.runOnUIDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ActivityManager.removeActivity(GroupDetailsActivity.this);
                                                        }
                                                    }, 400);
                                                } else {
                                                    ToastUtils.showShort(GroupDetailsActivity.this, model.getMSG());
                                                }
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                hideLoadingDialog();
                                            }
                                        });


                                    }
                                }).show();
                break;
        }
    }

    /**
     * 初始化
     */
    void init() {
        // Worked cases: type "0" hides the button, and so does isOwner 1 even with type "1",
        // because the first test wins. Type "1" for a non-owner shows it. Any other type leaves
        // the layout's own visibility.
        if ("0".equals(groupType) || isOwner == 1) {//群类型为0或我是群主时，不显示退出群按钮
            bootomBtn.setVisibility(View.GONE);
        } else if ("1".equals(groupType)) {
            bootomBtn.setVisibility(View.VISIBLE);
        }
        // group_nickname is whatever the last successful query set, or "" if none did.
        nickname.setText(group_nickname);
        /**
         * 如果群公告有内容，显示公告内容，否则显示未设置公告的布局
         */
        if (!StringUtils.isEmpty(notificaton)) {
            setGroupNotification.setVisibility(View.VISIBLE);
            noSetGroupNotification.setVisibility(View.GONE);
            tvHaveNotifySet.setText(notificaton);
        } else {
            setGroupNotification.setVisibility(View.GONE);
            noSetGroupNotification.setVisibility(View.VISIBLE);
            // The "set notice" hint and arrow show only for isOwner 1 or 2; with any other value
            // the empty-notice row shows without them.
            if (isOwner != 1 && isOwner != 2) {
                tvHavenoNotifySet.setVisibility(View.GONE);
                ivHavenoNotifySet.setVisibility(View.GONE);
            } else {
                tvHavenoNotifySet.setVisibility(View.VISIBLE);
                ivHavenoNotifySet.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 查询群成员
     *
     * @param toChatUsername
     */
    public void queryGroupMember(String toChatUsername) {
        // Sends the group id with an empty second argument. All state updates happen in onSuccess
        // and init runs from onFinish, so init sees the fields a successful response set, or the
        // defaults.
        addSubscription(RequestNormalService.normalApi.queryGroupMember(toChatUsername, ""),
                new RequestCallBack<GroupMemberModel>() {
                    @Override
                    public void onSuccess(GroupMemberModel groupSetNotifyModels) {
                        if ("0".equals(groupSetNotifyModels.getSTATUS())) {
                            List<GroupMemberModel.LISTBean> tempModel = new ArrayList<>();
                            mModel = groupSetNotifyModels.getLIST();
                            // size counts every member, so the title shows the full count even
                            // though the grid shows at most 12.
                            int size = mModel.size();
                            // For an empty list nothing is shown, and isOwner and the notice
                            // fields keep their defaults, because the OBJECT read is nested inside
                            // this check.
                            if (groupMumberAdapter != null && size > 0) {
                                groupName.setText("聊天信息(" + size + ")");
                                // Moves the first member with isOwner 1 to the front. For example,
                                // [A, B(owner), C] gives tempModel [B], then [B, A, C]; with no
                                // owner the order is unchanged. Breaking right after the remove
                                // keeps the index loop valid.
                                for (int i = 0; i < size; i++) {
                                    GroupMemberModel.LISTBean bean = mModel.get(i);
                                    if (null != bean) {
                                        if (bean.getIsOwner() == 1) {//群主排在第一位
                                            tempModel.add(bean);
                                            mModel.remove(i);
                                            break;
                                        }
                                    }
                                }
                                tempModel.addAll(mModel);
                                // addData appends to the adapter's own list, and
                                // notifyDataSetChanged redraws the grid from it.
                                groupMumberAdapter.addData(tempModel);
                                groupMumberAdapter.notifyDataSetChanged();

                                if (groupSetNotifyModels.getOBJECT() != null) {
                                    // These are read only after the member list is shown, and
                                    // init, which runs from onFinish, uses them for the layout.
                                    isOwner = groupSetNotifyModels.getOBJECT().getIsOwner();
                                    group_nickname = groupSetNotifyModels.getOBJECT().getNickName();
                                    // Qualified with GroupDetailsActivity.this because the
                                    // parameter shadows the field. Both hold the same id here,
                                    // since initData passes the field.
                                    PrefsUtils.INSTANCE.put("nickname" + GroupDetailsActivity.this.toChatUsername, group_nickname);
                                    notificaton = groupSetNotifyModels.getOBJECT().getGroupNotice();
                                    post_notify_time = groupSetNotifyModels.getOBJECT().getNoticeTime();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }


                    @Override
                    public void onFinish() {
                        hideLoadingDialog();
                        // Runs after hideLoadingDialog, once the request ends.
                        init();
                    }
                });
    }


    /**
     * Backs the member grid from its own list, kept apart from mModel, and shows at most the first
     * 12 entries.
     */
    class GroupMumberAdapter extends BaseAdapter {
        Context context;
        List<GroupMemberModel.LISTBean> list = new ArrayList<>();

        GroupMumberAdapter(Context cxt) {
            context = cxt;
        }

        public void addData(List<GroupMemberModel.LISTBean> datas) {
            list.addAll(datas);
        }

        @Override
        public int getCount() {
            // For example, 5 members give 5 cells, 20 give 12, and an empty list gives 0.
            if (null != list && list.size() > 0) {
                if (list.size() < 12) {
                    return list.size();
                }
                return 12;
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on each call but replaced by the tagged one when a recycled
            // view comes in, so findViewById runs only on inflation.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.group_mumber, null);
                holder.nicknameView = (TextView) convertView.findViewById(R.id.munber_nickname);
                holder.headImageView = (ImageView) convertView.findViewById(R.id.mumber_headImg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GroupMemberModel.LISTBean bean = list.get(position);
            if (null != bean) {
                // After queryGroupMember's reordering, position 0 holds the owner, so drawing it
                // fills the owner details used by the notice screen. If no member is owner, it is
                // just the first member.
                if (position == 0) {//群主
                    groupOwners_headImg = bean.getGroupMemberAvatar();
                    groupOwners_nickname = bean.getNickName();
                }
                // The avatar URL is NetConst.img_url followed by the member's path. The default
                // head image shows while loading and on error, with a rounded transform of radius
                // 2.
                ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.headImageView, NetConst.img_url +
                        bean.getGroupMemberAvatar()).placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img)
                        .transformation(new GlideRoundTransform(getApplicationContext(), 2)).build();
                ImageLoaderManager.INSTANCE.showImage(options);
                holder.nicknameView.setText(bean.getNickName());

            }

            return convertView;
        }

        /**
         * Caches the two child views per cell so recycled views skip the lookups.
         */
        class ViewHolder {
            TextView nicknameView;
            ImageView headImageView;
        }
    }
}
