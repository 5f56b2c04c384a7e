/*
 * Runs a group chat screen. It loads the group conversation for the group id that arrives in the
 * intent, then sends text, voice, image, red-packet and revoke messages through the Hyphenate chat
 * client. Text, voice, image and red-packet messages go through sendMessage, which adds @-mention
 * ids, the avatar and the nickname before sending. Which input panel shows (keyboard, emoji pager,
 * button panel, press-to-speak) is switched by onClick, the focus and touch listeners and the
 * permission callbacks. Several fields are static, so they can be reached without an instance, and
 * handler takes message codes 1 to 4 to insert a mention or to refresh, optionally reloading the
 * mute list or the admin list. adminList and muteList are filled from asynchronous server calls
 * and read by isAdmin and isInMuteList. releaseResources stops recording, playback and the wake
 * lock when the screen pauses, on back, and when the list is touched.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.VoiceRecorder;
import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.permission.AndPermission;
import com.ixlelin.why.permission.PermissionListener;
import com.ixlelin.why.ui.activity.chat.EnterEditSmallPicture;
import com.ixlelin.why.ui.activity.chat.MessageActivity;
import com.ixlelin.why.ui.activity.customerchat.EaseChatRowVoicePlayClickListener;
import com.ixlelin.why.ui.activity.redpacket.SetRedActivity;
import com.ixlelin.why.ui.model.GroupMemberModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.BitmapUtil;
import com.ixlelin.why.utils.CacheFileUtil;
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.InputUtil;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.SmileUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.chat.ExpandGridView;
import com.ixlelin.why.widget.chat.ExpressionAdapter;
import com.ixlelin.why.widget.chat.ExpressionPagerAdapter;
import com.ixlelin.why.widget.keyboard.InputManagerHelper;
import com.ixlelin.why.widget.keyboard.KeyboardListenLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 群聊页面
 */

