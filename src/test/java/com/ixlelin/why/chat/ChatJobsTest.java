/*
 * Drives the chat screens end to end under Robolectric, the way a user would: it taps rows and
 * buttons, feeds back activity results and touch events, and waits on adapters until the expected
 * rows appear. Before each test, startService builds and creates HXChatService. Every screen a
 * test opens goes through open, so that closeScreens can pause, stop and destroy it afterwards,
 * and the service is destroyed last. Messages from the other side are injected either with
 * Chat.send on the server or with the chat manager's deliverIncoming, and the open screens must
 * then show them without further prompting. clickText and findText locate a control by its visible
 * text.
 */
package com.ixlelin.why.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.PathUtil;
import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.server.Chat;
import com.ixlelin.why.ui.activity.chat.ChatActivity;
import com.ixlelin.why.ui.activity.chat.EnterEditSmallPicture;
import com.ixlelin.why.ui.activity.chat.HXChatService;
import com.ixlelin.why.ui.activity.chat.MessageActivity;
import com.ixlelin.why.ui.activity.chat.NotifyActivity;
import com.ixlelin.why.ui.activity.customerchat.OrdinaryChatActivity;
import com.ixlelin.why.ui.adapter.ChatListAdapter;
import com.ixlelin.why.ui.model.ChatListModel;
import com.ixlelin.why.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat jobs as a user does them: a chat picked on the messages screen with text, emoticons,
 * a picture and a voice message both ways; the customer-service chat; the notices with paging;
 * an incoming message raising the notification through the chat service.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Every controller made by open, in opening order; closeScreens walks this list so that no
     * activity outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The chat service for the current test. It is only taken through create, not started with a
     * command, and closeScreens destroys it after all the screens.
     */
    private ServiceController<HXChatService> service;

    @Before
    public void startService() {
        // Server.get() runs before the service is built, so whatever it prepares already exists
        // when HXChatService.onCreate runs.
        Server.get();
        service = Robolectric.buildService(HXChatService.class).create();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Each screen goes through the full pause, stop, destroy sequence, so its own teardown
            // code runs rather than the activity being dropped half-open.
            screen.pause().stop().destroy();
        }
        service.destroy();
    }

    /**
     * Builds the activity with the given intent (null for none), takes it through setup to a
     * resumed screen, and records it for teardown.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    @Test
    public void chatPickedOnMessagesScreenExchangesTextEmoticonPictureAndVoice() throws Exception {
        // The issuer sends one text before the user logs in, so the messages screen finds it
        // waiting as unread. The user gets 10 seconds of chat time with the issuer, and the last
        // assertion expects 5 of them to be used.
        Map<String, Object> issuer = Chats.newIssuer("海景房");
        Map<String, Object> me = Chats.newUser();
        me.put("miaochatAlertFlag", "0");
        Chats.giveTime(me, issuer, 10);
        Chat.send(Chats.tel(issuer), Chats.tel(me), "txt", "欢迎来聊", 0);
        Chats.loginApp(me);

        ActivityController<MessageActivity> messagesScreen = open(MessageActivity.class, null);
        MessageActivity messages = messagesScreen.get();
        ListView chats = messages.findViewById(R.id.message_chat_list);
        // The one conversation is loaded after the screen opens, so the list size is awaited
        // before row 0 is read.
        Chats.waitFor(() -> messages.getList().size() == 1);
        View row = Chats.row(messages, chats, 0);
        assertEquals("海景房", Chats.text(row, R.id.person_name));
        assertEquals("1", Chats.text(row, R.id.chat_unread));
        // chat_linear is clicked directly rather than through the list, so its height is checked
        // first to show that the row was really laid out.
        assertTrue(row.findViewById(R.id.chat_linear).getHeight() > 0);
        row.findViewById(R.id.chat_linear).performClick();
        // The click only records the ChatActivity intent; the test then opens that same intent
        // itself.
        Intent intent = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ChatActivity> chatScreen = open(ChatActivity.class, intent);
        ChatActivity chat = chatScreen.get();
        ListView list = chat.findViewById(R.id.list);
        ChatListAdapter adapter = (ChatListAdapter) list.getAdapter();
        Chats.waitFor(() -> adapter.getCount() == 1);
        // The issuer's message stays locked until the user pays a second to open it.
        View first = Chats.row(chat, list, 0);
        assertEquals("", Chats.text(first, R.id.tv_chatcontent));
        first.findViewById(R.id.tv_chatcontent).performClick();
        // A message that has been opened reaches status 2 in the adapter. Its text appears in the
        // row only after that, which is why the row is fetched again.
        Chats.waitFor(() -> adapter.getItem(0).getMiaochatStatus() == 2);
        assertEquals("欢迎来聊", Chats.text(Chats.row(chat, list, 0), R.id.tv_chatcontent));

        // Text with an emoticon from the panel.
        chat.findViewById(R.id.emoticons).performClick();
        // The emoticon panel is shown through posted work, so the main looper is drained before
        // the grid is used.
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = chat.findViewById(R.id.chat_edit_input);
        input.setText("好的");
        Chats.layout(chat);
        GridView faces = chat.findViewById(R.id.chat_gridview);
        // The first face appends its code after the typed text, giving 好的[e_1]. Sending adds that
        // text as row 1 and empties the input.
        faces.performItemClick(null, 0, 0);
        assertEquals("好的[e_1]", input.getText().toString());
        chat.findViewById(R.id.btn_send).performClick();
        Chats.waitFor(() -> adapter.getCount() == 2);
        assertEquals("好的[e_1]", adapter.getItem(1).getMiaochatContent());
        assertEquals("", input.getText().toString());

        // A picture from the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.btn_picture).performClick();
        // The picture button starts EnterEditSmallPicture for a result. The picker is opened only
        // to check that it builds its grid, and its answer is then handed back through
        // callOnActivityResult.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(EnterEditSmallPicture.class.getName(), pick.getComponent().getClassName());
        assertTrue(open(EnterEditSmallPicture.class, pick).get().findViewById(R.id.child_grid) instanceof GridView);
        // A real 40×30 PNG is written to the cache directory so that the upload has an actual file
        // to read.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        HashMap<String, String> selected = new HashMap<>();
        selected.put("0", picture.getPath());
        // The selection returns under selectmap as a map from position to file path; position "0"
        // holds the one picture.
        shadowOf(chat).callOnActivityResult(ChatActivity.REQUEST_CODE_LOCAL, Activity.RESULT_OK, new Intent().putExtra("selectmap", selected));
        Chats.waitFor(() -> adapter.getCount() == 3);
        ChatListModel.LISTBean sentPicture = adapter.getItem(2);
        assertEquals("img", sentPicture.getMsgType());
        assertTrue(sentPicture.getMiaochatContent().startsWith(NetConst.img_url));
        // The content is the image base URL plus a name, and that name must be a key in the
        // server's stored files, which shows that the upload reached the server.
        assertTrue(Server.get().files.containsKey(sentPicture.getMiaochatContent().substring(NetConst.img_url.length())));

        // A voice message: the talk button held for a second (the device's storage is mounted).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        View talk = chat.findViewById(R.id.btn_press_to_speak);
        // Pressing the talk button starts a recording. Each clip it created in the voice folder is
        // then given a few bytes of content.
        talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (File clip : PathUtil.getInstance().getVoicePath().listFiles()) {
            try (FileOutputStream out = new FileOutputStream(clip)) {
                out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
            }
        }
        // Holding the button for 1.1 seconds makes the clip at least one second long, so its
        // speech length is 1. The release sends it as row 3 with an .amr name.
        Thread.sleep(1100);
        talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        Chats.waitFor(() -> adapter.getCount() == 4);
        assertEquals("audio", adapter.getItem(3).getMsgType());
        assertEquals(1, adapter.getItem(3).getSpeechLength());
        assertTrue(adapter.getItem(3).getMiaochatContent().endsWith(".amr"));

        // The issuer answers with text, a picture and a voice message; they arrive locked.
        Chat.send(Chats.tel(issuer), Chats.tel(me), "txt", "收到[e_2]", 0);
        Chat.send(Chats.tel(issuer), Chats.tel(me), "img", sentPicture.getMiaochatContent(), 0);
        Chat.send(Chats.tel(issuer), Chats.tel(me), "audio", adapter.getItem(3).getMiaochatContent(), 1);
        // The three answers become rows 4 to 6. The text arrives locked with status 1, and the
        // picture and voice reuse the URLs that the user sent.
        Chats.waitFor(() -> adapter.getCount() == 7);
        assertEquals("收到[e_2]", adapter.getItem(4).getMiaochatContent());
        assertEquals(1, adapter.getItem(4).getMiaochatStatus());
        assertEquals(sentPicture.getMiaochatContent(), adapter.getItem(5).getMiaochatContent());
        assertEquals(adapter.getItem(3).getMiaochatContent(), adapter.getItem(6).getMiaochatContent());
        // the locked picture shows the tip to pay for it
        ImageView locked = Chats.row(chat, list, 5).findViewById(R.id.iv_sendPicture);
        // The locked picture's drawable loads after the row is shown, so it is awaited instead of
        // read at once.
        Chats.waitFor(() -> locked.getDrawable() != null);
        Chats.row(chat, list, 4).findViewById(R.id.tv_chatcontent).performClick();
        Chats.waitFor(() -> adapter.getItem(4).getMiaochatStatus() == 2);
        // One second to open the first message, three to send, one to open the answer.
        assertEquals(5, Chats.time(me, issuer));
    }

    @Test
    public void customerServiceChat() {
        // loginApp returns the map of the user it logged in.
        Map<String, Object> me = Chats.loginApp(Chats.newUser());
        // A new user on this device has no customer-service history yet.
        EMClient.getInstance().chatManager().deleteConversation("customer", true);
        ActivityController<OrdinaryChatActivity> screen = open(OrdinaryChatActivity.class,
                new Intent().putExtra("userId", "customer").putExtra("name", "客服"));
        OrdinaryChatActivity chat = screen.get();
        ListView list = chat.findViewById(R.id.list);
        EditText input = chat.findViewById(R.id.chat_edit_input);
        input.setText("怎么充值?");
        // The sent question becomes the only row of the list.
        chat.findViewById(R.id.btn_send).performClick();
        Chats.waitFor(() -> list.getAdapter().getCount() == 1);

        // The reply is built as a received text from customer to the current user and handed to
        // the chat manager as if it had just arrived.
        EMMessage answer = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        answer.setFrom("customer");
        answer.setTo(EMClient.getInstance().getCurrentUser());
        answer.addBody(new EMTextMessageBody("在我的页面点充值"));
        EMClient.getInstance().chatManager().deliverIncoming(answer);
        Chats.waitFor(() -> list.getAdapter().getCount() == 2);
        EMMessage shown = (EMMessage) list.getAdapter().getItem(1);
        assertEquals("在我的页面点充值", ((EMTextMessageBody) shown.getBody()).getMessage());
        // With the conversation open on screen, the reply leaves the conversation's unread count
        // at 0.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("customer", null, false).getUnreadMsgCount());
    }

    @Test
    public void noticesPageByTen() {
        Map<String, Object> me = Chats.newUser();
        // Twelve notices for the user make one full page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) {
            Chat.publishNotice(Chats.tel(me), "1", "通知" + i, "内容" + i, "http://localhost:8089/html/n" + i + ".html", "", "");
        }
        Chats.loginApp(me);
        // The stored notice count for this user is set to 3 before the messages screen reads it.
        // Opening the notices then resets it to 0.
        PrefsUtils.INSTANCE.putInt("JpushNum" + me.get("userId"), 3);

        ActivityController<MessageActivity> messagesScreen = open(MessageActivity.class, null);
        MessageActivity messages = messagesScreen.get();
        assertEquals("3", Chats.text(messages.getWindow().getDecorView(), R.id.message_notify_unread));
        messages.findViewById(R.id.message_notify).performClick();
        Intent intent = shadowOf(messages).getNextStartedActivity();
        assertEquals(NotifyActivity.class.getName(), intent.getComponent().getClassName());

        NotifyActivity notices = open(NotifyActivity.class, intent).get();
        ListView list = notices.findViewById(R.id.content_view);
        // The list holds two rows besides the notices, so a first page of ten gives 12. Row 1 is
        // the newest notice, 通知12.
        Chats.waitFor(() -> list.getAdapter().getCount() == 10 + 2);
        assertEquals("通知12", Chats.text(Chats.row(notices, list, 1), R.id.notify_text));
        assertEquals(0, PrefsUtils.INSTANCE.getInt("JpushNum" + me.get("userId"), -1));

        clickText(notices, "加载更多");
        // Loading more brings in the last two, making 12 + 2 rows with the oldest, 通知1, at
        // position 12. A third load finds nothing: it shows the end toast and leaves the count
        // unchanged.
        Chats.waitFor(() -> list.getAdapter().getCount() == 12 + 2);
        assertEquals("通知1", Chats.text(Chats.row(notices, list, 12), R.id.notify_text));
        clickText(notices, "加载更多");
        Chats.waitFor(() -> "到底啦~".equals(Chats.toast()));
        assertEquals(12 + 2, list.getAdapter().getCount());
    }

    @Test
    public void incomingCustomerMessageRaisesNotificationAndBadge() {
        Badge.installLauncher();
        Map<String, Object> me = Chats.loginApp(Chats.newUser());
        // The stored count starts at 2, so one incoming message should raise the launcher badge to
        // 3.
        PrefsUtils.INSTANCE.putInt("JpushNum" + me.get("userId"), 2);
        EMClient.getInstance().chatManager().deleteConversation("customer", true);

        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("customer");
        message.setTo(EMClient.getInstance().getCurrentUser());
        message.addBody(new EMTextMessageBody("您的提现已到账"));
        // No chat screen is open here, so the notification with id 1 and the badge read below come
        // from the service side.
        EMClient.getInstance().chatManager().deliverIncoming(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("收到一条消息", String.valueOf(notification.tickerText));
        assertEquals(3, Badge.count());
    }

    /**
     * Fails the test with an AssertionError when no view shows the text. Otherwise it clicks the
     * first match after Chats.layout has run on the screen.
     */
    private static void clickText(Activity activity, String text) {
        Chats.layout(activity);
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on the screen");
        }
        view.performClick();
    }

    /**
     * Searches depth-first, the view itself before its children and the children in index order,
     * and returns the first TextView whose text equals the argument, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
