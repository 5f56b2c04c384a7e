/*
 * A chat screen for one other user. It loads paged chat history into a list adapter and sends
 * text, photos and recorded voice clips. It also switches the bottom bar between text, voice,
 * emoji and extra-action panels. Text goes straight to sendFile; images are compressed and audio
 * is sent as is, both through the upload request in upFile. Camera, gallery and microphone actions
 * first pass a runtime permission request, whose request code routes the grant back through
 * onSucceed. The static fields isRunning, toChatUsername and handler carry this screen's state to
 * other code, and the lifecycle methods set and clear them.
 */
package com.ixlelin.why.ui.activity.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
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

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.permission.AndPermission;
import com.ixlelin.why.permission.PermissionListener;
import com.ixlelin.why.ui.adapter.ChatListAdapter;
import com.ixlelin.why.utils.BitmapUtil;
import com.ixlelin.why.utils.CacheFileUtil;
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.InputUtil;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.chat.EaseVoiceRecorder;
import com.ixlelin.why.widget.chat.ExpandGridView;
import com.ixlelin.why.widget.chat.ExpressionAdapter;
import com.ixlelin.why.widget.chat.ExpressionPagerAdapter;
import com.ixlelin.why.widget.chat.FileUtils;
import com.ixlelin.why.widget.compressor.Compressor;
import com.ixlelin.why.widget.dialog.ChatDetailDialog;
import com.ixlelin.why.widget.dialog.CustomDialog;
import com.ixlelin.why.widget.keyboard.InputManagerHelper;
import com.ixlelin.why.widget.keyboard.KeyboardListenLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements PermissionListener so that AndPermission, given this object in
 * onRequestPermissionsResult, reports each result back through onSucceed or onFailed.
 */
