/*
 * Customer-service chat screen built on the Hyphenate chat SDK. It opens a group conversation
 * named by the "userId" extra, shows it through OrdinaryChatListAdapter, and sends text, voice,
 * image and red-packet messages. The bottom input area switches between keyboard, voice,
 * emoji-pager and extra-button modes purely by changing the visibility of shared views. Static
 * fields (mAdapter, handler, toChatUsername, isRunning, isRedRefresh) expose the live chat to
 * other classes. Camera, gallery and recording actions first request a permission; onSucceed
 * dispatches on request codes 100, 101 and 102, and the resulting pictures come back through
 * onActivityResult.
 */
package com.ixlelin.why.ui.activity.customerchat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.VoiceRecorder;
import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.permission.AndPermission;
import com.ixlelin.why.permission.PermissionListener;
import com.ixlelin.why.ui.activity.chat.EnterEditSmallPicture;
import com.ixlelin.why.utils.BitmapUtil;
import com.ixlelin.why.utils.CacheFileUtil;
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.InputUtil;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdinaryChatActivity extends BaseActivity implements PermissionListener {

    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.xuzhi)
    LinearLayout xuzhi;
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
    ViewPager vPager;
    @Bind(R.id.ll_face_container)
    LinearLayout llFaceContainer;
    @Bind(R.id.ll_btn_container)
    LinearLayout llBtnContainer;
    @Bind(R.id.other)
    LinearLayout other;
    @Bind(R.id.chat_bottom_lin)
    LinearLayout chatBottomLin;
    @Bind(R.id.mic_image)
    ImageView micImage;
    @Bind(R.id.recording_hint)
    TextView recordingHint;
    @Bind(R.id.recording_container)
    RelativeLayout recordingContainer;
    @Bind(R.id.emoticons)
    ImageView emoticons;
    @Bind(R.id.set_mode_keyboard)
    ImageView setModeKeyboard;
    @Bind(R.id.chat_edit_input)
    EditText chatEditInput;
    @Bind(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @Bind(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;

    /**
     * These are context-menu codes. REQUEST_CODE_CONTEXT_MENU is matched against requestCode,
     * while COPY, DELETE and REVOKE are matched against resultCode. RESULT_OK is -1, so these
     * result codes never enter the camera or gallery branch even though they share values with
     * REQUEST_CODE_CAMERA and REQUEST_CODE_LOCAL.
     */
    public static final int REQUEST_CODE_CONTEXT_MENU = 100;
    public static final int REQUEST_CODE_COPY = 1;
    public static final int REQUEST_CODE_DELETE = 2;
    public static final int REQUEST_CODE_REVOKE = 3;
    private ClipboardManager clipboard;
    private PowerManager.WakeLock wakeLock;
    private VoiceRecorder voiceRecorder;
    /**
     * Directory for camera output. openCamera appends a file name to it directly, so it must end
     * with a path separator.
     */
    private String picPath = CacheFileUtil.carmePaht;
    /**
     * Set by openCamera and read back in onActivityResult, because the camera writes to this path
     * rather than returning the image in data.
     */
    private String capturePath = null;
    /**
     * Static so other classes can refresh the list. It is replaced each time initData runs.
     */
    public static OrdinaryChatListAdapter mAdapter;
    /**
     * Exists only between initData and onDestroy. Outside that window it is null, so senders must
     * check it before posting.
     */
    public static Handler handler;
    /**
     * Id of the open conversation. onDestroy resets it to the empty string so other code can tell
     * that no chat is showing.
     */
    public static String toChatUsername = "";
    /**
     * True while the screen is in the foreground: set in initData and onResume, cleared in onPause
     * and onDestroy.
     */
    public static boolean isRunning = false;
    EMConversation conversation;
    private List<String> reslist;
    /**
     * Number of messages loaded per page from the local database, both on open and on each
     * pull-to-refresh.
     */
    int pageSize = 20;
    /**
     * Cleared once a pull returns no older messages, after which further pulls only show a toast.
     */
    boolean haveMoreData = true;
    /**
     * Four recording animation frames, indexed by msg.what in micImageHandler.
     */
    Drawable[] micImages;
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_LOCAL = 2;
    /**
     * Message code that handler treats as a request to refresh the adapter. Any other code is
     * ignored.
     */
    public static int update_accept_new = 1;
    private String mRedId = "";
    private String mRedNote = "";
    private String mRedHead = "";
    /**
     * Set by other code. onResume then reselects the last message once and clears the flag.
     */
    public static boolean isRedRefresh = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chating;
    }

    @Override
    protected void initData() {
        InputManagerHelper.attachToActivity(OrdinaryChatActivity.this)
                // 绑定内容区域
                .bind(chatRelativeLayout, chatBottomLin)
                // 设置顶部偏移值
                .offset(0);

        // Set here as well as in onResume, so other classes see the chat as running from the first
        // setup onward.
        isRunning = true;
        toChatUsername = getIntent().getStringExtra("userId");
        mRedId = getIntent().getStringExtra("red_id");
        mRedNote = getIntent().getStringExtra("red_note");
        mRedHead = getIntent().getStringExtra("red_head");
        mName.setText("客服");
        xuzhi.setVisibility(View.INVISIBLE);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 动画资源文件,用于录制语音时
        micImages = new Drawable[]{getResources().getDrawable(R.mipmap.record_animate_01),
                getResources().getDrawable(R.mipmap.record_animate_02),
                getResources().getDrawable(R.mipmap.record_animate_03),
                getResources().getDrawable(R.mipmap.record_animate_04)};
        // The touch listener drives the whole recording gesture.
        btnPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        // 语音
        voiceRecorder = new VoiceRecorder(micImageHandler);
        // The screen-dim wake lock keeps the screen on while recording. It is acquired on
        // ACTION_DOWN and released on ACTION_UP, on recording failure and in releaseResources.
        wakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");


        //获取焦点事件
        chatEditInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus collapses the emoji and extra-button panels and shows the emoji
                // button in place of setModeKeyboard.
                if (hasFocus) {
                    other.setVisibility(View.GONE);
                    llFaceContainer.setVisibility(View.GONE);
                    llBtnContainer.setVisibility(View.GONE);
                    emoticons.setVisibility(View.VISIBLE);
                    setModeKeyboard.setVisibility(View.GONE);
                }
            }
        });
        //点击事件
        chatEditInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a field that is already focused fires no focus change, so this
                // repeats the same panel reset after requesting focus.
                chatEditInput.requestFocus();
                other.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
            }
        });

        //监听输入框
        chatEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows Send in place of the More button. Clearing the field, as btn_send
                // does after sending, swaps them back.
                if (!StringUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //监听回退按钮
        chatEditInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back key-down leaves the screen through ActivityManager and stops recording and
                // playback. Returning false lets the system still handle the key.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    ActivityManager.removeActivity(OrdinaryChatActivity.this);
                    releaseResources();
                    hideInput();
                }
                return false;
            }
        });

        initSmail();

        chatSwipeLayout.setColorSchemeResources(R.color.blue, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        //ListView事件监听
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //关闭键盘
                hideInput();
                releaseResources();
                other.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                // Touching the list closes the keyboard and all panels. Returning false lets the
                // list still scroll.
                return false;
            }
        });

        try {               //获取会话对象
            // Opened as a group chat. The true argument asks the SDK to create the conversation
            // when it does not yet exist. Any SDK failure here is only printed, and the adapter is
            // built anyway.
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.GroupChat, true);
            //设置所有消息为已读
            conversation.markAllMessagesAsRead();
            // 获取当前conversation的所有消息
            List<EMMessage> messages = conversation.getAllMessages();
            //已有多少条消息
            int msgCount = messages != null ? messages.size() : 0;
            // Tops the in-memory list up to one page. Example: 5 messages in memory, 100 stored
            // and pageSize 20 loads 15 older messages before the first one's id. With no messages
            // in memory, msgId stays null.
            if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
                String msgId = null;
                if (messages != null && messages.size() > 0) {
                    msgId = messages.get(0).getMsgId();
                }
                // 分页加载更多消息
                conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built after the load above so that its first refresh sees the topped-up messages.
        mAdapter = new OrdinaryChatListAdapter(OrdinaryChatActivity.this, toChatUsername, list);
        list.setAdapter(mAdapter);
        mAdapter.refreshSelectLast();

        //刷新事件
        chatSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Loading waits 600 ms, which keeps the refresh spinner visible briefly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Older messages load only when the list shows its first row and the
                            // previous pull found more.
                            if (list.getFirstVisiblePosition() == 0 && haveMoreData) {
                                List<EMMessage> messages;
                                try {
                                    // Pages backwards from the oldest shown message. If the
                                    // adapter is empty, getItem(0) fails and the spinner simply
                                    // stops.
                                    messages = conversation.loadMoreMsgFromDB(mAdapter.getItem(0).getMsgId(), pageSize);
                                } catch (Exception e1) {
                                    chatSwipeLayout.setRefreshing(false);
                                    return;
                                }
                                if (messages.size() > 0) {
                                    // Example: a pull that returns 20 messages seeks to index 19,
                                    // the newest of the inserted page, so the reader's place is
                                    // kept.
                                    mAdapter.refreshSeekTo(messages.size() - 1);
                                    haveMoreData = true;
                                } else {
                                    haveMoreData = false;
                                    ToastUtils.showShort(getApplicationContext(),"没有更多消息");
                                }
                            } else {
                                ToastUtils.showShort(getApplicationContext(),"没有更多消息");
                            }
                            chatSwipeLayout.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 600);
            }
        });

        // Other code posts update_accept_new here to redraw the list. The handler runs on the main
        // thread because it is created during setup.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == update_accept_new) {
                    mAdapter.refresh();
                }
            }
        };

    }

    private void initSmail() {
        // Builds the names ee_1 to ee_41. Page one shows names 0 to 19, page two shows names 20 to
        // 40, and each page ends with a delete key.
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

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
        toChatUsername = ""; // 退出时，清空id
        handler = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        releaseResources();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;

        if (isRedRefresh) {
            mAdapter.refreshSelectLast();
            isRedRefresh = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (!TextUtils.isEmpty(capturePath)) {
                    sendImageMessage(capturePath);
                    hideInput();
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (null != data && null != data.getExtras()) {
                    try {
                        HashMap<String, String> selectmaps = (HashMap<String, String>) data.getExtras().getSerializable("selectmap");
                        for (Map.Entry<String, String> entry : selectmaps.entrySet()) {
                            String selectpath = entry.getValue();
                            Bitmap bit = BitmapUtil.resizeImage2(selectpath);
                            BitmapUtil.saveMyBitmap(selectpath, bit);
                            sendImageMessage(selectpath);
                            hideInput();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            if (requestCode == REQUEST_CODE_CONTEXT_MENU && data != null && mAdapter != null) {
                int position = data.getIntExtra("position", -1);
                if (resultCode == REQUEST_CODE_COPY) { // 复制消息
                    EMMessage copyMsg = mAdapter.getItem(position);
                    if (copyMsg != null && copyMsg.getBody() != null) {
                        Spannable span = SmileUtils.getSmiledText(this, ((EMTextMessageBody) copyMsg.getBody()).getMessage());
                        // 设置内容到剪贴板
                        clipboard.setText(span
                        );
                    }
                } else if (resultCode == REQUEST_CODE_REVOKE) { //撤回消息
                    EMMessage revokeMsg = mAdapter.getItem(position);
                    if (revokeMsg != null && !StringUtils.isEmpty(revokeMsg.getMsgId())) {
                        revokeMsg.setAttribute("system_content", "你撤回了一条消息");
                        EMClient.getInstance().chatManager().updateMessage(revokeMsg);
                        mAdapter.refresh();
                    }
                } else if (resultCode == REQUEST_CODE_DELETE) { // 删除消息
                    EMMessage deleteMsg = mAdapter.getItem(position);
                    if (deleteMsg != null) {
                        String msgId = deleteMsg.getMsgId();
                        EMMessage.Type type = deleteMsg.getType();
                        if (!StringUtils.isEmpty(msgId)) {
                            conversation.removeMessage(msgId);
                            mAdapter.refresh(); // 删除后，给一个通知
                        }
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Returns "ee_1" to "ee_" + getSum in order. A getSum of 0 gives an empty list, and
     * getGridChildView(1) needs at least 20 entries or subList throws.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;

            reslist.add(filename);

        }
        return reslist;

    }

    private View getGridChildView(int i) {
        View view = View.inflate(this, R.layout.chat_facegridview_customer, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.chat_gridview);
        List<String> list = new ArrayList<String>();
        // Both branches read reslist, so initSmail must fill it before calling this method.
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);

        } else if (i == 2) {
            list.addAll(reslist.subList(20, reslist.size()));

        }
        // The delete key is always appended as the last cell of every page.
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(
                this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    if (!"delete_expression".equals(filename)) {// 不是删除键，显示表情

                        // Looks up a public static field on SmileUtils whose name equals the
                        // clicked entry and appends its String value as styled text. An unknown
                        // name throws and is only printed, so the click does nothing.
                        Class clz = Class.forName("com.ixlelin.why.utils.SmileUtils");

                        Field field = clz.getField(filename);

                        chatEditInput.append(SmileUtils.getSmiledTextKafu(OrdinaryChatActivity.this, (String) field.get(null)));
                    } else {// 删除文字或者表情

                        // Deletes backwards from the cursor. If the text from the last "[" up to
                        // the cursor is a known emoji key, the whole key is removed; otherwise one
                        // character is removed.
                        if (!TextUtils.isEmpty(chatEditInput.getText())) {

                            int selectionStart = chatEditInput
                                    .getSelectionStart();// 获取光标的位置
                            if (selectionStart > 0) {
                                String body = chatEditInput.getText().toString().substring(0,
                                        selectionStart);
                                // Example: the text "hi[x]" with the cursor at 5 gives pos 2 and
                                // temp "[x]". If containsKeyKeFu accepts "[x]", characters 2 to 5
                                // are deleted in one step.
                                int pos = body.lastIndexOf("[");// 获取最后一个表情的位置
                                if (pos != -1) {
                                    CharSequence temp = body.substring(pos, selectionStart);
                                    if (SmileUtils.containsKeyKeFu(temp.toString())) {
                                        // 删除表情
                                        chatEditInput.getEditableText().delete(pos,
                                                selectionStart);
                                        return;
                                    }

                                }
                                // 删除文字
                                chatEditInput.getEditableText().delete(
                                        selectionStart - 1, selectionStart);
                            }
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
        return view;
    }


    /**
     * Request code 100 routes the grant to openCamera in onSucceed. Permission results arrive
     * through onRequestPermissionsResult, not onActivityResult, so sharing the value with
     * REQUEST_CODE_CONTEXT_MENU does not mix them up.
     */
    private void requestCameraPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .send();
    }

    /**
     * Request code 101 asks for storage read and write together. A grant opens the picture picker.
     */
    private void requestSdPermission() {
        AndPermission.with(this)
                .requestCode(101)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .send();
    }

    /**
     * Request code 102 asks for the microphone. A grant switches the input area into voice mode.
     */
    private void requestAudioPermission() {
        AndPermission.with(this)
                .requestCode(102)
                .permission(Manifest.permission.RECORD_AUDIO)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the raw result to AndPermission, which calls back onSucceed or onFailed on this
        // activity.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode) {
        if (requestCode == 100) {
            //表示申请成功
            openCamera();
        } else if (requestCode == 101) {
            Intent imageGridIntent = new Intent(this, EnterEditSmallPicture.class);
            // The picker is given a total of 6. Its chosen paths come back under "selectmap" with
            // REQUEST_CODE_LOCAL.
            imageGridIntent.putExtra("total", 6);
            startActivityForResult(imageGridIntent, REQUEST_CODE_LOCAL);
        } else if (requestCode == 102) {
            //录音权限成功
            hideInput();
            // Voice mode hides the text field and shows the keyboard toggle and hold-to-speak bar.
            // It also resets Send, More and the panels to their idle state.
            btnSetModeVoice.setVisibility(View.GONE);
            edittextLayout.setVisibility(View.GONE);
            btnSetModeKeyboard.setVisibility(View.VISIBLE);
            btnPressToSpeak.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
            btnMore.setVisibility(View.VISIBLE);
            emoticons.setVisibility(View.VISIBLE);
            setModeKeyboard.setVisibility(View.GONE);
            other.setVisibility(View.GONE);
            llBtnContainer.setVisibility(View.GONE);
            llFaceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        // The failure branch is chosen by checking whether a rationale should be shown for the
        // camera and then for audio. If neither applies, a dialog points the user to system
        // settings.
        if (AndPermission.getShouldShowRationalePermissions(this, "android.permission.CAMERA")) {
            ToastUtils.showShort(getApplicationContext(),"获取相机权限失败");
        } else if (AndPermission.getShouldShowRationalePermissions(this, "android.permission.RECORD_AUDIO")) {
            ToastUtils.showShort(getApplicationContext(),"获取录音权限失败");
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("友好提醒")
                    .setMessage("您已拒绝了相机权限，并且下次不再提示，" + "如果你要继续使用此功能，请在设置中为我们授权相机权限。！")
                    .setPositiveButton("知道了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
        }
    }

    public static String getFileName() {
        // A 14-digit timestamp with one-second resolution, so two captures in the same second get
        // the same name.
        return DateUtils.dateFormat(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * 打开相机
     */
    protected void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String SDPath = picPath;
        File file = new File(SDPath);
        // mkdirs creates the whole directory chain, so the camera has a place to write.
        if (!file.exists()) {
            file.mkdirs();
        }
        capturePath = picPath + getFileName() + ".png";// 图片路径
        // With EXTRA_OUTPUT set, the camera writes to capturePath. onActivityResult therefore
        // reads that field instead of the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));

        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }


    @OnClick({R.id.ll_backimg, R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard, R.id.emoticons, R.id.set_mode_keyboard, R.id.btn_more, R.id.btn_send, R.id.btn_take_picture, R.id.btn_picture, R.id.xuzhi, R.id.btn_press_to_speak})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(OrdinaryChatActivity.this);
                releaseResources();
                hideInput();
                break;
            case R.id.btn_set_mode_voice:
                //语音
                requestAudioPermission();
                break;
            case R.id.btn_set_mode_keyboard:
                //切换至键盘
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                chatEditInput.requestFocus();
                // Send or More is chosen by the same rule as the text watcher, because text may
                // already be in the field when switching back.
                if (!StringUtils.isEmpty(chatEditInput.getText())) {
                    btnSend.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.GONE);
                } else {
                    btnSend.setVisibility(View.GONE);
                    btnMore.setVisibility(View.VISIBLE);
                }
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                other.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                break;
            case R.id.emoticons:
                //表情
                hideInput();
                llFaceContainer.setVisibility(View.VISIBLE);
                other.setVisibility(View.VISIBLE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.GONE);
                setModeKeyboard.setVisibility(View.VISIBLE);
                break;
            case R.id.set_mode_keyboard:
                //显示键盘
                InputUtil.showSoftInput(OrdinaryChatActivity.this, setModeKeyboard);
                chatEditInput.requestFocus();
                other.setVisibility(View.VISIBLE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                break;
            case R.id.btn_more:
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                // With text present, More acts as a return to the keyboard. With an empty field,
                // it opens the extra-button panel with the keyboard hidden.
                if (!StringUtils.isEmpty(chatEditInput.getText())) {
                    chatEditInput.requestFocus();
                    InputUtil.showSoftInput(OrdinaryChatActivity.this, btnMore);
                    btnSend.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.GONE);
                    other.setVisibility(View.GONE);
                } else {
                    other.setVisibility(View.VISIBLE);
                    hideInput();
                    llBtnContainer.setVisibility(View.VISIBLE);
                    llFaceContainer.setVisibility(View.GONE);
                }
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                String s = chatEditInput.getText().toString();
                // Whitespace-only input is rejected, but accepted text is sent untrimmed. Clearing
                // the field afterwards swaps Send back to More through the text watcher.
                if (s.trim().length() > 0) {
                    sendTextMessage(s);
                    chatEditInput.setText("");
                } else {
                    ToastUtils.showShort(OrdinaryChatActivity.this,"发送内容不能为空");
                }
                break;
            case R.id.btn_take_picture:
                requestCameraPermission();
                break;
            case R.id.btn_picture:
                requestSdPermission();
                break;
        }
    }

    public void hideInput() {
        // Hides the keyboard only when InputUtil reports it is showing, so calling this repeatedly
        // is harmless.
        if (InputUtil.isShowSoftInput(OrdinaryChatActivity.this)) {
            InputUtil.hideSoftInput(OrdinaryChatActivity.this, chatEditInput);
        }
    }

    protected void sendTextMessage(String content) {
        try {
            // Any exception while building or sending becomes a long toast instead of propagating.
            // sendVoiceMessage and sendImageMessage handle failures the same way.
            sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), "连接环信服务器失败");
        }
    }

    protected void sendVoiceMessage(String filePath, int length) {
        try {
            sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), "连接环信服务器失败");
        }
    }


    protected void sendImageMessage(String imagePath) {
        try {
            EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
            EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
            // The remote URL is set to the local path before sending.
            imageBody.setRemoteUrl(imagePath);
            sendMessage(message);
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), "连接环信服务器失败");
        }
    }

    /**
     * 发送消息
     */
    protected void sendMessage(EMMessage message) {
        // A null message is ignored, so the adapter is not refreshed for it.
        if (message == null) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshes the list after handing the message to the SDK, so the new outgoing row appears
        // at once.
        mAdapter.refreshSelectLast(); // 发送消息后刷新数据
    }

    public void sendRedTxt(String formlistpassword, String red_id, String nick_name) {
        try {
            // The chat type is set to group here, matching how the conversation was opened.
            EMMessage txtmessage = EMMessage.createTxtSendMessage("你收到一个秒啊红包", toChatUsername);
            txtmessage.setChatType(EMMessage.ChatType.GroupChat);
            // The red-packet details ride as a JSON attribute under NetConst.RED_KEY. If building
            // the JSON fails, the text is still sent, without the attribute.
            JSONObject object = new JSONObject();
            try {
                object.put(NetConst.RED_ID, red_id);
                object.put(NetConst.RED_NOTE, formlistpassword);
                object.put(NetConst.RED_HEAD, nick_name);
                String RED_KEY = NetConst.RED_KEY;
                txtmessage.setAttribute(RED_KEY, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMessage(txtmessage);
        } catch (Exception e) {
            ToastUtils.showLong(getApplicationContext(), e.toString());
        }
    }

    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                // msg.what picks one of the four frames. An index outside 0 to 3 throws and is
                // only printed.
                micImage.setImageDrawable(micImages[msg.what]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 触摸record按钮监听
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true from ACTION_DOWN keeps this listener receiving the MOVE and UP events
            // of the same gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!InputUtil.checkSDCard()) {
                        Toast.makeText(OrdinaryChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    try {
                        v.setPressed(true);// 背景
                        // Any playing voice message is stopped before recording starts, so
                        // playback and recording never overlap.
                        wakeLock.acquire();// 屏幕常亮
                        if (EaseChatRowVoicePlayClickListener.isPlaying && EaseChatRowVoicePlayClickListener.currentPlayListener != null) {
                            EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
                        }
                        // 显示录音文字窗口
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        File voicePath = PathUtil.getInstance().getVoicePath();
                        // The SDK voice directory is created if missing before recording starts.
                        if (!voicePath.exists()) {
                            voicePath.mkdirs();
                        }
                        voiceRecorder.startRecording(null, toChatUsername, OrdinaryChatActivity.this.getApplicationContext());

                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a failed start, the pressed state, wake lock, recorder and hint are
                        // all undone.
                        v.setPressed(false);
                        if (wakeLock.isHeld())
                            wakeLock.release();
                        if (voiceRecorder != null)
                            voiceRecorder.discardRecording();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Toast.makeText(OrdinaryChatActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // A negative y means the finger has moved above the button's top edge. The
                    // hint then switches to release-to-cancel.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_hint_text_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    // Releasing above the button discards the recording. Releasing anywhere else
                    // stops it and tries to send.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();

                    } else {
                        // stop recording and send voice file
                        try {
                            int length;
                            if (!InputUtil.checkSDCard()) {
                                Toast.makeText(OrdinaryChatActivity.this,
                                        "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                            } else {
                                length = voiceRecorder.stopRecoding();
                                // Only lengths from 1 to 60 are sent; 0 or less and over 60 each
                                // get their own toast. Example: a length of 61 is stopped and not
                                // sent.
                                if (length <= 60) {
                                    if (length > 0) {
                                        sendVoiceMessage(voiceRecorder.getVoiceFilePath(),
                                                length);
                                    } else {
                                        ToastUtils.showShort(OrdinaryChatActivity.this, "录音长度不能为0");
                                    }
                                } else {
                                    ToastUtils.showShort(OrdinaryChatActivity.this, "不能超过60秒");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong(OrdinaryChatActivity.this, "录音时间太短");
                        }

                    }
                    return true;
                default:
                    // Any other action, such as a cancel, discards the recording and hides the
                    // hint.
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();
                    return false;
            }
        }
    }

    /**
     * Called on back, on list touch and in onPause. Each step checks state first, so repeated
     * calls do nothing extra. A recording in progress is discarded, not sent.
     */
    void releaseResources() {
        if (wakeLock.isHeld())
            wakeLock.release();
        if (EaseChatRowVoicePlayClickListener.isPlaying && EaseChatRowVoicePlayClickListener.currentPlayListener != null) {
            // 停止语音播放
            EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }

        try {
            // 停止录音
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
