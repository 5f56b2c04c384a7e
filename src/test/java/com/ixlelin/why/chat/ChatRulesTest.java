/*
 * Drives the chat screens under Robolectric against the test server to check who pays whom, in
 * seconds of an issuer's product, for sending and reading. Each test makes fresh accounts through
 * Chats and logs the app in as one of them. It then opens ChatActivity or MessageActivity with
 * controllers that are kept in a list so teardown can close them, and the chat service is created
 * before each test and destroyed after it. Sending is driven by typing into the input, clicking
 * send and answering the dialog by its button text. Each outcome is read back from the list
 * adapter, dialogs, toasts and the positions held on the server.
 */
package com.ixlelin.why.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Chat;
import com.ixlelin.why.ui.activity.chat.ChatActivity;
import com.ixlelin.why.ui.activity.chat.HXChatService;
import com.ixlelin.why.ui.activity.chat.MessageActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.adapter.ChatListAdapter;
import com.ixlelin.why.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rules the chat jobs rest on: a user pays the issuer a second of its time to send and to
 * read, is asked first as the alert setting says, and is offered to buy time when none is left;
 * issuers chat free and read on sight; the reading marks and unread counts; the badge count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {
    /**
     * Every activity controller a test opens, in opening order; closeScreens pauses, stops and
     * destroys each one so no screen outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The chat service built before each test, kept so closeScreens can destroy it once the
     * screens are gone.
     */
    private ServiceController<HXChatService> service;

    /**
     * Runs before each test: the server is obtained first, then HXChatService is built and its
     * onCreate run; teardown undoes this in reverse.
     */
    @Before
    public void startService() {
        Server.get();
        service = Robolectric.buildService(HXChatService.class).create();
    }

    @After
    public void closeScreens() {
        // Screens are closed before the service is destroyed, the reverse of the order in which
        // setup and the test opened them.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        service.destroy();
    }

    /**
     * Opens a chat with the given account: its userId goes in as the extra, the title is built
     * from the name, and the picture extra is empty. setup() runs create, start and resume, and
     * the controller is recorded for teardown.
     */
    private ChatActivity openChat(Map<String, Object> with, String name) {
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("userId", (String) with.get("userId")).putExtra("name", name).putExtra("img", "")).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * The chat list's adapter; its count is the number of messages the screen shows, and its items
     * carry each message's read status.
     */
    private static ChatListAdapter adapter(ChatActivity chat) {
        return (ChatListAdapter) ((ListView) chat.findViewById(R.id.list)).getAdapter();
    }

    /**
     * Types the text and presses send; the caller checks whether a dialog, a refusal or a new row
     * follows.
     */
    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_edit_input)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /**
     * With 2 seconds and no alert setting on the account, every send asks first. Cancelling leaves
     * the 2 seconds; confirming lets the message through and moves one second, so the user holds 1
     * and the issuer 1.
     */
    @Test
    public void sendingCostsTheUserOneSecondAfterAskingEachTime() {
        Map<String, Object> issuer = Chats.newIssuer("山景房");
        Map<String, Object> me = Chats.newUser();
        Chats.giveTime(me, issuer, 2);
        Chats.loginApp(me);
        ChatActivity chat = openChat(issuer, "山景房(101)");
        // The screen was opened with the name "山景房(101)", but the title is expected without the
        // bracketed part.
        assertEquals("山景房", ((android.widget.TextView) chat.findViewById(R.id.name)).getText().toString());

        send(chat, "在吗");
        assertTrue(Chats.dialogShows("您本次发消息需要预付1秒"));
        // Cancelling must leave the balance untouched, so the time is still 2 afterwards.
        Chats.clickInDialog("取消");
        assertEquals(2, Chats.time(me, issuer));

        send(chat, "在吗");
        Chats.clickInDialog("确认支付");
        Chats.waitFor(() -> adapter(chat).getCount() == 1);
        assertEquals(1, Chats.time(me, issuer));
        // The paid second lands in the issuer's own position of its product, which goes from 0 to
        // 1.
        assertEquals(1, Chats.time(issuer, issuer));
    }

    /**
     * With the alert flag at "2", the first send shows the notice with its first-time line. The
     * second send goes through with no dialog to click, so 5 seconds less two sends leaves 3.
     */
    @Test
    public void oneTimeNoticeIsShownOncePerUser() {
        Map<String, Object> issuer = Chats.newIssuer("湖景房");
        Map<String, Object> me = Chats.newUser();
        me.put("miaochatAlertFlag", "2");
        Chats.giveTime(me, issuer, 5);
        Chats.loginApp(me);
        ChatActivity chat = openChat(issuer, "湖景房");

        send(chat, "第一条");
        assertTrue(Chats.dialogShows("您本次发消息需要预付1秒\n该提醒仅首次出现,您可以前往设置里查看"));
        Chats.clickInDialog("确认支付");
        Chats.waitFor(() -> adapter(chat).getCount() == 1);
        send(chat, "第二条");
        // No dialog is answered here; the wait succeeds only if the second message was sent
        // without asking.
        Chats.waitFor(() -> adapter(chat).getCount() == 2);
        assertEquals(3, Chats.time(me, issuer));
    }

    /**
     * With the flag at "0" and no time given, the send is refused rather than confirmed first, and
     * no row is added.
     */
    @Test
    public void withoutTimeTheMessageIsRefusedAndBuyingIsOffered() {
        Map<String, Object> issuer = Chats.newIssuer("江景房");
        Map<String, Object> me = Chats.newUser();
        me.put("miaochatAlertFlag", "0");
        Chats.loginApp(me);
        ChatActivity chat = openChat(issuer, "江景房");

        send(chat, "你好");
        Chats.waitFor(() -> Chats.dialogShows("您的时间不足,消息不能发送"));
        assertEquals(0, adapter(chat).getCount());
        // Buying opens the product's details screen for this issuer, with its code and the name
        // the chat was opened with.
        Chats.clickInDialog("立即购买");
        Intent buy = shadowOf(chat).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(Chats.code(issuer), buy.getStringExtra("code"));
        assertEquals("江景房", buy.getStringExtra("name"));
    }

    @Test
    public void issuerChatsFreeAndReadsOnSight() {
        Map<String, Object> issuer = Chats.newIssuer("林景房");
        Map<String, Object> user = Chats.newUser();
        Chats.giveTime(user, issuer, 3);
        // The user's message is sent on the server side, taking one of its 3 seconds, before the
        // issuer logs in.
        Chat.send(Chats.tel(user), Chats.tel(issuer), "txt", "请问何时开放", 0);
        assertEquals(2, Chats.time(user, issuer));
        Chats.loginApp(issuer);

        // The issuer's message list shows one conversation, named after the user, with one unread
        // message.
        ActivityController<MessageActivity> messagesScreen = Robolectric.buildActivity(MessageActivity.class).setup();
        screens.add(messagesScreen);
        MessageActivity messages = messagesScreen.get();
        Chats.waitFor(() -> messages.getList().size() == 1);
        assertEquals("1", messages.getList().get(0).getUnreadNum());
        assertEquals((String) user.get("userName"), messages.getList().get(0).getInvestorsName());

        // Opening the conversation shows the user's message together with the second the issuer
        // received for it.
        ChatActivity chat = openChat(user, (String) user.get("userName"));
        Chats.waitFor(() -> adapter(chat).getCount() == 1);
        View row = Chats.row(chat, (ListView) chat.findViewById(R.id.list), 0);
        assertEquals("请问何时开放", Chats.text(row, R.id.tv_chatcontent));
        assertEquals("你收到时间1秒", Chats.text(row, R.id.num_change_text));

        // The answer goes without asking and costs nobody anything.
        send(chat, "下月开放");
        Chats.waitFor(() -> adapter(chat).getCount() == 2);
        // No dialog has been shown anywhere in this test, so the issuer's send asked nothing, and
        // the user's time stays at 2.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, Chats.time(user, issuer));

        // A message arriving while the chat is open is read at once.
        Chat.send(Chats.tel(user), Chats.tel(issuer), "txt", "好的", 0);
        Chats.waitFor(() -> adapter(chat).getCount() == 3);
        // Status 2 is the value these tests treat as read; 1 is the locked status seen in the
        // paying test.
        assertEquals(2, adapter(chat).getItem(2).getMiaochatStatus());
    }

    @Test
    public void userReadsAnIssuersMessageByPayingAndTheMarksFollow() {
        Map<String, Object> issuer = Chats.newIssuer("溪景房");
        Map<String, Object> me = Chats.newUser();
        me.put("miaochatAlertFlag", "1");
        Chats.giveTime(me, issuer, 1);
        Chat.send(Chats.tel(issuer), Chats.tel(me), "txt", "第一条", 0);
        Chat.send(Chats.tel(issuer), Chats.tel(me), "txt", "第二条", 0);
        Chats.loginApp(me);

        ChatActivity chat = openChat(issuer, "溪景房");
        ListView list = chat.findViewById(R.id.list);
        Chats.waitFor(() -> adapter(chat).getCount() == 2);
        Chats.row(chat, list, 0).findViewById(R.id.tv_chatcontent).performClick();
        assertTrue(Chats.dialogShows("您需要支付1秒才可以查看消息"));
        Chats.clickInDialog("确定支付");
        Chats.waitFor(() -> adapter(chat).getItem(0).getMiaochatStatus() == 2);
        assertEquals("您已查看了对方的消息，扣除时间1秒", Chats.text(Chats.row(chat, list, 0), R.id.num_change_text));
        assertEquals(0, Chats.time(me, issuer));

        // No time left: the second stays locked and the server's refusal is shown.
        Chats.row(chat, list, 1).findViewById(R.id.tv_chatcontent).performClick();
        // The dialog is confirmed again, but with 0 seconds the refusal comes back as a toast, and
        // the message keeps status 1.
        Chats.clickInDialog("确定支付");
        Chats.waitFor(() -> "您的时间不足,不能查看消息".equals(Chats.toast()));
        assertEquals(1, adapter(chat).getItem(1).getMiaochatStatus());

        // Back in the message list, the conversation still counts the locked message as unread,
        // and its read mark is "1".
        ActivityController<MessageActivity> messagesScreen = Robolectric.buildActivity(MessageActivity.class).setup();
        screens.add(messagesScreen);
        Chats.waitFor(() -> messagesScreen.get().getList().size() == 1);
        assertEquals("1", messagesScreen.get().getList().get(0).getUnreadNum());
        assertEquals("1", messagesScreen.get().getList().get(0).getMiaochatListReadMark());
    }

    @Test
    public void readMarkOfTheUsersMessageAfterTheIssuerRead() {
        Map<String, Object> issuer = Chats.newIssuer("田景房");
        Map<String, Object> me = Chats.newUser();
        me.put("miaochatAlertFlag", "0");
        Chats.giveTime(me, issuer, 1);
        Chats.loginApp(me);
        ChatActivity chat = openChat(issuer, "田景房");
        send(chat, "请回复");
        Chats.waitFor(() -> adapter(chat).getCount() == 1);
        ListView list = chat.findViewById(R.id.list);
        assertEquals(View.VISIBLE, Chats.row(chat, list, 0).findViewById(R.id.tv_delivered).getVisibility());

        // The issuer opens the chat on its own device (its session, not the app's).
        Chats.Party issuerDevice = new Chats.Party(issuer);
        // The issuer's own session fetches the first page of 20 of its chat log with this user;
        // the test relies on that fetch to mark the user's message as read.
        issuerDevice.call("getMiaochatLog.do", "currentPage", "1", "pageSize", "20", "investors_user_id", (String) me.get("userId"));

        // A new chat screen loads the list again, and its only row now shows the read mark and the
        // line saying the other side read it for one second.
        ChatActivity again = openChat(issuer, "田景房");
        ListView reloaded = again.findViewById(R.id.list);
        Chats.waitFor(() -> adapter(again).getCount() == 1);
        View row = Chats.row(again, reloaded, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_ack).getVisibility());
        assertEquals("对方阅读了您的消息，扣除时间1秒", Chats.text(row, R.id.num_change_text));
    }

    @Test
    public void badgeCountsPushedNoticesAndUnreadCustomerMessages() {
        Badge.installLauncher();
        Map<String, Object> me = Chats.loginApp(Chats.newUser());
        // Deleting the customer conversation keeps earlier messages out of the unread count.
        EMClient.getInstance().chatManager().deleteConversation("customer", true);
        PrefsUtils.INSTANCE.putInt("JpushNum" + me.get("userId"), 4);

        deliverFromCustomer("第一条");
        assertEquals(5, Badge.count());
        deliverFromCustomer("第二条");
        assertEquals(6, Badge.count());

        // Reading the notices clears the pushed part.
        screens.add(Robolectric.buildActivity(com.ixlelin.why.ui.activity.chat.NotifyActivity.class).setup());
        // With the pushed count cleared by the notices screen, the three unread customer messages
        // alone give 3.
        deliverFromCustomer("第三条");
        assertEquals(3, Badge.count());
    }

    /**
     * Builds a received text message from "customer" to the logged-in user and hands it to the
     * chat manager as if it had just arrived.
     */
    private static void deliverFromCustomer(String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("customer");
        message.setTo(EMClient.getInstance().getCurrentUser());
        message.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().deliverIncoming(message);
    }
}