public class ChatActivity extends BaseActivity implements PermissionListener {
    /**
     * Passed to startActivityForResult by openCamera and matched in onActivityResult, where a
     * match means the photo is at capturePath.
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    /**
     * Used for the local picture picker started from onSucceed; its result holds a "selectmap" of
     * chosen file paths.
     */
    public static final int REQUEST_CODE_LOCAL = 2;
    /**
     * Set to the userId extra in initData and reset to an empty string in onDestroy, so other code
     * can tell which conversation, if any, is open.
     */
    public static String toChatUsername = "";
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.chat_swipe_layout)
    SwipeRefreshLayout chatSwipeLayout;
    @Bind(R.id.btn_set_mode_voice)
    ImageView btnSetModeVoice;
    @Bind(R.id.chat_edit_input)
    EditText chatEditInput;
    @Bind(R.id.btn_set_mode_keyboard)
    ImageView btnSetModeKeyboard;
    @Bind(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @Bind(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;
    @Bind(R.id.btn_more)
    ImageView btnMore;
    @Bind(R.id.emoticons)
    ImageView emoticons;
    @Bind(R.id.set_mode_keyboard)
    ImageView setModeKeyboard;
    @Bind(R.id.vPager)
    ViewPager vPager;
    @Bind(R.id.ll_face_container)
    LinearLayout llFaceContainer;
    @Bind(R.id.other)
    LinearLayout other;
    @Bind(R.id.ll_btn_container)
    LinearLayout llBtnContainer;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.recording_container)
    RelativeLayout recordingContainer;
    @Bind(R.id.mic_image)
    ImageView micImage;
    @Bind(R.id.recording_hint)
    TextView recordingHint;
    @Bind(R.id.chat_bottom_lin)
 LinearLayout chatBottomLin;
    @Bind(R.id.chat_relative_layout)
    KeyboardListenLayout chatRelativeLayout;
    /**
     * True between initData/onResume and onPause/onDestroy, so it reflects whether this screen is
     * in the foreground.
     */
    public static boolean isRunning = false;
    public static int update_look_new = 1;
    public static int update_accept_new = 2;
    /**
     * openCamera appends the file name directly to this string, so it must end with a path
     * separator for the photo to land inside the directory.
     */
    private String picPath = CacheFileUtil.carmePaht;
    /**
     * Holds the photo path from openCamera until the camera returns; it is saved and restored with
     * the instance state because the activity may be recreated while the camera app is in front.
     */
    private String capturePath = null;
    /**
     * Holds the 41 emoji names e_1 to e_41 built by initSmail, later split across three grid
     * pages.
     */
    private List<String> reslist;
    String userId;
    private String ourId;
    String mImg;
    /**
     * Parsed from the login model; 0 selects the prepaid branch in sendFile and any other value
     * the free branch. It stays 0 when no login model is present.
     */
    int issuerFlag;
    String name;
    int currentPage = 1;
    /**
     * Sent as the page size with every history request, so each page asks for 20 records.
     */
    int pageSize = 20;
    boolean haveMoreData = true;
    ChatListAdapter mAdapter;
    /**
     * Created at the end of initData and set to null in onDestroy, so code outside this class must
     * check for null before posting to it.
     */
    public static Handler handler;
    String voiceName;
    /**
     * Set when the press starts and used in the voice file name, which keeps each recording's file
     * distinct.
     */
    private long startVoiceT;
    private EaseVoiceRecorder voiceRecorder;
    /**
     * Acquired when a voice press starts and released on finger up, on a failed start and in
     * releaseResources.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * The four recording animation frames loaded in initData.
     */
    Drawable[] micImages;

    /**
     * Given to the EaseVoiceRecorder constructor in initData.
     */
    @SuppressLint("HandlerLeak")
    private Handler micImageHandler = new MicImageHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chating;
    }

    @Override
    protected void initData() {
        InputManagerHelper.attachToActivity(this).bind(chatRelativeLayout, chatBottomLin).offset(0);
        isRunning = true;
        // Both the login model and its object are checked first; if either is missing, issuerFlag
        // keeps 0 and ourId stays null, which then appears in voice file names.
        if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
            issuerFlag = Integer.parseInt(MyApplication.getInstance().getLoginModel().getOBJECT().getIssuerFlag());
            ourId = MyApplication.getInstance().getLoginModel().getOBJECT().getUserId();
        }

        // The userId, name and img extras are required in practice: name is read without a null
        // check below, and userId is used for history and sending.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            name = getIntent().getStringExtra("name");
            mImg = getIntent().getStringExtra("img");
            toChatUsername = userId;
        }

        // Cuts the shown name at the first ASCII or full-width opening parenthesis, so "abc(123)"
        // shows "abc"; a name without either is shown whole.
        if (name.contains("(")) {
            mName.setText(name.substring(0, name.indexOf("(")));
        } else if (name.contains("（")) {
            mName.setText(name.substring(0, name.indexOf("（")));
        } else {
            mName.setText(name);
        }

        micImages = new Drawable[]{getResources().getDrawable(R.mipmap.record_animate_01), getResources().getDrawable(R.mipmap.record_animate_02),
                getResources().getDrawable(R.mipmap.record_animate_03), getResources().getDrawable(R.mipmap.record_animate_04),};

        // The touch listener uses voiceRecorder and wakeLock, which are created just below; both
        // exist before any touch can arrive, since this all runs in one call.
        btnPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        voiceRecorder = new EaseVoiceRecorder(micImageHandler);
        // Keeps the screen on (dimmed) while a voice clip is being recorded.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        chatEditInput.setOnFocusChangeListener(new ChatEditFocusListener(this));
        chatEditInput.setOnClickListener(new ChatEditClickListener(this));
        chatEditInput.addTextChangedListener(new ChatEditTextWatcher(this));
        chatEditInput.setOnKeyListener(new ChatEditKeyListener(this));
        // Builds the emoji pager; it must run before any grid item can be tapped because the grids
        // read reslist.
        initSmail();

        chatSwipeLayout.setColorSchemeResources(R.color.blue,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        list.setOnTouchListener(new ListTouchListener(this));
        // The adapter gets the peer's id, name and avatar plus our issuerFlag, so it can lay out
        // both sides of the conversation.
        mAdapter = new ChatListAdapter(this, userId, list, issuerFlag, name, mImg);
        list.setAdapter(mAdapter);
        //获取聊天记录
        getChatList(1);
        // The first history page is requested just above; pulling down to refresh is handled by
        // RefreshListener.
        chatSwipeLayout.setOnRefreshListener(new RefreshListener(this));
        // Created last, after the adapter and list exist, so any message posted to the static
        // handler finds a fully set-up screen.
        handler = new ChatHandler(this);
    }

    /**
     * Builds three emoji pages from 41 names: page 1 gets e_1 to e_20, page 2 gets e_21 to e_40,
     * and page 3 gets only e_41. Each page also ends with a delete key.
     */
    private void initSmail() {
        reslist = getExpressionRes(41);
        List<View> views = new ArrayList<>();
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

    /**
     * Only the resource ids listed in the annotation reach this handler. The switch routes by the
     * clicked view's id, and an id with no case falls through to default and does nothing.
     */
    @OnClick({2131624080, 2131624191, 2131624428, 2131624426, 2131624427, 2131624434, 2131624433, 2131624431,
            2131624432, 2131624438, 2131624437})
    public void onClick(View view) {
        switch (view.getId()) {
            // Removes this activity from ActivityManager, stops any recording or playback, and
            // hides the keyboard.
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                releaseResources();
                hideInput();
                break;
            case R.id.xuzhi:
                new ChatDetailDialog.Builder(this).create().show();
                break;
            // Switching to voice mode waits for the RECORD_AUDIO grant; the actual layout change
            // happens in onSucceed for request code 102.
            case R.id.btn_set_mode_voice:
                //语音
                requestAudioPermission();
                break;
            // Returns to text mode, showing the send button only when the input already holds text
            // and the more button otherwise. It also closes both the emoji and action panels.
            case R.id.btn_set_mode_keyboard:
                //显示文字输入
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                chatEditInput.requestFocus();
                //如果编辑文字为空
                if (StringUtils.isEmpty(chatEditInput.getText())) {
                    btnSend.setVisibility(View.GONE);
                    btnMore.setVisibility(View.VISIBLE);
                } else {
                    btnSend.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.GONE);

                }
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                other.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                break;
            // Shows the emoji pager in place of the keyboard and swaps the emoji icon for the
            // keyboard icon so the next tap can switch back.
            case R.id.emoticons:
                hideInput();
                llFaceContainer.setVisibility(View.VISIBLE);
                other.setVisibility(View.VISIBLE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.GONE);
                setModeKeyboard.setVisibility(View.VISIBLE);
                break;
            // Brings back the soft keyboard, keeps the outer panel visible but hides both inner
            // panels, and swaps the icons back.
            case R.id.set_mode_keyboard:
                //显示输入
                InputUtil.showSoftInput(this, setModeKeyboard);
                chatEditInput.requestFocus();
                other.setVisibility(View.VISIBLE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);
                emoticons.setVisibility(View.VISIBLE);
                setModeKeyboard.setVisibility(View.GONE);
                break;
            // With text in the input this acts like returning to the keyboard with send shown.
            // With an empty input it hides the keyboard and opens the action panel.
            case R.id.btn_more:
                //更多
                btnSetModeVoice.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(chatEditInput.getText())) {
                    chatEditInput.requestFocus();
                    InputUtil.showSoftInput(this, btnMore);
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
            // Whitespace-only input is rejected: "   " trims to length 0 and shows a toast.
            // Otherwise the text is sent as type "txt" with voice time 0.
            case R.id.btn_send:
                //发送按钮
                String content = chatEditInput.getText().toString();
                if (content.trim().length() > 0) {
                    sendFile(content, "txt", 0); //发送文字
                } else {
                    ToastUtils.showShort(this, "发送内容不能为空");
                }
                hideInput();
                break;
            // The picture picker opens only after storage permissions are granted (request code
            // 101).
            case R.id.btn_picture:
                //相册
                requestSdPermission();
                break;
            // The camera opens only after the camera permission is granted (request code 100).
            case R.id.btn_take_picture:
                //拍照
                requestCameraPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the static state so other code no longer sees an open chat or a live handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
        toChatUsername = "";
        handler = null;
        setResult(RESULT_OK);
    }

    /**
     * Stops recording, playback and the wake lock whenever the screen leaves the foreground, so
     * nothing keeps running behind another app.
     */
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
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo path across recreation, since the camera result only signals
        // success and the path is read from this field.
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the bundle has no entry, the current value is kept as the default.
        capturePath = savedInstanceState.getString("capturePath", capturePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored.
        if (resultCode == RESULT_OK) {
            // The camera was told to write to capturePath, so the intent data is not read here; a
            // null or empty path skips the upload.
            if (requestCode == REQUEST_CODE_CAMERA) { // capture new image
                if (capturePath != null && !capturePath.equals("")) {
                    uploadFile(capturePath, "img", 0);
                    hideInput();
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                // The picker returns a serialized map whose values are file paths. A missing
                // intent or extras returns early, and any failure while reading or processing it
                // is printed and otherwise ignored.
                if (data == null || data.getExtras() == null) {
                    return;
                }
                try {
                    HashMap<String, String> map = (HashMap<String, String>) data.getExtras().getSerializable("selectmap");
                    Set<Map.Entry<String, String>> entrys = map.entrySet();
                    for (Map.Entry<String, String> entry : entrys) {
                        String filePath = entry.getValue();
                        // Each picked image is resized and saved under the same path, and that
                        // path is then compressed and uploaded as "img".
                        BitmapUtil.saveMyBitmap(filePath, BitmapUtil.resizeImage2(filePath));
                        uploadFile(filePath, "img", 0);
                        hideInput();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 发送消息到服务器
     *
     * @param content   内容
     * @param type      发送类型
     * @param voiceTime 语音时长
     */
    final void sendFile(final String content, final String type, final int voiceTime) {
        // Only a user whose issuerFlag is 0 goes through the prepaid prompt logic; anyone else
        // sends at once and the reply is handled by SendChatFreeSubscriber.
        if (issuerFlag == 0) {
            // The one-time prompt is keyed by "isShowPaySend" plus the stored userId. The key is
            // set to 1 before the dialog shows, so the prompt appears once per user even if
            // cancelled. With alert flag "2" the next send finds the key at 1, fails the "1" check
            // below, and sends directly.
            if (PrefsUtils.INSTANCE.getInt("isShowPaySend" + PrefsUtils.INSTANCE.get("userId", ""), 0) == 0
                    && "2".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
                PrefsUtils.INSTANCE.putInt("isShowPaySend" + PrefsUtils.INSTANCE.get("userId", ""), 1);
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("您本次发消息需要预付1秒\n该提醒仅首次出现,您可以前往设置里查看");
                builder.setRelationShip(false);
                builder.setPositiveButton("确认支付", new PayConfirmListener(this, content, type, voiceTime));
                builder.setNegativeButton("取消", new PayCancelListener(this));
                builder.create().show();
            } else if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag())) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("您本次发消息需要预付1秒");
                builder.setRelationShip(false);
                builder.setPositiveButton("确认支付", new PayOnlyConfirmListener(this, content, type, voiceTime));
                builder.setNegativeButton("取消", new PayOnlyCancelListener(this));
                builder.create().show();
            } else {
                // The current time in milliseconds goes as a string with each message, along with
                // the peer id, content, type and voice time.
                addSubscription(RequestNormalService.normalApi.sendChat(userId, System.currentTimeMillis() + "", content, type, voiceTime),
                        new SendChatSubscriber(this, type, voiceTime, content));
            }
        } else {
            addSubscription(RequestNormalService.normalApi.sendChat(userId, System.currentTimeMillis() + "", content, type, voiceTime),
                    new SendChatFreeSubscriber(this, type, voiceTime, content));
        }
    }

    /**
     * 上传图片语音发送
     *
     * @param path      上传的文件地址
     * @param type      上传的文件类型
     * @param voiceTime 语音文件时长 发送图标或者文字不传
     */
    public void uploadFile(String path, final String type, final int voiceTime) {
        // Images are compressed on an io thread and handled on the main thread. CompressSubscriber
        // gets the compressed result and CompressErrorSubscriber keeps the original file for the
        // failure case. Audio is uploaded directly under operation code "13", and any other type
        // does nothing.
        final File file = new File(path);
        if ("img".equals(type)) {
            Compressor.getDefault(this)
                    .compressToFileAsObservable(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompressSubscriber(this, type, voiceTime), new CompressErrorSubscriber(this, type, voiceTime, file));
        } else if ("audio".equals(type)) {
            //发送语音
            upFile(type, voiceTime, "13", file);
        }
    }

    /**
     * 上传文件的请求
     *
     * @param fileType  发送的类型
     * @param voiceTime 语音时间
     * @param code      操作名
     * @param file      文件
     */
    final void upFile(final String fileType, final int voiceTime, String code, final File file) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // MultipartBody.Part  和后端约定好Key
        MultipartBody.Part body = MultipartBody.Part.createFormData("userFile", file.getName(), requestFile);
        // The file is sent as multipart field "userFile" with its own file name. UploadSubscriber
        // receives the response together with the type and voice time needed to follow up.
        addSubscription(RequestNormalService.normalApi.headImgRequest(code, body), new UploadSubscriber(this, fileType, voiceTime));
    }

    /**
     * 初始化图片
     *
     * @param page 表情资源的个数
     * @return 资源的名字
     */
    public List<String> getExpressionRes(int page) {
        // The argument is a count, not a page: 3 yields e_1, e_2, e_3, and 0 or less yields an
        // empty list.
        List<String> reslist = new ArrayList<>();
        for (int x = 1; x <= page; x++) {
            String filename = "e_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    /**
     * 初始化表情界面
     */
    private View getGridChildView(int i) {
        // For i of 1 or 2, reslist needs at least 20 or 40 entries, since subList throws
        // otherwise. Any i outside 1 to 3 gives a grid holding only the delete key.
        View view = View.inflate(this, R.layout.chat_facegridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.chat_gridview);
        List<String> list = new ArrayList<>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(reslist.subList(20, 40));
        } else if (i == 3) {
            list.addAll(reslist.subList(40, reslist.size()));
        }
        //添加一个退格符
        list.add("delete_expression");
        // Each grid gets its own adapter, and the click listener holds that adapter so a tapped
        // position maps to the name on this page.
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));
        return view;
    }

    /**
     * 请求相机权限
     */
    @TargetApi(23)
    private void requestCameraPermission() {
        // Request codes 100, 101 and 102 are how onSucceed tells camera, storage and audio grants
        // apart.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .send();
    }

    /**
     * 请求sd卡权限
     */
    @TargetApi(23)
    private void requestSdPermission() {
        AndPermission.with(this)
                .requestCode(101)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .send();
    }

    /**
     * 请求录音权限
     */
    @TargetApi(23)
    private void requestAudioPermission() {
        AndPermission.with(this)
                .requestCode(102)
                .permission(Manifest.permission.RECORD_AUDIO)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to AndPermission, which calls back onSucceed or onFailed on this
        // listener.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    /**
     * 获得聊天记录集合
     *
     * @param page 页码
     */
    final void getChatList(int page) {
        // Page and page size go as strings, so the first call sends "1" and "20";
        // ChatListSubscriber handles the records.
        addSubscription(RequestNormalService.normalApi.getChatRecordList(page + "", pageSize + "", userId), new ChatListSubscriber(ChatActivity.this));
    }

    @Override
    public void onSucceed(int requestCode) {
        // 100 opens the camera, 101 opens the picker for a single picture, and 102 switches the
        // bar to voice mode.
        if (requestCode == 100) {
            openCamera();
        } else if (requestCode == 101) {
            // The picker is limited to one image; its result comes back under REQUEST_CODE_LOCAL
            // with the chosen paths.
            startActivityForResult(new Intent(this,
                    EnterEditSmallPicture.class).putExtra("total", 1), REQUEST_CODE_LOCAL);
        } else if (requestCode == 102) {
            //语音权限
            hideInput();
            // Hides text entry and both panels and shows the hold-to-speak button. Send is hidden
            // and more is shown, since no text is being typed in this mode.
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
        // The requestCode is not checked. The camera rationale is tested first, then audio, and
        // when neither needs a rationale a dialog points the user to system settings.
        if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.CAMERA)) {
            ToastUtils.showShort(getApplicationContext(), "获取相机权限失败");
        } else if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.RECORD_AUDIO)) {
            ToastUtils.showShort(getApplicationContext(), "获取录音权限失败");
        } else {
            new android.app.AlertDialog.Builder(this)
                    .setTitle("友好提醒")
                    .setMessage("您已拒绝了相机权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权相机权限。！")
                    .setPositiveButton("知道了", new KnownListener(this)).show();
        }
    }

    /**
     * Gives a 14-digit timestamp down to the second, so two captures within the same second get
     * the same name.
     */
    public static String getFileName() {
        Date date = new Date();
        return DateUtils.dateFormat(date, "yyyyMMddHHmmss");
    }

    /**
     * Creates the picture directory if needed and records capturePath before launching, because
     * the camera writes to that file URI and onActivityResult reads the same field.
     */
    protected void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 根据日期和时间生成图片文件名,避免名字重复
        File file = new File(picPath); // 定义要将要拍摄得照片保存的文件夹
        if (!file.exists()) { // 如果文件夹不存在，就创建这个文件夹
            file.mkdirs();
        }
        String fileName = getFileName() + ".png";
        capturePath = picPath + fileName;
        // 指定照片存储位置为capturePath
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(capturePath)));
        // EXTRA_OUTPUT为intent的一个extra属性，属性值指定照片的存储位置
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The result arrives in onActivityResult with REQUEST_CODE_CAMERA.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 隐藏输入法
     */
    public void hideInput() {
        // Hides the keyboard only when it is showing, so calling this with the keyboard closed
        // does nothing.
        if (InputUtil.isShowSoftInput(this))
            InputUtil.hideSoftInput(ChatActivity.this, chatEditInput);
    }

    /**
     * 语音相关
     *
     */
    class PressToSpeakListen implements View.OnTouchListener {
        /**
         * Hold-to-speak gesture: pressing starts recording, dragging above the button's top edge
         * marks cancel, and releasing either discards the clip or uploads it when its length is
         * from 1 to 60. Any other action discards the clip.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false here leaves the gesture unconsumed, so no move or up events
                    // follow for this press.
                    if (!InputUtil.checkSDCard()) {
                        Toast.makeText(ChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        // The wake lock keeps the screen on during recording, and any voice
                        // message that is playing is stopped so it does not mix with the
                        // recording.
                        wakeLock.acquire();
                        // 暂停播放语音
                        if (ChatListAdapter.isPlay && ChatListAdapter.mMediaPlayer != null && ChatListAdapter.chatListAdapter != null) {
                            ChatListAdapter.chatListAdapter.stopPlayVoice(false);
                        }
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        startVoiceT = System.currentTimeMillis();
                        // The file is named from our user id and the start time, for example
                        // "<ourId>-<millis>.amr", and the same name is used when uploading.
                        voiceName = ourId + "-" + startVoiceT + ".amr";
                        voiceRecorder.startRecording(voiceName);
                    } catch (Exception e) {
                        // Undoes the partial start: the press state, the wake lock, any partial
                        // recording and the overlay. Returning false ends the gesture.
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld())
                            wakeLock.release();

                        if (voiceRecorder != null)
                            voiceRecorder.discardRecording();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Toast.makeText(ChatActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A negative y means the finger is above the top edge of the button, which is
                    // the cancel zone; moving back below restores the normal hint.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_hint_text_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    // Lifting inside the cancel zone throws the clip away instead of sending it.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();

                    } else {
                        // stop recording and send voice file
                        try {
                            if (!InputUtil.checkSDCard()) {
                                Toast.makeText(ChatActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            // Only lengths from 1 to 60 are uploaded: 61 gives the over-limit
                            // toast, and 0 or less gives the zero-length toast.
                            int length = voiceRecorder.stopRecoding();
                            if (length <= 60) {
                                if (length > 0) {
                                    // 确保 FileUtils 已初始化
                                    new FileUtils();
                                    // The upload path joins FileUtils.filePath with the same
                                    // voiceName given to startRecording.
                                    uploadFile(FileUtils.filePath + voiceName, "audio", length);
                                } else {
                                    ToastUtils.showShort(ChatActivity.this, "录音长度不能为0");
                                }
                            } else {
                                ToastUtils.showShort(ChatActivity.this, "不能超过60秒");
                            }
                        } catch (Exception e) {
                            // Any failure while stopping or uploading is reported to the user as a
                            // too-short recording.
                            e.printStackTrace();
                            ToastUtils.showLong(ChatActivity.this, "录音时间太短");
                        }

                    }
                    return true;
                default:
                    // Other actions, such as a cancelled gesture, hide the overlay and discard the
                    // recording.
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();
                    return false;
            }
        }
    }

    /**
     * Called from onPause and the back button to stop the wake lock, voice playback and an ongoing
     * recording. Everything runs inside one try block, so an exception is only printed.
     */
    void releaseResources() {
        try {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (ChatListAdapter.isPlay && ChatListAdapter.mMediaPlayer != null && ChatListAdapter.chatListAdapter != null) {
                ChatListAdapter.chatListAdapter.stopPlayVoice(false); // stop
            }
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