public class GroupChatActivity extends BaseActivity implements PermissionListener{

    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.chat_swipe_layout)
    SwipeRefreshLayout chatSwipeLayout;
    @Bind(R.id.chat_relative_layout)
    KeyboardListenLayout chatRelativeLayout;
    @Bind(R.id.btn_set_mode_voice)
    ImageView btnSetModeVoice;
    @Bind(R.id.btn_set_mode_keyboard)
    ImageView btnSetModeKeyboard;
    @Bind(R.id.btn_more)
    ImageView btnMore;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.vPager)
    ViewPager vPager;//表情
    @Bind(R.id.ll_face_container)
    LinearLayout llFaceContainer;//表情
    @Bind(R.id.ll_btn_container)
    LinearLayout llBtnContainer;//def
    @Bind(R.id.other)
    LinearLayout other;//下面的view
    @Bind(R.id.chat_bottom_lin)
    LinearLayout chatBottomLin;//底部输入框

    @Bind(R.id.mic_image)
    ImageView micImage;
    @Bind(R.id.recording_hint)
    TextView recordingHint;
    @Bind(R.id.recording_container)
    RelativeLayout recordingContainer;//语音按住说话

    @Bind(R.id.emoticons)
    ImageView emoticons;//表情按钮
    @Bind(R.id.set_mode_keyboard)
    ImageView setModeKeyboard;//切换键盘

    @Bind(R.id.chat_edit_input)
    EditText chatEditInput;
    @Bind(R.id.edittext_layout)
    RelativeLayout edittextLayout;//切换文字输入
    @Bind(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;//语音按住说话
    @Bind(R.id.red_bootom_linear)
    LinearLayout redBootomLinear;

    /**
     * Read only by the copy action under request 100 in onActivityResult.
     */
    private ClipboardManager clipboard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chating;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    InputMethodManager inputMethodManager;

    public static GroupChatListAdapter mAdapter;//聊天列表adapter
    /**
     * Holds the group id taken from the "userId" extra. onDestroy resets it to "".
     */
    public static String toChatUsername = ""; // 记录发送对象
    public static String groupType = "";
    EMConversation conversation;//会话数据

    /**
     * Set to true in initData and onResume, and set to false in onPause and onDestroy.
     */
    public static boolean isRunning = false;
    public static boolean isGroupManager;
    /**
     * When this is true, onResume reloads the list, scrolls to the last message and clears the
     * flag.
     */
    public static boolean isRedRefresh = false;
    /**
     * Built in initData and set to null in onDestroy, so it is null before the screen starts and
     * after it ends.
     */
    public static Handler handler;

    private VoiceRecorder voiceRecorder;
    private PowerManager.WakeLock wakeLock;
    private String headImg;//头像
    private String nickname;//昵称
    int REQUEST_CODE_ATUSER = 3;
    private int REQUEST_CODE_DETAILS = 4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定activity
    }

    /**
     * The folder for camera captures. openCamera appends a timestamped file name to it.
     */
    private String picPath = CacheFileUtil.carmePaht;

    /**
     * Stays null until openCamera runs. A camera result that arrives while it is empty is ignored.
     */
    private String capturePath = null;
    /**
     * Four recording animation frames. micImageHandler picks one using msg.what as the index.
     */
    Drawable[] micImages;

    @Override
    protected void initData() {
        // 检查and 设置键盘监听
        InputManagerHelper.attachToActivity(this)
                .bind(chatRelativeLayout, chatBottomLin)
                .offset(0);
        isRunning = true;
        headImg = PrefsUtils.INSTANCE.get("headImg", "");
        nickname = PrefsUtils.INSTANCE.get("nickname", "");
        //聊天人或群id
        toChatUsername = getIntent().getStringExtra("userId");
        groupType = getIntent().getStringExtra("group_type");
        mRedId = getIntent().getStringExtra("red_id");
        mRedNote = getIntent().getStringExtra("red_note");
        mRedHead = getIntent().getStringExtra("red_head");
        // Reset before the lookups below. The cached group may then set it to an owner-only value,
        // and the server result from fetchGroupInfo later replaces it with the admins-plus-owner
        // check.
        isGroupManager = false;
        // Starts the asynchronous admin lookup and a background thread that loads the mute list.
        fetchGroupInfo();
        // Stores the user's nickname in this group under the key "nickname" plus the group id,
        // which sendMessage and the revoke path read.
        queryGroupMember(toChatUsername);

        // This is the locally cached group and may be null on first entry. In that case the title
        // stays empty and isGroupManager stays false until the server copy arrives.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        if (group != null) {
            mName.setText(group.getGroupName());
            isGroupManager = isOwner(group);
        }

        // 复制内容功能用到的
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        inputMethodManager = (InputMethodManager) chatEditInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        micImages = new Drawable[]{getResources().getDrawable(R.mipmap.record_animate_01), getResources().getDrawable(R.mipmap.record_animate_02),
                getResources().getDrawable(R.mipmap.record_animate_03), getResources().getDrawable(R.mipmap.record_animate_04),};
        // Recording is driven by touch gestures instead of clicks; see PressToSpeakListen.
        btnPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        // The recorder is given micImageHandler, which turns msg.what into one of the four
        // micImages frames.
        voiceRecorder = new VoiceRecorder(micImageHandler);
        // Held from the moment press-to-speak goes down until release, a failed start or
        // releaseResources, so the screen stays on while recording.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

        // When the text field gains focus, the emoji and button panels collapse and the emoji
        // button shows in place of the keyboard toggle.
        chatEditInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    other.setVisibility(View.GONE);
                    llFaceContainer.setVisibility(View.GONE);
                    llBtnContainer.setVisibility(View.GONE);
                    emoticons.setVisibility(View.VISIBLE);
                    setModeKeyboard.setVisibility(View.GONE);
                }
            }
        });
        // Does the same panel reset on a click, because tapping a field that already has focus
        // does not fire onFocusChange again.
        chatEditInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chatEditInput.requestFocus();
                other.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
            }
        });
        //edittext输入框
        chatEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means exactly one character was inserted at start. Typing "@"
                // therefore opens the member picker under REQUEST_CODE_ATUSER, while pasting text
                // that contains "@" along with other characters does not.
                if (count == 1) {// 后来添加的文字，只有此时是@时
                    String addStr = String.valueOf(s.charAt(start));
                    if ("@".equals(addStr)) {
                        startActivityForResult(new Intent(GroupChatActivity.this, ChatGropContactActivity.class)
                                .putExtra("atMessage", true)
                                .putExtra("groupId", toChatUsername), REQUEST_CODE_ATUSER);
                    }
                }
                // An empty field shows the more button and hides send; any text reverses that.
                if (StringUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                } else {
                    btnMore.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field also clears the pending mentions and the builder, so their
                // ids do not get attached to the next message.
                if (StringUtils.isEmpty(s)) {
                    if (atUserName != null && atUserName.size() > 0) {
                        atUserName.clear();
                        atHxId.clear();
                        atTextBuilder.setLength(0);
                    }
                }
            }
        });
        // 为每一块键程设置监听
        chatEditInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isConsumed = false;
                String name = chatEditInput.getText().toString();
                String atName = "";
                if (atUserName != null && atUserName.size() > 0) {
                    // atName is the most recently added mentioned nickname, which is the only one
                    // the delete handling below can remove as a whole.
                    atName = atUserName.get(atUserName.size() - 1);
                }
                // Back on key down hands the screen to ActivityManager.removeActivity, stops audio
                // and hides the keyboard. Returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
                    //如果用户点击了返回键，就执行详细页面的关闭代码
                    ActivityManager.removeActivity(GroupChatActivity.this);
                    releaseResources();
                    hideInput();
                    return true;
                } else {
                    try {
                        // Deletes a whole mention at the end of the text. For example, with "hi
                        // @Tom " and atName "Tom" the text ends with "m ", the cursor is at 8, the
                        // last "@" before it is at 3, so delete(3, 8) leaves "hi " and the last
                        // name and id are popped from both lists.
                        if (keyCode == KeyEvent.KEYCODE_DEL && !StringUtils.isEmpty(name) && name.endsWith(atName.substring(atName.length() - 1, atName.length()) + " ") && !StringUtils.isEmpty(atName)) {
                            int mCururPostion = chatEditInput.getSelectionStart();
                            if (mCururPostion > 0) {
                                String mb = chatEditInput.getText().toString().substring(0, mCururPostion);
                                int atPostion = mb.lastIndexOf("@");

                                if (atPostion != -1) {
                                    if (atUserName != null && atUserName.size() > 0) {
                                        atUserName.remove(atUserName.size() - 1);
                                    }
                                    if (atHxId != null && atHxId.size() > 0) {
                                        atHxId.remove(atHxId.size() - 1);
                                    }
                                    chatEditInput.getEditableText().delete(atPostion, mCururPostion);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                // Returns false, so the key still reaches the field's default handling.
                return isConsumed;
            }
        });
        // Builds the three emoji pages in vPager.
        initSmail();
        redBootomLinear.setVisibility(View.VISIBLE);

        // swipeLayout滚动条颜色的改变
        chatSwipeLayout.setColorSchemeResources(R.color.blue, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //点击其他页面，关闭弹出框　
        list.setOnTouchListener(new View.OnTouchListener() {
            // Touching the list hides the keyboard and every panel and stops audio. Returning
            // false lets the list still scroll and handle taps.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInput();
                releaseResources();
                other.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                return false;
            }
        });

        try {
            // The true argument asks the SDK to create the conversation if it is missing, so a
            // group with no history still gets a conversation object.
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.GroupChat, true);
            conversation.markAllMessagesAsRead();// 设置全部已读取
            final List<EMMessage> msgs = conversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            // Tops up memory to one page. For example, with 5 messages in memory and 100 stored,
            // it loads 15 older than msgs[0]. When nothing is in memory, msgId stays null and the
            // load starts from the newest message.
            if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
                String msgId = null;
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).getMsgId();
                }
                conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter = new GroupChatListAdapter(GroupChatActivity.this, toChatUsername, list);
        list.setAdapter(mAdapter);

        // A red-packet id that came with the intent is sent at once, and sendMessage refreshes the
        // list and scrolls to the end. Otherwise the list only scrolls to the last message.
        if(mRedId != null && ! "".equals(mRedId)){
            sendRedTxt(mRedNote,mRedId,mRedHead);
        }else{
            mAdapter.refreshSelectLast();
        }

        chatSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The work runs 600 ms later on a Handler bound to this thread, so the refresh
                // spinner is visible before the list changes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Loads only when the top row is visible and earlier loads still
                            // returned messages. It asks for pageSize messages older than adapter
                            // item 0. After 20 are loaded, refreshSeekTo(19) keeps the old top
                            // message in view. Once a load returns nothing, haveMoreData stays
                            // false and later pulls only show the toast.
                            if (list.getFirstVisiblePosition() == 0 && haveMoreData) {
                                //1获得最顶上的那一条消息
                                //2查询比这一条消息再早的消息一页20条
                                //3refresh
                                List<EMMessage> newChatHistory = null;
                                try {
                                    newChatHistory = conversation.loadMoreMsgFromDB(mAdapter.getItem(0).getMsgId(), pageSize);
                                } catch (Exception e) {
                                    chatSwipeLayout.setRefreshing(false);
                                    return;
                                }
                                if (newChatHistory.size() > 0) {
                                    mAdapter.refreshSeekTo(newChatHistory.size() - 1);
                                    haveMoreData = true;
                                } else {
                                    haveMoreData = false;
                                    ToastUtils.showShort(getApplicationContext(), "没有更多消息");
                                }
                            } else {
                                ToastUtils.showShort(getApplicationContext(), "没有更多消息");
                            }
                            chatSwipeLayout.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 600);
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Code 1 (getUpdate_accept_at) inserts a mention that came from elsewhere. It
                // appends "@" plus the nickname plus a space, so "hi" with "Ann" becomes "hi@Ann "
                // with the cursor at 7. It also records both lists and keeps the list disabled for
                // 2000 ms.
                if (msg.what == getUpdate_accept_at) {
                    list.setEnabled(false);
                    chatEditInput.setFocusable(true);
                    chatEditInput.requestFocus();
                    inputMethodManager.showSoftInput(chatEditInput, 0);
                    Bundle bundle = msg.getData();
                    String nickname = bundle.getString("nickname", "");
                    String hxName = bundle.getString("hxId", "");
                    atTextBuilder.setLength(0);
                    atTextBuilder.append(chatEditInput.getText()).append("@").append(nickname).append(" ");
                    atUserName.add(nickname);
                    atHxId.add(hxName);
                    chatEditInput.setText(atTextBuilder.toString());
                    chatEditInput.setSelection(atTextBuilder.toString().length());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list.setEnabled(true);
                        }
                    }, 2000);

                } else if (msg.what == update_accept_new) {
                    mAdapter.refresh();
                } else if (msg.what == update_accept_new_andMute) {
                    mAdapter.refresh();
                    if (isGroupManager) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    muteList.clear();
                                    muteList.addAll(EMClient.getInstance().groupManager().fetchGroupMuteList(toChatUsername, 0, 200).keySet());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                } else if (msg.what == update_accept_new_andManager) {
                    mAdapter.refresh();
                    EMClient.getInstance().groupManager().asyncGetGroupFromServer(toChatUsername, new EMValueCallBack<EMGroup>() {
                        @Override
                        public void onSuccess(EMGroup group) {
                            if (adminList != null && adminList.size() > 0) {
                                adminList.clear();
                                isGroupManager = false;
                            }
                            try {
                                adminList = group.getAdminList();
                                adminList.add(group.getOwner());
                                String uname = EMClient.getInstance().getCurrentUser();
                                for (String name : adminList) {
                                    if (uname.equals(name)) isGroupManager = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }
            }
        };
    }

    //获取表情并绘制表情框
    private List<String> reslist;

    /**
     * Builds 41 names, e_1 to e_41, and splits them into pages of 20, 20 and 1 names, with a
     * delete key added to each page.
     */
    private void initSmail() {

        reslist = getExpressionRes(41);
        List<View> views = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        vPager.setAdapter(new ExpressionPagerAdapter(views));
    }

    /**
     * Clears the static fields so the chat no longer reads as active, then, if MessageActivity has
     * a handler, posts chat_group_refresh to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
        toChatUsername = "";
        handler = null;
        if (MessageActivity.handler != null) {
            MessageActivity.handler.sendEmptyMessage(MessageActivity.chat_group_refresh);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        releaseResources();
    }

    /**
     * Resuming marks the chat as active again and does the reload that was requested through
     * isRedRefresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        if (isRedRefresh){
            mAdapter.refreshSelectLast();
            isRedRefresh = false;
        }
    }

    /**
     * getStringExtra returns null for an absent extra, so a new intent without "red_id" sets
     * mRedId to null and nothing is sent again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //刷新群聊
        if(intent != null){
            mRedId = intent.getStringExtra("red_id");
            mRedNote = intent.getStringExtra("red_note");
            mRedHead = intent.getStringExtra("red_head");
        }
        if(mRedId != null && !"".equals(mRedId)){
            sendRedTxt(mRedNote,mRedId,mRedHead);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These four request codes are acted on only when the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {//拍照
                if (!TextUtils.isEmpty(capturePath)) {
                    sendImageMessage(capturePath);
                    hideInput();
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data != null && data.getExtras() != null) {
                    try {
                        // "selectmap" maps each selection to an image path. Each image is resized,
                        // written back to the same path and sent as its own image message.
                        HashMap<String, String> map = (HashMap<String, String>) data.getExtras().getSerializable("selectmap");
                        Set<Map.Entry<String, String>> set = map.entrySet();
                        for (Map.Entry<String, String> entry : set) {
                            String sendPath = entry.getValue();
                            BitmapUtil.saveMyBitmap(sendPath, BitmapUtil.resizeImage2(sendPath));
                            sendImageMessage(sendPath);
                            hideInput();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_CODE_ATUSER) {//@功能
                // The picker result adds the nickname without an "@", because the "@" typed to
                // open the picker is already in the text. For example, "hi @" becomes "hi @Ann ".
                // The handler path at code 1 adds the "@" itself.
                if (data != null) {
                    String nickname = data.getStringExtra("nickname");
                    String hxId = data.getStringExtra("hxId");
                    atTextBuilder.setLength(0);
                    atTextBuilder.append(chatEditInput.getText());
                    atTextBuilder.append(nickname).append(" ");
                    atHxId.add(hxId);
                    atUserName.add(nickname);
                    chatEditInput.setText(atTextBuilder.toString());
                    chatEditInput.setSelection(atTextBuilder.toString().length());
                    // After 300 ms the field is made focusable again and the soft keyboard is
                    // toggled.
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatEditInput.setFocusable(true);
                            chatEditInput.setFocusableInTouchMode(true);
                            inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 300);
                }
            } else if (requestCode == REQUEST_CODE_DETAILS) {//群信息返回
                mAdapter.refresh();
            }
        }
        // Request 100 sits outside the RESULT_OK check because it uses its own result codes: 1
        // copies, 3 revokes and 2 deletes. position defaults to -1 when the extra is missing.
        try {
            if (requestCode == 100) {
                if (data != null && mAdapter != null) {
                    int position = data.getIntExtra("position", -1);
                    if (resultCode == 1) {
                        EMMessage delMsg = mAdapter.getItem(position);
                        if (delMsg != null && delMsg.getBody() != null) {
                            Spannable span = SmileUtils.getSmiledText(this, ((EMTextMessageBody) delMsg.getBody()).getMessage());
                            clipboard.setText(span);
                        }
                    } else if (resultCode == 3) {
                        final EMMessage msg = mAdapter.getItem(position);
                        if (msg != null) {
                            final String sendMsgId = msg.getMsgId();
                            final EMMessage.Type msgType = msg.getType();
                            if (!StringUtils.isEmpty(sendMsgId)) {
                                try {
                                    // A revoke is sent as a new group text message whose body and
                                    // "sendMsgId" attribute are the target message's id. Its
                                    // "system_content" names the group nickname if one is stored,
                                    // and the account nickname otherwise.
                                    final EMMessage message = EMMessage.createTxtSendMessage(sendMsgId, toChatUsername);
                                    message.setAttribute("sendMsgId", sendMsgId);
                                    if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("nickname" + toChatUsername, ""))) {
                                        message.setAttribute("system_content", PrefsUtils.INSTANCE.get("nickname" + toChatUsername, "") + "撤回了一条消息");
                                    } else {
                                        message.setAttribute("system_content", nickname + "撤回了一条消息");
                                    }
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                    message.setMessageStatusCallback(new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // When the send succeeds, the original message is kept
                                            // but marked with a local "system_content". Either
                                            // way, the revoke message itself is removed from the
                                            // local conversation.
                                            msg.setAttribute("system_content", "你撤回了一条消息");
                                            EMClient.getInstance().chatManager().updateMessage(msg);
                                            conversation.removeMessage(message.getMsgId());
                                            mAdapter.refresh();
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            conversation.removeMessage(message.getMsgId());
                                            mAdapter.refresh();
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                                } catch (Exception e) {
                                    ToastUtils.showLong(getApplicationContext(), e.toString());
                                }
                            }
                        }
                    } else if(resultCode == 2) {
                        // A delete removes the message only from the local conversation and
                        // refreshes; nothing is sent.
                        final EMMessage msg = mAdapter.getItem(position);
                        if (msg != null) {
                            final String sendMsgId = msg.getMsgId();
                            final EMMessage.Type msgType = msg.getType();
                            if (!StringUtils.isEmpty(sendMsgId)) {
                                conversation.removeMessage(sendMsgId);
                                mAdapter.refresh();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 生成表情资源名列表 e_1 ... e_n
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> names = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "e_" + x;
            names.add(filename);
        }
        return names;
    }

    /**
     * 获取表情的gridview的子view
     *
     * @param i
     */
    private View getGridChildView(int i) {
        View v = View.inflate(this, R.layout.chat_facegridview, null);
        final ExpandGridView gv = (ExpandGridView) v.findViewById(R.id.chat_gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(reslist.subList(20, 40));
        } else if (i == 3) {
            list.addAll(reslist.subList(40, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The name is resolved to a public static String field of SmileUtils, and that
                // field's value is turned into an emoji span and appended to the field.
                String filename = expressionAdapter.getItem(position);

                try {
                    // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                    if (!"delete_expression".equals(filename)) {
                        Class clz = Class.forName("com.ixlelin.why.utils.SmileUtils");
                        Field field = clz.getField(filename);
                        chatEditInput.append(SmileUtils.getSmiledText(GroupChatActivity.this, (String) field.get(null)));
                    } else { // 删除文字或者表情
                        if (!TextUtils.isEmpty(chatEditInput.getText())) {

                            // Deletes whatever sits before the cursor. If the text from the last
                            // "[" to the cursor is an emoji key, it is removed whole. For example,
                            // with "ab[x]" and the cursor at 5, delete(2, 5) leaves "ab" when
                            // "[x]" is a key; otherwise only the last character goes.
                            int selectionStart = chatEditInput.getSelectionStart();// 获取光标的位置
                            if (selectionStart > 0) {
                                String body = chatEditInput.getText().toString().substring(0, selectionStart);
                                int lastIndexOf = body.lastIndexOf("[");// 获取最后一个表情的位置
                                if (lastIndexOf != -1) {
                                    CharSequence cs = body.substring(lastIndexOf, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        chatEditInput.getEditableText().delete(lastIndexOf, selectionStart);
                                    else
                                        chatEditInput.getEditableText().delete(selectionStart - 1, selectionStart);
                                } else {
                                    chatEditInput.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return v;
    }

    /**
     * 照相获取图片
     */
    private void requestCameraPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .send();
    }

    /**
     * 需要进行检测的权限数组
     */
    private void requestSdPermission() {
        AndPermission.with(this)
                .requestCode(101)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .send();
    }

    /**
     * Request code 102; on success onSucceed switches to press-to-speak.
     */
    private void requestAudioPermission() {
        AndPermission.with(this)
                .requestCode(102)
                .permission(Manifest.permission.RECORD_AUDIO)
                .send();
    }

    /**
     * AndPermission reads the result and calls onSucceed or onFailed on this listener with the
     * request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode) {
        if (requestCode == 100) {
         openCamera();
        } else if (requestCode == 101){
            startActivityForResult(new Intent(this, EnterEditSmallPicture.class).putExtra("total", 6), REQUEST_CODE_LOCAL);
        } else if (requestCode == 102){
            hideInput();
            btnSetModeVoice.setVisibility(View.GONE);
            edittextLayout.setVisibility(View.GONE);
            btnSetModeKeyboard.setVisibility(View.VISIBLE);
            btnPressToSpeak.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
            btnMore.setVisibility(View.VISIBLE);
            llFaceContainer.setVisibility(View.GONE);
            emoticons.setVisibility(View.VISIBLE);
            setModeKeyboard.setVisibility(View.GONE);
            other.setVisibility(View.GONE);
            llBtnContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.CAMERA)) {
            ToastUtils.showShort(getApplicationContext(), "获取相机权限失败");
        } else if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.RECORD_AUDIO)){
            ToastUtils.showShort(getApplicationContext(), "获取录音权限失败");
        } else {
            new AlertDialog.Builder(this).setTitle("友好提醒").setMessage("您已拒绝了相机权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权相机权限。！").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).show();
        }
    }

    /**
     * 用当前时间给取得的图片命名
     */
    public static String getFileName() {
        return DateUtils.dateFormat(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * REQUEST_CODE_CAMERA and REQUEST_CODE_LOCAL are request codes. CONTEXT_MENU, COPY, DELETE and
     * REVOKE match the request 100 and the result codes 1, 2 and 3 that onActivityResult tests as
     * literals.
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_CONTEXT_MENU = 100;
    public static final int REQUEST_CODE_COPY = 1;
    public static final int REQUEST_CODE_DELETE = 2;
    public static final int REQUEST_CODE_LOCAL = 2;
    public static final int REQUEST_CODE_REVOKE = 3;
    /**
     * Creates the folder if needed and builds capturePath as picPath plus the timestamp plus
     * ".png". picPath is joined directly, so it has to end with a separator. The camera writes to
     * that file, and onActivityResult sends it under REQUEST_CODE_CAMERA.
     */
    protected void openCamera() {
        //利用系统自带的相机应用,点击蓝色按钮触发
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String img_path = picPath;
        File img_dir = new File(img_path);
        if (!img_dir.exists())
            img_dir.mkdirs();
        capturePath = picPath
                + getFileName() + ".png";
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(capturePath)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }


    /**
     * One handler serves every bound id. Most cases only change which parts of the input area are
     * visible.
     */
    @OnClick({R.id.ll_backimg, R.id.btn_set_mode_voice, R.id.emoticons, R.id.set_mode_keyboard, R.id.btn_more, R.id.btn_send, R.id.xuzhi,R.id.btn_take_picture, R.id.btn_picture,R.id.btn_set_mode_keyboard,R.id.btn_take_red,R.id.btn_press_to_speak})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_backimg://返回
                ActivityManager.removeActivity(this);
                releaseResources();
                hideInput();
                break;
            case R.id.xuzhi://详细
                startActivityForResult(new Intent(this, GroupDetailsActivity.class)
                        .putExtra("toChatUsername", toChatUsername).putExtra("group_type",groupType), REQUEST_CODE_DETAILS);
                break;
            // This only asks for the microphone permission; the layout switch happens in onSucceed
            // with code 102.
            case R.id.btn_set_mode_voice://语音
                requestAudioPermission();
                break;
            // Returns to text mode. Send or more is shown depending on whether the field already
            // has text.
            case R.id.btn_set_mode_keyboard://键盘
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                chatEditInput.requestFocus();
                if (!StringUtils.isEmpty(chatEditInput.getText())) {
                    btnSend.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.GONE);
                } else {
                    btnSend.setVisibility(View.GONE);
                    btnMore.setVisibility(View.VISIBLE);
                }
                emoticons.setVisibility(View.VISIBLE);// 显示表情符号图标
                setModeKeyboard.setVisibility(View.GONE);
                other.setVisibility(View.GONE);// 隐藏下面
                llBtnContainer.setVisibility(View.GONE);// 隐藏拍照相册def区域
                llFaceContainer.setVisibility(View.GONE);
                break;
            case R.id.emoticons://表情
                hideInput();
                llFaceContainer.setVisibility(View.VISIBLE);
                other.setVisibility(View.VISIBLE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.GONE);
                setModeKeyboard.setVisibility(View.VISIBLE);
                break;
            // Shows the keyboard and hides the emoji pager but leaves other visible.
            case R.id.set_mode_keyboard://键盘
                InputUtil.showSoftInput(GroupChatActivity.this,setModeKeyboard);
                chatEditInput.requestFocus();// 获取焦点
                other.setVisibility(View.VISIBLE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                break;
            // With text in the field this focuses it, shows the keyboard and the send button; with
            // an empty field it opens the button panel instead.
            case R.id.btn_more://更多功能按钮
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(chatEditInput.getText())) {
                    chatEditInput.requestFocus();// 获取焦点
                    InputUtil.showSoftInput(GroupChatActivity.this,btnMore);
                    btnSend.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.GONE);
                } else {
                    other.setVisibility(View.VISIBLE);
                    llBtnContainer.setVisibility(View.VISIBLE);
                }
                emoticons.setVisibility(View.VISIBLE);
                other.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                break;
            case R.id.btn_send://发送消息按钮
                String s = chatEditInput.getText().toString();
                // Text that is only whitespace is rejected, but the text is sent untrimmed. The
                // field is cleared after sending, so sendMessage can still see its text when it
                // checks for "@所有人".
                if (s.trim().length() > 0) {
                    //发送文本消息
                    sendTextMessage(s);
                    //清空edittext内容
                    chatEditInput.setText("");
                } else
                    ToastUtils.showShort(this, "发送内容不能为空");
                break;
            case R.id.btn_picture://相册选择
                requestSdPermission();
                break;
            case R.id.btn_take_picture://相机选择
                requestCameraPermission();
                break;
            case R.id.btn_take_red://红包选择
                Intent mRed = new Intent();
                mRed.putExtra("isChatGroup","1");
                mRed.setClass(this,SetRedActivity.class);
                startActivity(mRed);
                break;

        }
    }

    /**
     * 检测sd卡是否存在
     *
     * @return
     */
    public static boolean checkSDCard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        if (InputUtil.isShowSoftInput(GroupChatActivity.this))
            InputUtil.hideSoftInput(GroupChatActivity.this, chatEditInput);
    }

    /**
     * Wraps the content as a group text message and sends it through sendMessage. Any exception is
     * shown as a long toast.
     */
    protected void sendTextMessage(String content) {
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(this, "发送内容不能为空");
            return;
        }
        try {
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
            message.setChatType(EMMessage.ChatType.GroupChat);
            sendMessage(message);
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), e.toString());
        }
    }

    /**
     * Packs the id, note and head into one JSON object under NetConst.RED_KEY. If filling the JSON
     * fails, the message is still sent without that attribute.
     */
    public void sendRedTxt(String redNote,String redId,String redHead) {
        try {
            EMMessage message = EMMessage.createTxtSendMessage("你收到一个秒啊红包", toChatUsername);
            message.setChatType(EMMessage.ChatType.GroupChat);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(NetConst.RED_ID,redId);
                jsonObject.put(NetConst.RED_NOTE,redNote);
                jsonObject.put(NetConst.RED_HEAD,redHead);
                message.setAttribute(NetConst.RED_KEY,jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMessage(message);
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), e.toString());
        }
    }

    protected void sendVoiceMessage(String filePath, int length) {
        try {
            EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
            message.setChatType(EMMessage.ChatType.GroupChat);
            sendMessage(message);
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), e.toString());
        }
    }

    /**
     * Sets the body's remote URL to the local path before the message is sent.
     */
    protected void sendImageMessage(String imagePath) {
        try {
            EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
            message.setChatType(EMMessage.ChatType.GroupChat);
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            body.setRemoteUrl(imagePath);
            sendMessage(message);
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), e.toString());
        }
    }

    /**
     * atHxId and atUserName stay index-aligned: each mention adds to both, the mention delete
     * removes the last of both, and sendMessage clears both.
     */
    List<String> atHxId = new ArrayList<String>();
    List<String> atUserName = new ArrayList<String>();
    StringBuffer atTextBuilder = new StringBuffer();

    /**
     * 统一发送消息
     *
     * @param message
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // Pending mentions become a list of ids with duplicates removed; for example, [a, b, a]
        // becomes ["a","b"]. The lists are cleared once they are attached. Only when there are
        // none does a manager's "@所有人" text mark the message instead.
        if (atListToJsonArray(atHxId) != null && atListToJsonArray(atHxId).length() > 0) {
            message.setAttribute("isAtMessage", atListToJsonArray(atHxId));
            if (atHxId != null && atHxId.size() > 0) atHxId.clear();
            if (atUserName != null && atUserName.size() > 0) atUserName.clear();
            atTextBuilder.setLength(0);
        } else if (isGroupManager && containsAtAll(chatEditInput.getText().toString())) {
            message.setAttribute("isAtMessage", "@所有人");
        }
        // The stored avatar path is prefixed with NetConst.img_url.
        message.setAttribute("headImg", NetConst.img_url + headImg);
        // The nickname for this group, stored by queryGroupMember, takes precedence over the
        // account nickname.
        if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("nickname" + toChatUsername, ""))) {
            message.setAttribute("nickname", PrefsUtils.INSTANCE.get("nickname" + toChatUsername, ""));
        } else
            message.setAttribute("nickname", nickname);
        EMClient.getInstance().chatManager().sendMessage(message);
        mAdapter.refreshSelectLast();
    }

    /**
     * 检测当前用户是否为群组管理员，并加载禁言列表
     */
    void fetchGroupInfo() {
        EMClient.getInstance().groupManager().asyncGetGroupFromServer(toChatUsername, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup group) {
                try {
                    adminList = group.getAdminList();
                    adminList.add(group.getOwner());
                    String uname = EMClient.getInstance().getCurrentUser();
                    boolean manager = false;
                    for (String name : adminList) {
                        if (uname.equals(name)) manager = true;
                    }
                    isGroupManager = manager;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    muteList.addAll(EMClient.getInstance().groupManager().fetchGroupMuteList(toChatUsername, 0, 200).keySet());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Keeps the first occurrence of each id, in order, by checking the array built so far. An
     * empty list gives an empty array, which sendMessage treats as having no mentions.
     */
    public JSONArray atListToJsonArray(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                String str = list.get(i);
                if (!containsInJsonArray(jsonArray, str)) {
                    jsonArray.put(list.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * isAdmin and isInMuteList lock on these lists while they iterate, which synchronizedList
     * requires for iteration.
     */
    List<String> adminList = Collections.synchronizedList((List<String>) new ArrayList<String>());
    List<String> muteList = Collections.synchronizedList((List<String>) new ArrayList<String>());
    /**
     * The msg.what codes for handler: 1 inserts a mention, 2 refreshes, 3 also reloads the mute
     * list, and 4 also reloads the admin list.
     */
    public static int getUpdate_accept_at = 1;
    public static int update_accept_new = 2;
    public static int update_accept_new_andMute = 3;
    public static int update_accept_new_andManager = 4;
    int pageSize = 20;
    /**
     * Cleared on the first pull-to-refresh that returns no older messages, and never set back to
     * true afterwards.
     */
    boolean haveMoreData = true;
    /**
     * A msg.what outside 0 to 3 lands outside micImages, and the catch absorbs the exception.
     */
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // 切换msg切换图片
                micImage.setImageDrawable(micImages[msg.what]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns true only when hxId is non-empty and matches an id in the current pending mentions.
     */
    public boolean isAtMeList(String hxId) {
        boolean isAt = false;
        try {
            for (int i = 0; i < atHxId.size(); i++) {
                String str = atHxId.get(i);
                if (!StringUtils.isEmpty(hxId) && hxId.equals(str)) {
                    isAt = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAt;
    }

    /**
     * 获取禁言中的人的hxId
     *
     * @param hxId
     * @return 1表示被禁言，2表示未被禁言，3表示管理员
     */
    public int isInMuteList(String hxId) {
        int isMute = 2;
        if (isAdmin(hxId)) {
            return 3;
        } else {
            synchronized (muteList) {
                if (null == hxId || hxId.isEmpty()) {
                    return 2;
                }
                for (String name : muteList) {
                    if (hxId.equals(name)) {
                        isMute = 1;
                        break;
                    }
                }
            }
        }
        return isMute;
    }

    public boolean containsAtAll(String text) {
        boolean isContain = false;
        if (!StringUtils.isEmpty(text) && (text.contains("@所有人"))) {
            isContain = true;
        }
        return isContain;
    }

    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Press down needs mounted storage. It stops any voice that is playing, shows the
                // recording hint and starts recording. If starting fails, it unpresses the button,
                // releases the wake lock, discards the recording and hides the overlay.
                case MotionEvent.ACTION_DOWN:
                    if (!checkSDCard()) {
                        Toast.makeText(GroupChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        wakeLock.acquire();
                        if (EaseChatRowVoicePlayClickListener.isPlaying && EaseChatRowVoicePlayClickListener.currentPlayListener != null) {
                            EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
                        }
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(0);
                        File file = PathUtil.getInstance().getVoicePath();
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        voiceRecorder.startRecording(null, toChatUsername, getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld()) wakeLock.release();
                        if (voiceRecorder != null) voiceRecorder.discardRecording();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Toast.makeText(GroupChatActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A y below 0 means the finger has moved above the button's top edge, which
                    // switches the hint to release-to-cancel.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_hint_text_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(0);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld()) wakeLock.release();
                    // Releasing above the button discards the recording. Releasing on it sends the
                    // clip when its length is from 1 to 60; for example, 61 is rejected with a
                    // toast, and 0 gets the zero-length toast.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();
                    } else {
                        // stop recording and send voice file
                        try {
                            if (!checkSDCard()) {
                                Toast.makeText(GroupChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            int length = voiceRecorder.stopRecoding();
                            if (length <= 60) {
                                if (length > 0) {
                                    sendVoiceMessage(voiceRecorder.getVoiceFilePath(), length);
                                } else {
                                    ToastUtils.showShort(GroupChatActivity.this, "录音长度不能为0");
                                }
                            } else {
                                ToastUtils.showShort(GroupChatActivity.this, "不能超过60秒");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong(GroupChatActivity.this, "录音时间太短");
                        }
                        return true;
                    }
                    return true;
                // Any other action, such as a cancel, hides the overlay, discards the recording
                // and returns false.
                default:
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (voiceRecorder != null) voiceRecorder.discardRecording();
                    return false;
            }
        }
    }

    /**
     * 监测是否是群主
     *
     * @param group
     * @return
     */
    boolean isOwner(EMGroup group) {
        String uname = group.getOwner();
        if (null == uname || uname.isEmpty()) {
            return false;
        }
        if (uname.equals(EMClient.getInstance().getCurrentUser())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for a null or empty id; otherwise the id is matched against adminList while
     * holding its lock.
     */
    boolean isAdmin(String hxId) {
        synchronized (adminList) {
            if (null == hxId || hxId.isEmpty()) {
                return false;
            }
            for (String name : adminList) {
                if (hxId.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 监测json是否包换
     */
    boolean containsInJsonArray(JSONArray jsonArray, String str) {
        boolean isContain = false;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                Object s = jsonArray.get(i);
                if (s.equals(str)) {
                    isContain = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isContain;
    }

    /**
     * 全局变量用来记载红包相关信息
     */
    private String mRedId = "";
    private String mRedNote = "";
    private String mRedHead = "";

    /**
     * 查询自己在群里的昵称并保存
     */
    public void queryGroupMember(String memberId) {
        addSubscription(RequestNormalService.normalApi.queryGroupMember(memberId, "2"), new RequestCallBack<GroupMemberModel>() {
            @Override
            public void onSuccess(GroupMemberModel response) {
                if ("0".equals(response.getSTATUS())) {
                    if (response != null) {
                        if (response.getOBJECT() != null) {
                            PrefsUtils.INSTANCE.put("nickname" + toChatUsername, response.getOBJECT().getNickName());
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
            }
        });
    }

    /**
     * 释放唤醒锁，停止语音播放和录音
     */
    void releaseResources() {
        if (wakeLock.isHeld()) wakeLock.release();

        if (EaseChatRowVoicePlayClickListener.isPlaying && EaseChatRowVoicePlayClickListener.currentPlayListener != null) {

            EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();

        }
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
