/*
 * Tests of the rules behind the group screens. The send helper logs a user in and sends text
 * through a fresh chat screen, returning that user's message; mention handling is checked on the
 * messages it returns. Initials and sort order are checked directly on CharacterParser and
 * PinyinComparator, and mute permission on the server API and the chat client's mute list.
 */
package com.ixlelin.why.group;

import static com.ixlelin.why.red.RedSupport.click;
import static com.ixlelin.why.red.RedSupport.login;
import static com.ixlelin.why.red.RedSupport.named;
import static com.ixlelin.why.red.RedSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.red.RedSupport;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.why.ui.model.GroupMemberModel;
import com.ixlelin.why.widget.chatcontact.CharacterParser;
import com.ixlelin.why.widget.chatcontact.PinyinComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The rules the group jobs rest on: "@所有人" mentions everybody only when the owner sends it;
 * members sort by their names' initials with the rest ("#") last; only the owner mutes, and a
 * lifted mute leaves the mute list.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest {

    /**
     * Logs the sender in and signs them in to the chat client on every call, so consecutive calls
     * switch the sender. The wait checks that the last message comes from this user, since the
     * shared group conversation may already hold another user's message.
     */
    private static EMMessage send(String tel, String groupId, String text) {
        Map<String, Object> user = Server.get().users.get(tel);
        login(tel);
        RedSupport.chatLogin(user);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, new Intent().putExtra("userId", groupId)).setup().get();
        ((EditText) chat.findViewById(R.id.chat_edit_input)).setText(text);
        click(chat.findViewById(R.id.btn_send));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
        waitFor(() -> conversation.getLastMessage() != null && user.get("userEasemobId").equals(conversation.getLastMessage().getFrom()));
        return conversation.getLastMessage();
    }

    @Test
    public void onlyTheOwnerMentionsEverybody() {
        String owner = named("群主");
        String member = named("张三");
        String groupId = RedSupport.group(owner, member);
        // From the owner, the message gets the string attribute isAtMessage set to "@所有人"; from a
        // member it gets none, so the default "" comes back.
        assertEquals("@所有人", send(owner, groupId, "@所有人 今晚开会").getStringAttribute("isAtMessage", ""));
        assertEquals("", send(member, groupId, "@所有人 今晚开会").getStringAttribute("isAtMessage", ""));
    }

    @Test
    public void membersSortByInitialsWithOthersLast() {
        CharacterParser parser = CharacterParser.getInstance();
        // getSelling gives upper-case initials, and a character that is not a letter becomes "#":
        // "b1" gives "B#".
        assertEquals("ZS", parser.getSelling("张三"));
        assertEquals("LS", parser.getSelling("李四"));
        assertEquals("B#", parser.getSelling("b1"));
        List<GroupMemberModel.LISTBean> members = new ArrayList<>();
        for (String letters : new String[]{"#", "Z", "A", "L"}) {
            GroupMemberModel.LISTBean bean = new GroupMemberModel.LISTBean();
            bean.setSortLetters(letters);
            members.add(bean);
        }
        // Letters sort alphabetically with "#" after all of them: the input #, Z, A, L comes out
        // as A, L, Z, #.
        Collections.sort(members, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (GroupMemberModel.LISTBean bean : members) {
            order.append(bean.getSortLetters());
        }
        assertEquals("ALZ#", order.toString());
    }

    @Test
    public void onlyTheOwnerMutesAndALiftedMuteLeaves() throws Exception {
        String owner = named("群主");
        String member = named("张三");
        String other = named("李四");
        String groupId = RedSupport.group(owner, member, other);
        String otherId = (String) Server.get().users.get(other).get("userEasemobId");
        login(member);
        // A member's mute request, with "1" for mute and 600000 ms (ten minutes, labelled 10分钟),
        // is refused with this message and adds nothing to the mute list.
        assertEquals("只有群主可以禁言", RequestNormalService.normalApi.muteGroup(groupId, "1", otherId, 600000L, "李四", "10分钟")
                .toBlocking().first().getMSG());
        assertTrue(EMClient.getInstance().groupManager().fetchGroupMuteList(groupId, 0, 200).isEmpty());
        login(owner);
        assertEquals("0", RequestNormalService.normalApi.muteGroup(groupId, "1", otherId, 600000L, "李四", "10分钟").toBlocking().first().getSTATUS());
        assertTrue(EMClient.getInstance().groupManager().fetchGroupMuteList(groupId, 0, 200).containsKey(otherId));
        // Code "2" with a zero duration lifts the mute, and the member leaves the mute list.
        assertEquals("0", RequestNormalService.normalApi.muteGroup(groupId, "2", otherId, 0L, "李四", "").toBlocking().first().getSTATUS());
        assertTrue(EMClient.getInstance().groupManager().fetchGroupMuteList(groupId, 0, 200).isEmpty());
    }
}
