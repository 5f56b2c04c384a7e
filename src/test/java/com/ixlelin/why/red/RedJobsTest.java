/*
 * Walks the red-envelope screens end to end against the in-process server, with `RedSupport`
 * creating products, holders, envelopes and chat sessions. An envelope is set on one screen, paid
 * on the next with the pay keyboard, then shown on a send screen. From there it can be shared,
 * sent into a chat group, or closed. Each step is reached from the intent the previous activity
 * started, built into the next activity under Robolectric. Checks on held amounts follow the units
 * through each step: taken from the sender when paid, added to a member who grabs, and returned to
 * the sender when an envelope expires. `Server.get()` is shared state, so settings a test adds are
 * removed again.
 */
package com.ixlelin.why.red;

import static com.ixlelin.why.red.RedSupport.click;
import static com.ixlelin.why.red.RedSupport.envelope;
import static com.ixlelin.why.red.RedSupport.held;
import static com.ixlelin.why.red.RedSupport.holder;
import static com.ixlelin.why.red.RedSupport.login;
import static com.ixlelin.why.red.RedSupport.product;
import static com.ixlelin.why.red.RedSupport.text;
import static com.ixlelin.why.red.RedSupport.toast;
import static com.ixlelin.why.red.RedSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.server.Red;
import com.ixlelin.why.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.why.ui.activity.groupchat.GroupListActivity;
import com.ixlelin.why.ui.activity.redpacket.GrapRedActivity;
import com.ixlelin.why.ui.activity.redpacket.PayRedActivity;
import com.ixlelin.why.ui.activity.redpacket.RedDetailActivity;
import com.ixlelin.why.ui.activity.redpacket.RedTotalRecordActivity;
import com.ixlelin.why.ui.activity.redpacket.SelectDespositionActivity;
import com.ixlelin.why.ui.activity.redpacket.SendRedActivity;
import com.ixlelin.why.ui.activity.redpacket.SetRedActivity;
import com.ixlelin.why.widget.keyboard.Keyboard;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The envelope jobs as a user does them: choose a holding and set an envelope, pay it, send it
 * into a group and share it; another member grabs and opens it and sees who got what; the
 * records of envelopes sent and received, with the ones that went back.
 */
@RunWith(RobolectricTestRunner.class)
public class RedJobsTest {

