package com.ixlelin.why.server;

import com.hyphenate.chat.EMClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server stand-in's group chat paths: a group's members with their nicknames in it, its
 * notice, muting members (owner only, passed on to the chat server), leaving and coming back, and
 * the products a user holds that the group screens list. Groups are made by the operator
 * ({@link #create}); the chat server's side of a group is the chat SDK stand-in's.
 */
public class Groups {

    /** One group: its owner and members by phone number, their nicknames, its notice. */
    static class Group {
        String groupId;
        String groupName;
        String ownerTel;
        final List<String> members = new ArrayList<>();
        final Map<String, String> nicknames = new LinkedHashMap<>();
        /** Members who left the group's chat ("0" on transGroupActive.do). */
        final Set<String> left = new LinkedHashSet<>();
        String notice = "";
        String noticeTime = "";
    }

    private static final Map<String, Group> groups = new LinkedHashMap<>();
    private static StubServer server;

    /**
     * Makes a group as the operator does, with the owner first and the members after: each one's
     * login answer lists it, and the chat server (the chat SDK stand-in) gets it. For tests and
     * tries.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void create(String groupId, String groupName, String ownerTel, List<String> memberTels) {
        Group group = new Group();
        group.groupId = groupId;
        group.groupName = groupName;
        group.ownerTel = ownerTel;
        group.members.add(ownerTel);
        group.members.addAll(memberTels);
        groups.put(groupId, group);
        List<String> easemobIds = new ArrayList<>();
        for (String tel : group.members) {
            Map<String, Object> user = server.users.get(tel);
            group.nicknames.put(tel, (String) user.get("userName"));
            if (!tel.equals(ownerTel)) {
                easemobIds.add((String) user.get("userEasemobId"));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("groupId", groupId);
            row.put("groupName", groupName);
            row.put("nickName", user.get("userName"));
            row.put("groupAvatar", new ArrayList<String>());
            ((List<Object>) user.computeIfAbsent("groups", k -> new ArrayList<Object>())).add(row);
        }
        EMClient.getInstance().groupManager().createGroupOnServer(groupId, groupName,
                (String) server.users.get(ownerTel).get("userEasemobId"), easemobIds);
    }

    static void register(StubServer server) {
        Groups.server = server;

        // The members (owner first as the group holds them) and the user's own place in the group.
        server.onUser("queryGroupMember.do", (call, user) -> {
            Group group = groups.get(call.param("groupId"));
            String tel = (String) user.get("userTel");
            if (group == null || !group.members.contains(tel)) {
                return StubServer.fail("不是群成员");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String member : group.members) {
                Map<String, Object> memberUser = server.users.get(member);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("isOwner", member.equals(group.ownerTel) ? 1 : 0);
                row.put("nickName", group.nicknames.get(member));
                row.put("groupMemberAvatar", memberUser.get("userAvatar"));
                row.put("groupMemberLevel", member.equals(group.ownerTel) ? "群主" : "");
                row.put("userEasemobId", memberUser.get("userEasemobId"));
                rows.add(row);
            }
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("isOwner", tel.equals(group.ownerTel) ? 1 : 0);
            mine.put("nickName", group.nicknames.get(tel));
            mine.put("groupNotice", group.notice);
            mine.put("noticeTime", group.noticeTime);
            Map<String, Object> answer = StubServer.list(rows);
            answer.put("OBJECT", mine);
            return answer;
        });

        // type "1" mutes a member for muteDuration milliseconds, "2" lifts it; the owner only.
        server.onUser("groupMute.do", (call, user) -> {
            Group group = groups.get(call.param("groupId"));
            if (group == null || !group.ownerTel.equals(user.get("userTel"))) {
                return StubServer.fail("只有群主可以禁言");
            }
            long duration = "1".equals(call.param("type")) ? Long.parseLong(call.param("muteDuration")) : 0L;
            EMClient.getInstance().groupManager().muteOnServer(group.groupId, call.param("userEasemobId"), duration);
            return StubServer.ok(null);
        });

        // type "0" sets the user's nickname in the group; "23" the group's notice (the owner only).
        server.onUser("updateGroupInfo.do", (call, user) -> {
            Group group = groups.get(call.param("groupId"));
            String tel = (String) user.get("userTel");
            if (group == null || !group.members.contains(tel)) {
                return StubServer.fail("不是群成员");
            }
            if ("0".equals(call.param("type"))) {
                group.nicknames.put(tel, call.param("content"));
            } else if ("23".equals(call.param("type"))) {
                if (!tel.equals(group.ownerTel)) {
                    return StubServer.fail("只有群主可以发布公告");
                }
                group.notice = call.param("content");
                group.noticeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            } else {
                return StubServer.fail("参数错误");
            }
            return StubServer.ok(null);
        });

        // type "0" leaves the group's chat, "1" comes back.
        server.onUser("transGroupActive.do", (call, user) -> {
            Group group = groups.get(call.param("groupId"));
            String tel = (String) user.get("userTel");
            if (group == null || !group.members.contains(tel)) {
                return StubServer.fail("不是群成员");
            }
            if ("0".equals(call.param("type"))) {
                group.left.add(tel);
            } else {
                group.left.remove(tel);
            }
            return StubServer.ok(null);
        });

        // The groups whose chat the user is in (not left), as the header of the codes list shows them.
        server.onUser("queryBlockGroups.do", (call, user) -> {
            String tel = (String) user.get("userTel");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Group group : groups.values()) {
                if (group.members.contains(tel) && !group.left.contains(tel)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("groupId", group.groupId);
                    row.put("groupName", group.groupName);
                    rows.add(row);
                }
            }
            return StubServer.list(rows);
        });

        // The products the user holds: all of them for "2" (chat), the bookable ones for "0". Each
        // is open for chat ("2") when its issuer has an account, else "1".
        server.onUser("queryExistingInvestors.do", (call, user) -> {
            String status = call.param("investorsSaidStatus");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Prices.Product product : Prices.products.values()) {
                if (product.positions.getOrDefault((String) user.get("userTel"), 0L) > 0
                        && ("2".equals(status) || product.bookPrice != null)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("investorsCode", product.code);
                    row.put("investorsName", product.name);
                    row.put("investorsAvatar", product.avatar);
                    row.put("investorsWork", product.description);
                    row.put("investorsStatus", String.valueOf(product.status));
                    row.put("investorsSaidStatus", "1");
                    row.put("investorsUserId", "");
                    for (Map<String, Object> issuer : server.users.values()) {
                        if ("1".equals(issuer.get("issuerFlag")) && product.code.equals(issuer.get("investorsCode"))) {
                            row.put("investorsSaidStatus", "2");
                            row.put("investorsUserId", issuer.get("userId"));
                        }
                    }
                    rows.add(row);
                }
            }
            return StubServer.list(rows);
        });
    }
}
