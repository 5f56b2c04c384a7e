/*
 * Robolectric tests that drive the group chat screens the way a member uses them, against the
 * in-process Server and the chat client. Each test first creates users with named and a group with
 * RedSupport.group, then logs one user in. Tests that touch chat messages also call
 * RedSupport.chatLogin, and some create HXChatService. Activities are built from intents, either
 * made by hand or captured with shadowOf. The test clicks their views, then polls with waitFor
 * until the server, the conversation or the list shows the result. Results flow back into the
 * calling screen through receiveResult.
 */
package com.ixlelin.why.group;

import static com.ixlelin.why.red.RedSupport.click;
import static com.ixlelin.why.red.RedSupport.login;
import static com.ixlelin.why.red.RedSupport.named;
import static com.ixlelin.why.red.RedSupport.text;
import static com.ixlelin.why.red.RedSupport.toast;
import static com.ixlelin.why.red.RedSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.red.RedSupport;
import com.ixlelin.why.server.Chat;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.activity.groupchat.ChatGropContactActivity;
import com.ixlelin.why.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.why.ui.activity.groupchat.GroupSetForbid;
import com.ixlelin.why.ui.activity.groupchat.GroupSetNicknameActivity;
import com.ixlelin.why.ui.activity.main.HaveStrokeActivity;
import com.ixlelin.why.ui.model.GroupMemberModel;
import com.ixlelin.why.net.RequestNormalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The group jobs as a member does them: chatting in a group with other members' messages arriving,
 * mentioning a member picked from the member list sorted by initials, setting one's nickname,
 * the owner muting a member, and the list of held codes with the group chats above it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /**
     * Returns the adapter that holds only data rows, unwrapping HeaderViewListAdapter so that
     * getCount and getItem skip header views. For example, in the member list with one header,
     * rows(list).getItem(0) is the first member, not the header.
     */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Depth-first search over the view tree, visiting children in index order. Returns the first
     * TextView whose text equals the given string, or null when none matches. It is used to reach
     * a dialog button by its label rather than by an id.
     */
    static android.view.View findText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the server's stored record for a user by the phone string that named returned. Its
     * map supplies fields such as userEasemobId and userId, and it is null for an unknown phone.
     */
    static Map<String, Object> user(String tel) {
        return Server.get().users.get(tel);
    }

    @Test
    public void chatInGroupWithOthersAndMention() throws Exception {
        String owner = named("群主");
        String me = named("张三");
        String other = named("安琪");
        // A group of three: the owner, the logged-in user and one other member, whose messages and
        // mention are exercised below.
        String groupId = RedSupport.group(owner, me, other);
        login(me);
        // Signing in to the chat client is a separate step after login; the chat screen and the
        // conversation lookups below go through EMClient.
        RedSupport.chatLogin(user(me));
        // The app starts its chat service on login; it passes the group's messages to the open chat.
        org.robolectric.android.controller.ServiceController<com.ixlelin.why.ui.activity.chat.HXChatService> service =
                Robolectric.buildService(com.ixlelin.why.ui.activity.chat.HXChatService.class).create();
        // The "userId" extra carries the group id here, not a user id.
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, new Intent().putExtra("userId", groupId)).setup().get();
        // Passing true creates the conversation if it is absent, so it can be polled before any
        // message exists.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);

        EditText input = (EditText) chat.findViewById(R.id.chat_edit_input);
        input.setText("大家好");
        click(chat.findViewById(R.id.btn_send));
        waitFor(() -> conversation.getLastMessage() != null);
        assertEquals("大家好", ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());

        // Builds a received text message from the other member's chat id to the group, with the
        // sender's nickname as an attribute. deliverIncoming then hands it to the client as if it
        // came in, and the service created above passes it to the open chat.
        EMMessage incoming = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        incoming.setFrom((String) user(other).get("userEasemobId"));
        incoming.setTo(groupId);
        incoming.setChatType(EMMessage.ChatType.GroupChat);
        incoming.addBody(new EMTextMessageBody("欢迎"));
        incoming.setAttribute("nickname", "安琪");
        assertTrue(EMClient.getInstance().chatManager().deliverIncoming(incoming));
        ListView list = (ListView) chat.findViewById(R.id.list);
        // Two rows: the own "大家好" at index 0 and the incoming "欢迎" at index 1.
        waitFor(() -> rows(list).getCount() == 2);
        assertEquals("欢迎", text(rows(list).getView(1, null, list), R.id.tv_chatcontent));

        // Typing "@" opens the member list; the picked member is mentioned in the message.
        input.setText("");
        // The text is cleared and then a single "@" is appended as if typed; that text change is
        // what launches the member picker for a result.
        input.append("@");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ChatGropContactActivity.class.getName(), pick.getComponent().getClassName());
        ChatGropContactActivity contacts = Robolectric.buildActivity(ChatGropContactActivity.class, pick).setup().get();
        ListView members = (ListView) contacts.findViewById(R.id.country_lvcountry);
        // Waits for the adapter to be set and filled with two rows, since the member list loads
        // from the server after setup.
        waitFor(() -> members.getAdapter() != null && rows(members).getCount() == 2);
        int headers = members.getHeaderViewsCount();
        // performItemClick positions count header views, so the first member row sits at position
        // headers, not 0.
        members.performItemClick(null, headers, 0);
        Intent picked = shadowOf(contacts).getResultIntent();
        assertEquals("安琪", picked.getStringExtra("nickname"));
        // Hands the picker's result back to the chat screen, which writes "@" plus the nickname
        // and a trailing space into the input.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals("@安琪 ", input.getText().toString());
        click(chat.findViewById(R.id.btn_send));
        // Three messages now: the greeting, the incoming welcome and the mention.
        waitFor(() -> conversation.getAllMessages().size() == 3);
        // The isAtMessage attribute is a JSON array of mentioned chat ids; its first entry is the
        // picked member's id.
        assertEquals(user(other).get("userEasemobId"),
                conversation.getLastMessage().getJSONArrayAttribute("isAtMessage").getString(0));
        service.destroy();
    }

    @Test
    public void memberListSortedByInitialsWithSideIndex() {
        String owner = named("群主");
        String zhang = named("张三");
        String an = named("安琪");
        String bob = named("bob");
        String li = named("李四");
        // Five members with names that start with different initials, both Chinese and Latin.
        String groupId = RedSupport.group(owner, zhang, an, bob, li);
        login(zhang);
        ChatGropContactActivity contacts = Robolectric.buildActivity(ChatGropContactActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        ListView members = (ListView) contacts.findViewById(R.id.country_lvcountry);
        waitFor(() -> members.getAdapter() != null && rows(members).getCount() == 4);
        // One header sits above the member rows, which is why rows() is used for getItem below.
        assertEquals(1, members.getHeaderViewsCount());
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            order.append(((GroupMemberModel.LISTBean) rows(members).getItem(i)).getNickName()).append(',');
        }
        // Sorted by the initials of each name: 安琪 (A), bob (B), 李四 (L), 张三 (Z).
        assertEquals("安琪,bob,李四,张三,", order.toString());
        // Touching "L" on the side index moves the list to the members under L.
        android.view.View side = contacts.findViewById(R.id.sidrbar);
        // The side index gets a 20 by 270 layout so that a touch has a position to map to a
        // letter. The touch at x 5, y 115 lands on L, as the next assert checks.
        side.layout(0, 0, 20, 270);
        side.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 115, 0));
        // The dialog view shows the letter being touched.
        assertEquals("L", text(contacts.getWindow().getDecorView(), R.id.dialog));
        // The first row under L is index 2 (李四), after the A and B rows.
        assertEquals(2, ((com.ixlelin.why.ui.activity.groupchat.SortAdapter) rows(members)).getPositionForSection('L'));
    }

    @Test
    public void setNicknameInGroup() {
        String owner = named("群主");
        String me = named("张三");
        String groupId = RedSupport.group(owner, me);
        login(me);
        // The current group nickname travels in the intent as "group_nickname"; the input then
        // replaces it.
        GroupSetNicknameActivity nickname = Robolectric.buildActivity(GroupSetNicknameActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("group_nickname", "张三")).setup().get();
        ((EditText) nickname.findViewById(R.id.et_input)).setText("三哥");
        click(nickname.findViewById(R.id.tv_edit));
        // Done once the server's member query for the logged-in user returns the new nickname.
        waitFor(() -> "三哥".equals(mine(groupId).getNickName()));
    }

    /**
     * Queries the group's member data as the currently logged-in user, with an empty second
     * argument, and blocks on the first RxJava emission. The result reflects whoever is logged in
     * at the time of the call.
     */
    static GroupMemberModel.OBJECTBean mine(String groupId) {
        return RequestNormalService.normalApi.queryGroupMember(groupId, "").toBlocking().first().getOBJECT();
    }

    @Test
    public void ownerMutesMember() throws Exception {
        String owner = named("群主");
        String member = named("张三");
        String groupId = RedSupport.group(owner, member);
        login(owner);
        String memberId = (String) user(member).get("userEasemobId");
        // "forbid_groupId" carries the muted member's chat id, not a group id; "nickname" is the
        // name shown for that member.
        GroupSetForbid forbid = Robolectric.buildActivity(GroupSetForbid.class, new Intent().putExtra("groupId", groupId)
                .putExtra("nickname", "张三").putExtra("forbid_groupId", memberId)).setup().get();
        // The option row has a non-zero height, so it is laid out and shown to the owner. Clicking
        // it picks the duration, and login_btn confirms.
        assertTrue(forbid.findViewById(R.id.linear2).getHeight() > 0);
        click(forbid.findViewById(R.id.linear2));
        click(forbid.findViewById(R.id.login_btn));
        waitFor(() -> "禁言成功".equals(toast()));
        Long until = EMClient.getInstance().groupManager().fetchGroupMuteList(groupId, 0, 200).get(memberId);
        // The mute list maps chat id to an expiry time in milliseconds. An expiry more than 59
        // minutes ahead shows the picked option mutes for about an hour.
        assertTrue(until > System.currentTimeMillis() + 59 * 60 * 1000);
    }

    @Test
    public void heldCodesWithGroupChatsAbove() {
        String owner = named("群主");
        String me = named("张三");
        String groupId = RedSupport.group(owner, me);
        String code = RedSupport.product();
        // Only the first product gets an issuer account (the owner); the second has none, which
        // sets the two different statuses checked below.
        Chat.makeIssuer(owner, code);
        Trade.give(me, code, 5, "10.00");
        String noIssuer = RedSupport.product();
        Trade.give(me, noIssuer, 5, "10.00");
        login(me);
        com.ixlelin.why.ui.activity.chat.MessageActivity messages = Robolectric.buildActivity(com.ixlelin.why.ui.activity.chat.MessageActivity.class).setup().get();
        // The stroke entry on the messages screen starts HaveStrokeActivity; its intent is
        // captured and built.
        click(messages.findViewById(R.id.message_stroke));
        Intent strokeIntent = shadowOf(messages).getNextStartedActivity();
        assertEquals(HaveStrokeActivity.class.getName(), strokeIntent.getComponent().getClassName());
        HaveStrokeActivity stroke = Robolectric.buildActivity(HaveStrokeActivity.class, strokeIntent).setup().get();
        ListView codes = (ListView) stroke.findViewById(R.id.content_view);
        // Two rows, one per product given to the user.
        waitFor(() -> rows(codes).getCount() == 2);
        com.ixlelin.why.ui.model.HaveCodeModel.LISTBean held = (com.ixlelin.why.ui.model.HaveCodeModel.LISTBean) rows(codes).getItem(0);
        // The row reports the product under the name "房" plus its code, and the issuer under the
        // owner's user id.
        assertEquals("房" + code, held.getInvestorsName());
        assertEquals(Server.get().users.get(owner).get("userId"), held.getInvestorsUserId());
        // Only a product whose issuer has an account is open for chat.
        assertEquals("2", held.getInvestorsSaidStatus());
        assertEquals("1", ((com.ixlelin.why.ui.model.HaveCodeModel.LISTBean) rows(codes).getItem(1)).getInvestorsSaidStatus());
        // Reads position 0 through the list's own adapter, not rows(), so a header above the codes
        // is counted. The view there holds a nested content_view list, which shows the one group.
        ListView groups = (ListView) ((android.view.View) codes.getAdapter().getView(0, null, codes)).findViewById(R.id.content_view);
        assertEquals(1, groups.getAdapter().getCount());
    }

    @Test
    public void memberRecordKeptInLocalDatabase() throws Exception {
        // A fresh user id is stored in prefs before the database instance is obtained.
        com.ixlelin.why.utils.PrefsUtils.INSTANCE.put("userId", RedSupport.tel());
        com.ixlelin.why.ui.activity.groupchat.DataBaseSQL db =
                com.ixlelin.why.ui.activity.groupchat.DataBaseSQL.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("id", "u77");
        values.put("headImg", "a.png");
        values.put("nickname", "安琪");
        // insertValue returns true when the row is stored.
        assertTrue(db.insertValue("tablefriend", values));
        // query returns a JSON string whose "data" array holds each matched row as an object keyed
        // by column name.
        org.json.JSONObject row = new org.json.JSONObject(db.query("select * from tablefriend where id='u77'")).getJSONArray("data").getJSONObject(0);
        assertEquals("安琪", row.getString("nickname"));
        assertEquals("a.png", row.getString("headImg"));
        values.put("nickname", "琪琪");
        // Updates the rows matched by the where clause "id=?" with "u77" as its argument, here
        // only the nickname changing.
        assertTrue(db.update("tablefriend", values, "id=?", "u77"));
        row = new org.json.JSONObject(db.query("select * from tablefriend where id='u77'")).getJSONArray("data").getJSONObject(0);
        assertEquals("琪琪", row.getString("nickname"));
        assertTrue(db.delete("tablefriend", "id=?", "u77"));
        // With no matching row, query returns exactly "{data:[]}".
        assertEquals("{data:[]}", db.query("select * from tablefriend where id='u77'"));
    }

    @Test
    public void ownerPostsGroupNotice() {
        String owner = named("群主");
        String member = named("张三");
        String groupId = RedSupport.group(owner, member);
        login(owner);
        com.ixlelin.why.ui.activity.groupchat.GroupSetNotifyActivity notice = Robolectric.buildActivity(
                com.ixlelin.why.ui.activity.groupchat.GroupSetNotifyActivity.class, new Intent().putExtra("groupId", groupId)
                        .putExtra("role", "1").putExtra("groupOwners_nickname", "群主").putExtra("notificaton", "").putExtra("post_notify_time", "")).setup().get();
        ((EditText) notice.findViewById(R.id.et_input)).setText("周末聚会");
        // Saving opens a confirmation dialog; the notice is sent only after its positive button is
        // clicked.
        click(notice.findViewById(R.id.ll_eidt));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_positive));
        // The screen finishes after the server accepts, handing the text back as "content" in its
        // result.
        waitFor(notice::isFinishing);
        assertEquals("周末聚会", shadowOf(notice).getResultIntent().getStringExtra("content"));
        // Logging in as the member shows the notice is stored for the group, not only for the
        // owner.
        login(member);
        assertEquals("周末聚会", mine(groupId).getGroupNotice());
    }

    @Test
    public void groupDetailsShowMembersAndLeaveTheGroup() {
        String owner = named("群主");
        String me = named("张三");
        String groupId = RedSupport.group(owner, me);
        login(me);
        RedSupport.chatLogin(user(me));
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, new Intent().putExtra("userId", groupId)).setup().get();
        // The xuzhi view in the chat screen opens the group details.
        click(chat.findViewById(R.id.xuzhi));
        Intent detailsIntent = shadowOf(chat).getNextStartedActivity();
        com.ixlelin.why.ui.activity.groupchat.GroupDetailsActivity details = Robolectric.buildActivity(
                com.ixlelin.why.ui.activity.groupchat.GroupDetailsActivity.class, detailsIntent).setup().get();
        // The title counts the members: 聊天信息(2) for the owner and the user.
        waitFor(() -> "聊天信息(2)".equals(text(details.getWindow().getDecorView(), R.id.group_name)));
        assertTrue(details.findViewById(R.id.set_group_nickname).getHeight() > 0);
        assertNotNull(((android.widget.ImageView) details.findViewById(R.id.iv_haveno_notify_set)).getDrawable());
        click(details.findViewById(R.id.set_group_nickname));
        Intent nicknameIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(GroupSetNicknameActivity.class.getName(), nicknameIntent.getComponent().getClassName());
        // The nickname screen receives the current group nickname to prefill.
        assertEquals("张三", nicknameIntent.getStringExtra("group_nickname"));

        click(details.findViewById(R.id.bootom_btn));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The leave confirmation sheet has its button found by its "确定" label.
        click(findText(sheet.getWindow().getDecorView(), "确定"));
        // Leaving is done once the server's queryBlockGroup list for the user is empty.
        waitFor(() -> RequestNormalService.normalApi.queryBlockGroup().toBlocking().first().getLIST().isEmpty());
    }

    @Test
    public void emoticonPickedFromPanelIsSent() {
        String owner = named("群主");
        String me = named("张三");
        String groupId = RedSupport.group(owner, me);
        login(me);
        RedSupport.chatLogin(user(me));
        // visible() attaches the activity to a window in addition to setup().
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, new Intent().putExtra("userId", groupId)).setup().visible().get();
        click(chat.findViewById(R.id.emoticons));
        assertEquals(android.view.View.VISIBLE, chat.findViewById(R.id.ll_face_container).getVisibility());
        android.widget.GridView faces = (android.widget.GridView) chat.findViewById(R.id.vPager).findViewById(R.id.chat_gridview);
        // The first cell of the first emoticon page writes SmileUtils.e_1 into the input as plain
        // text.
        faces.performItemClick(null, 0, 0);
        EditText input = (EditText) chat.findViewById(R.id.chat_edit_input);
        assertEquals(com.ixlelin.why.utils.SmileUtils.e_1, input.getText().toString());
        click(chat.findViewById(R.id.btn_send));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
        waitFor(() -> conversation.getLastMessage() != null);
        // The emoticon travels as that text in an ordinary text message body.
        assertEquals(com.ixlelin.why.utils.SmileUtils.e_1, ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
    }

    @Test
    public void groupOpenedFromMessagesTakesPicturesAndVoiceAndRevokesFromTheMenu() throws Exception {
        String owner = named("群主");
        String me = named("张三");
        String other = named("安琪");
        String groupId = RedSupport.group(owner, me, other);
        login(me);
        RedSupport.chatLogin(user(me));
        com.ixlelin.why.ui.activity.chat.MessageActivity messages = Robolectric.buildActivity(com.ixlelin.why.ui.activity.chat.MessageActivity.class).setup().get();
        ListView groups = (ListView) messages.findViewById(R.id.message_group_list);
        // The messages screen lists the group as "房友群"; clicking it opens the group chat with the
        // group id as "userId".
        assertEquals("房友群", text(groups.getAdapter().getView(0, null, groups), R.id.groupchat_name));
        groups.performItemClick(null, 0, 0);
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(groupId, open.getStringExtra("userId"));
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, open).setup().get();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
        ListView list = (ListView) chat.findViewById(R.id.list);

        // A 40 by 30 PNG in the cache dir serves as the picked photo.
        java.io.File picture = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker result maps a selection index, as a string, to a file path under the
        // "selectmap" extra.
        java.util.HashMap<String, String> selected = new java.util.HashMap<>();
        selected.put("0", picture.getPath());
        // Storage and audio permissions are granted before the picture and voice buttons are used.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        click(chat.findViewById(R.id.btn_picture));
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(com.ixlelin.why.ui.activity.chat.EnterEditSmallPicture.class.getName(), album.getComponent().getClassName());
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("selectmap", selected));
        // Feeding the picker result back sends one image message.
        waitFor(() -> conversation.getAllMessages().size() == 1);
        assertEquals(EMMessage.Type.IMAGE, conversation.getLastMessage().getType());

        // The voice recorder needs mounted external storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.view.View talk = chat.findViewById(R.id.btn_press_to_speak);
        // Pressing starts a recording; the loop then writes an AMR file header into each file in
        // the voice folder, so the recorded clip has content.
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (java.io.File clip : com.hyphenate.util.PathUtil.getInstance().getVoicePath().listFiles()) {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(clip)) {
                out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
            }
        }
        // Holding the button just over one second gives a clip shown as 1" in row 1.
        Thread.sleep(1100);
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> conversation.getAllMessages().size() == 2);
        assertEquals("1\"", text(rows(list).getView(1, null, list), R.id.tv_length));

        // Another member's picture arrives.
        EMMessage incoming = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        incoming.setFrom((String) user(other).get("userEasemobId"));
        incoming.setTo(groupId);
        incoming.setChatType(EMMessage.ChatType.GroupChat);
        incoming.addBody(new com.hyphenate.chat.EMImageMessageBody(picture));
        incoming.setAttribute("nickname", "安琪");
        // A chat service is created here so that the incoming picture reaches the open chat.
        Robolectric.buildService(com.ixlelin.why.ui.activity.chat.HXChatService.class).create();
        assertTrue(EMClient.getInstance().chatManager().deliverIncoming(incoming));
        waitFor(() -> rows(list).getCount() == 3);
        // Row 2 is the other member's picture, labelled with the nickname attribute sent with it.
        assertEquals("安琪", text(rows(list).getView(2, null, list), R.id.group_nickname));

        // A sent text held down opens the menu; revoking it leaves a notice in its place.
        EditText input = (EditText) chat.findViewById(R.id.chat_edit_input);
        input.setText("发错了");
        click(chat.findViewById(R.id.btn_send));
        waitFor(() -> rows(list).getCount() == 4);
        // Row 3 is the text just sent; a long press on its content starts the menu for a result.
        rows(list).getView(3, null, list).findViewById(R.id.tv_chatcontent).performLongClick();
        Intent menuIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        com.ixlelin.why.ui.activity.groupchat.ContextMenu menu = Robolectric.buildActivity(
                com.ixlelin.why.ui.activity.groupchat.ContextMenu.class, menuIntent).setup().get();
        // For this message the menu hides delete.
        assertEquals(android.view.View.GONE, menu.findViewById(R.id.delete).getVisibility());
        // A menu opened with "type" 0 hides revoke instead, showing that the choice depends on
        // that extra.
        assertEquals(android.view.View.GONE, Robolectric.buildActivity(com.ixlelin.why.ui.activity.groupchat.ContextMenu.class,
                new Intent().putExtra("type", 0)).setup().get().findViewById(R.id.revoke).getVisibility());
        click(menu.findViewById(R.id.revoke));
        // The menu's result code and intent go back to the chat screen, which carries out the
        // revoke.
        shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        // The count stays at four because the revoked text is replaced by a notice whose
        // system_content reads "你撤回了一条消息".
        waitFor(() -> conversation.getAllMessages().size() == 4);
        assertEquals("你撤回了一条消息", conversation.getLastMessage().getStringAttribute("system_content", ""));
    }
}