    @Test
    public void setEnvelopeFromHoldingAndPayIt() {
        // Each test makes a new product and holders of it, so amounts held never carry over
        // between tests.
        String code = product();
        String sender = holder(code, 100);
        login(sender);
        // The note starts as the one the operator publishes.
        Server.get().settings.put("redTitle", "新年快乐");
        // The holdings page opens the screen for a holding with isChatGroup "0"; another holding is picked here.
        SetRedActivity set = Robolectric.buildActivity(SetRedActivity.class, new Intent().putExtra("isChatGroup", "0")).setup().get();
        // A positive height shows the holding picker row is laid out and visible before it is
        // clicked.
        assertTrue(set.findViewById(R.id.select_des_linear).getHeight() > 0);
        click(set.findViewById(R.id.select_des_linear));
        // The picker is started for a result; the intent recorded here is the one the result must
        // be matched against.
        Intent pickIntent = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(SelectDespositionActivity.class.getName(), pickIntent.getComponent().getClassName());
        SelectDespositionActivity pick = Robolectric.buildActivity(SelectDespositionActivity.class, pickIntent).setup().get();
        ListView holdings = (ListView) pick.findViewById(R.id.content_view);
        // The sender holds only this product, so the holdings list ends up with exactly one row.
        waitFor(() -> holdings.getAdapter().getCount() == 1);
        holdings.performItemClick(holdings.getAdapter().getView(0, null, holdings), 0, 0);
        // Hands the picker's result intent back to the set screen as if the picker had closed with
        // OK.
        shadowOf(set).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // Discards the picker launch, which is also recorded as a plain start, so later null
        // checks for a started activity are not fooled by it.
        shadowOf(set).getNextStartedActivity();
        assertEquals("房" + code, text(set.getWindow().getDecorView(), R.id.person_name));
        // The amount field's hint shows the units available, here all 100 held.
        assertEquals("可用数量100", String.valueOf(((EditText) set.findViewById(R.id.red_time)).getHint()));

        // Five units can't make six lucky parts of one unit each: nothing to pay.
        ((EditText) set.findViewById(R.id.red_time)).setText("5");
        ((EditText) set.findViewById(R.id.red_num)).setText("6");
        // The total shows 0 when the units cannot cover one per part, and the set button then
        // starts nothing.
        assertEquals("0", text(set.getWindow().getDecorView(), R.id.red_total));
        click(set.findViewById(R.id.set_red_btn));
        assertNull(shadowOf(set).getNextStartedActivity());

        ((EditText) set.findViewById(R.id.red_time)).setText("12");
        ((EditText) set.findViewById(R.id.red_num)).setText("3");
        // For 12 units in 3 parts the total shown is 12.
        assertEquals("12", text(set.getWindow().getDecorView(), R.id.red_total));
        // numbers past an int are no crash; with the count cleared neither type can be sent
        ((EditText) set.findViewById(R.id.red_time)).setText("99999999999");
        ((EditText) set.findViewById(R.id.red_time)).setText("12");
        ((EditText) set.findViewById(R.id.red_num)).setText("99999999999");
        ((EditText) set.findViewById(R.id.red_num)).setText("");
        // Each click on `red_tv_click` switches the envelope type, so the two passes try the set
        // button once under each type with an empty count.
        for (int type = 0; type < 2; type++) {
            click(set.findViewById(R.id.red_tv_click));
            click(set.findViewById(R.id.set_red_btn));
            assertNull(shadowOf(set).getNextStartedActivity());
        }
        ((EditText) set.findViewById(R.id.red_num)).setText("3");
        click(set.findViewById(R.id.set_red_btn));
        Intent payIntent = shadowOf(set).getNextStartedActivity();
        assertEquals(PayRedActivity.class.getName(), payIntent.getComponent().getClassName());
        // The published note becomes the envelope title on the pay screen.
        assertEquals("新年快乐", payIntent.getStringExtra("title"));
        // The setting lives on the shared server, so it is removed to keep it out of later tests.
        Server.get().settings.remove("redTitle");

        PayRedActivity pay = Robolectric.buildActivity(PayRedActivity.class, payIntent).setup().get();
        // Entering the full pay password on the custom keyboard submits the payment; no separate
        // button is pressed.
        RedSupport.typePayPassword((Keyboard) pay.findViewById(R.id.Keyboard_pay), RedSupport.PAY_PASSWORD);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent sent = shadowOf(pay).getNextStartedActivity();
        assertEquals(SendRedActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("12", sent.getStringExtra("red_total"));
        // Paying takes the envelope's units from the sender: 100 - 12 = 88.
        assertEquals(88, held(sender, code));
    }

    @Test
    public void wrongPayPasswordSetsNothing() {
        String code = product();
        String sender = holder(code, 100);
        login(sender);
        // Builds the pay screen's intent directly with the same extras the set screen would send,
        // skipping that screen.
        Intent intent = new Intent().putExtra("title", "恭喜发财").putExtra("type", "1").putExtra("time", "10")
                .putExtra("num", "2").putExtra("code", code).putExtra("head", "").putExtra("isChatGroup", "0");
        PayRedActivity pay = Robolectric.buildActivity(PayRedActivity.class, intent).setup().get();
        RedSupport.typePayPassword((Keyboard) pay.findViewById(R.id.Keyboard_pay), "111111");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // A rejected password moves no units; all 100 remain with the sender.
        assertEquals(100, held(sender, code));
    }

    @Test
    public void sendIntoGroupAndShare() throws Exception {
        String code = product();
        String sender = holder(code, 100);
        // The group id is built from a fresh phone number, so each test gets its own group.
        String groupId = "g" + RedSupport.tel();
        RedSupport.joinGroup(sender, groupId, "房友群");
        String envelopId = envelope(sender, "1", 10, 2, code);
        Map<String, Object> user = Server.get().users.get(sender);
        // Logs the chat client in as the sender, so messages sent from the chat screen go out
        // under that account.
        RedSupport.chatLogin(user);
        Intent intent = new Intent().putExtra("red_id", envelopId).putExtra("red_total", "10")
                .putExtra("red_note", "恭喜发财").putExtra("red_head", "");
        SendRedActivity send = Robolectric.buildActivity(SendRedActivity.class, intent).setup().get();
        assertEquals("10", text(send.getWindow().getDecorView(), R.id.red_total));

        // Sharing: the sheet lists the platforms; the sharing service is not reached here.
        click(send.findViewById(R.id.red_sned_btn));
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        sheet.getListView().performItemClick(null, 0, 0);
        // Choosing the first platform ends in the share-failed toast, since the sharing service
        // does not answer in tests.
        waitFor(() -> "分享失败".equals(toast()));

        click(send.findViewById(R.id.red_send_group));
        Intent listIntent = shadowOf(send).getNextStartedActivity();
        assertEquals(GroupListActivity.class.getName(), listIntent.getComponent().getClassName());
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, listIntent).setup().get();
        ListView list = (ListView) groups.findViewById(R.id.content_view);
        assertEquals("房友群", text(list.getAdapter().getView(0, null, list), R.id.group_name));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Before sending, the confirm dialog shows the envelope note.
        assertEquals("恭喜发财", text(confirm.getWindow().getDecorView(), R.id.dialog_message));
        click(confirm.findViewById(R.id.dialog_positive));
        Intent chatIntent = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals(groupId, chatIntent.getStringExtra("userId"));

        // Building the chat screen with this intent sends the envelope message into the group.
        Robolectric.buildActivity(GroupChatActivity.class, chatIntent).setup();
        EMMessage message = EMClient.getInstance().chatManager()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat, true).getLastMessage();
        // The message carries the envelope id in a JSON attribute under `NetConst.RED_KEY`; the
        // chat screen uses that attribute to render an envelope row.
        assertEquals(envelopId, message.getJSONObjectAttribute(NetConst.RED_KEY).getString("red_id"));
    }

    @Test
    public void memberGrabsFromChatAndSeesWhoGotWhat() throws Exception {
        String code = product();
        String sender = holder(code, 100);
        String member = holder(code, 0);
        String groupId = "g" + RedSupport.tel();
        String envelopId = envelope(sender, "2", 12, 3, code);
        login(member);
        Map<String, Object> user = Server.get().users.get(member);
        RedSupport.chatLogin(user);
        // The group must exist with the member in it before an incoming group message is
        // delivered.
        com.ixlelin.why.server.Groups.create(groupId, "房友群", sender, java.util.Collections.singletonList(member));
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom((String) Server.get().users.get(sender).get("userEasemobId"));
        message.setTo(groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.addBody(new com.hyphenate.chat.EMTextMessageBody("你收到一个秒啊红包"));
        // Builds the incoming message the way a sent envelope looks: a text body plus the JSON
        // attribute with id, note and head.
        message.setAttribute(NetConst.RED_KEY, new org.json.JSONObject().put("red_id", envelopId).put("red_note", "恭喜发财").put("red_head", ""));
        assertTrue(EMClient.getInstance().chatManager().deliverIncoming(message));

        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class,
                new Intent().putExtra("userId", groupId)).setup().get();
        ListView rows = (ListView) chat.findViewById(R.id.list);
        waitFor(() -> rows(rows).getCount() == 1);
        View row = rows(rows).getView(0, null, rows);
        assertEquals("恭喜发财", text(row, R.id.tv_chatcontent));
        click(row.findViewById(R.id.relative_redchat));
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent grabIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(GrapRedActivity.class.getName(), grabIntent.getComponent().getClassName());
        assertEquals("0", grabIntent.getStringExtra("code"));

        GrapRedActivity grab = Robolectric.buildActivity(GrapRedActivity.class, grabIntent).setup().get();
        // The link to the winners list stays hidden until the envelope is opened.
        assertFalse(grab.findViewById(R.id.to_red_detail).isShown());
        click(grab.findViewById(R.id.open_red_iv));
        waitFor(() -> grab.findViewById(R.id.red_opened_linear).getVisibility() == View.VISIBLE);
        // Type "2" with 12 units in 3 parts gives this member 4, and the server's holdings agree.
        assertEquals("4", text(grab.getWindow().getDecorView(), R.id.red_opened_txt));
        assertEquals(4, held(member, code));

        click(grab.findViewById(R.id.to_red_detail));
        RedDetailActivity detail = Robolectric.buildActivity(RedDetailActivity.class, shadowOf(grab).getNextStartedActivity()).setup().get();
        ListView winners = (ListView) detail.findViewById(R.id.content_view);
        // The adapter may not be set until the winners arrive, so null is checked before the
        // count.
        waitFor(() -> rows(winners) != null && rows(winners).getCount() == 1);
        View head = null;
        // Header positions come first in a `HeaderViewListAdapter`, so positions below the header
        // count are headers; the one holding `red_total_num` is the summary header.
        for (int i = 0; i < winners.getHeaderViewsCount(); i++) {
            View header = winners.getAdapter().getView(i, null, winners);
            if (header.findViewById(R.id.red_total_num) != null) {
                head = header;
            }
        }
        assertEquals(Server.get().users.get(sender).get("userName") + "的红包", text(head, R.id.red_user_name));
        View winner = rows(winners).getView(0, null, winners);
        assertEquals(user.get("userName"), text(winner, R.id.red_user_name));
        // The row is not attached to a window, so measuring with unspecified specs (0) is what
        // gives it a real height to check.
        winner.measure(0, 0);
        assertTrue(winner.findViewById(R.id.red_detail_list_linear).getMeasuredHeight() > 0);
    }

    @Test
    public void recordsOfSentReceivedAndReturned() {
        String code = product();
        String sender = holder(code, 100);
        String member = holder(code, 0);
        String envelopId = envelope(sender, "2", 20, 4, code);
        login(member);
        RedSupport.grab(envelopId);
        // Ageing the envelope past its life makes it expire, so the parts nobody grabbed are
        // returned.
        Red.age(envelopId, Red.LIFE_HOURS + 1);

        RedTotalRecordActivity received = Robolectric.buildActivity(RedTotalRecordActivity.class).setup().get();
        ListView rows = (ListView) received.findViewById(R.id.content_view);
        waitFor(() -> rows(rows) != null && rows(rows).getCount() == 1);
        // The member's single grab is 20 units over 4 parts, so 5.
        assertEquals("5", text(received.getWindow().getDecorView(), R.id.red_opened_txt));
        // One envelope is counted in the grey counter, which is not shown in the sent view below.
        assertEquals("1", text(received.getWindow().getDecorView(), R.id.gray_red_num));

        login(sender);
        RedTotalRecordActivity sent = Robolectric.buildActivity(RedTotalRecordActivity.class).setup().get();
        assertTrue(sent.findViewById(R.id.container_more).getHeight() > 0);
        click(sent.findViewById(R.id.container_more));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's entries are found by their label text, since the test has no id for them.
        click(findText(sheet.getWindow().getDecorView(), "我发出的红包"));
        ListView sentRows = (ListView) sent.findViewById(R.id.content_view);
        waitFor(() -> "发出的红包".equals(text(sent.getWindow().getDecorView(), R.id.title))
                && rows(sentRows).getCount() == 1);
        assertEquals("发出红包1个", text(sent.getWindow().getDecorView(), R.id.send_red_num));
        assertFalse(sent.findViewById(R.id.gray_red_num).isShown());
        View row = rows(sentRows).getView(0, null, sentRows);
        assertEquals("已过期", text(row, R.id.red_state));
        // The three parts nobody grabbed went back to the sender.
        assertEquals(95, held(sender, code));
    }

    /** The list's own rows, without the headers and footers around them. */
    static android.widget.ListAdapter rows(ListView list) {
        // A list with headers or footers wraps its adapter, so the wrapped one holds only the data
        // rows and starts at position 0.
        android.widget.ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Depth-first search in child order, checking a view before its children, returning the first
     * `TextView` whose text equals the given string, or null when none does; `contentEquals`
     * compares styled text as well as plain strings.
     */
    static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void closingTheSendScreenLeadsToReturnNoticeAndBillRecord() {
        String code = product();
        String sender = holder(code, 100);
        String envelopId = envelope(sender, "1", 10, 2, code);
        SendRedActivity send = Robolectric.buildActivity(SendRedActivity.class, new Intent().putExtra("red_id", envelopId)
                .putExtra("red_total", "10").putExtra("red_note", "恭喜发财").putExtra("red_head", "")).setup().get();
        // A positive height shows the close button is laid out and visible before it is clicked.
        assertTrue(send.findViewById(R.id.red_close).getHeight() > 0);
        click(send.findViewById(R.id.red_close));
        // Closing an envelope that has not been sent leads to the return notice screen.
        Intent returned = shadowOf(send).getNextStartedActivity();
        assertEquals(com.ixlelin.why.ui.activity.redpacket.RedReturnActivity.class.getName(), returned.getComponent().getClassName());
        com.ixlelin.why.ui.activity.redpacket.RedReturnActivity notice =
                Robolectric.buildActivity(com.ixlelin.why.ui.activity.redpacket.RedReturnActivity.class, returned).setup().get();
        // From the notice, the record button opens the bill record screen.
        click(notice.findViewById(R.id.check_red_record));
        assertEquals(com.ixlelin.why.ui.activity.money.BillRecordActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
    }
}
