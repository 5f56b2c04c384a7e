package com.ixlelin.why.server;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's one-to-one chat ("秒聊") and notice paths. Users chat with issuers, whose
 * time is the units of their product: a user who is not an issuer pays one unit of the issuer's
 * product to send the issuer a message (it goes to the issuer at once) and one to open a message
 * of the issuer's; without a unit the answer is STATUS "7" with the product's code, so the app
 * offers to buy. Issuers chat free. A message to the user is unread (status 1) until read
 * (status 2): an issuer reads on sight (the chat record or the pushed message), a user by paying.
 * A message reaches the accepter's chat client through the chat SDK stand-in, from the sender's
 * user id, with its id in the "MessageID" attribute. Files are uploaded through Money's
 * fileupload.do.
 */
public class Chat {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One message: type "txt", "img" or "audio"; content the text or the file's address. */
    static class Record {
        String id;
        String sender;
        String accepter;
        String type;
        String content;
        int length;
        /** 1 unread, 2 read. */
        int status = 1;
        /** "2" when the message brought its issuer one unit. */
        String incomeStatus = "1";
        LocalDateTime at = LocalDateTime.now();
    }

    private static final List<Record> records = new ArrayList<>();
    /** The operator's notices by user id, newest first: maps of the fields NotifyModel.LISTBean reads. */
    private static final Map<String, List<Map<String, Object>>> notices = new LinkedHashMap<>();
    private static StubServer server;
    private static long nextId = 1;

    static void register(StubServer server) {
        Chat.server = server;

        server.onUser("miaochatSend.do", (call, user) -> {
            Map<String, Object> accepter = byId(call.param("accepter"));
            if (accepter == null) {
                return StubServer.fail("对方不存在");
            }
            String messageId = call.param("messageId");
            return send(user, accepter, call.param("type"), call.param("content"), number(call.param("length")),
                    messageId.isEmpty() ? null : messageId);
        });

        server.onUser("getMiaochatLog.do", (call, user) -> {
            String me = (String) user.get("userId");
            String other = call.param("investors_user_id");
            List<Record> between = new ArrayList<>();
            for (Record record : records) {
                if (record.sender.equals(me) && record.accepter.equals(other) || record.sender.equals(other) && record.accepter.equals(me)) {
                    between.add(0, record);
                }
            }
            // Newest page first; each page in time order.
            int pageSize = Math.max(1, number(call.param("pageSize")));
            int from = (Math.max(1, number(call.param("currentPage"))) - 1) * pageSize;
            List<Record> page = new ArrayList<>(between.subList(Math.min(from, between.size()), Math.min(from + pageSize, between.size())));
            Collections.reverse(page);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Record record : page) {
                if (record.accepter.equals(me) && !isUser(user)) {
                    record.status = 2;
                }
                rows.add(row(record, me));
            }
            return StubServer.list(rows);
        });

        server.onUser("miaochatRead.do", (call, user) -> {
            Record record = find(call.param("messageId"));
            if (record == null || !record.accepter.equals(user.get("userId"))) {
                return StubServer.fail("消息不存在");
            }
            if (record.status == 1) {
                Map<String, Object> sender = byId(record.sender);
                if (isUser(user) && !isUser(sender)) {
                    if (!pay(user, sender)) {
                        Map<String, Object> answer = StubServer.fail("您的时间不足,不能查看消息");
                        answer.put("STATUS", "7");
                        return answer;
                    }
                    record.incomeStatus = "2";
                }
                record.status = 2;
            }
            return StubServer.ok(row(record, (String) user.get("userId")));
        });

        server.onUser("getMiaochatList.do", (call, user) -> {
            String me = (String) user.get("userId");
            Map<String, Map<String, Object>> byOther = new LinkedHashMap<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                Record record = records.get(i);
                String other = record.sender.equals(me) ? record.accepter : record.accepter.equals(me) ? record.sender : null;
                if (other == null) {
                    continue;
                }
                Map<String, Object> row = byOther.get(other);
                if (row == null) {
                    Map<String, Object> partner = byId(other);
                    row = new LinkedHashMap<>();
                    row.put("miaochatListAccepter", other);
                    row.put("investorsName", partnerName(partner));
                    row.put("investorsAvatar", partner.getOrDefault("userAvatar", ""));
                    row.put("investorsCode", partner.getOrDefault("investorsCode", "0"));
                    row.put("miaochatTime", record.at.format(TIME));
                    row.put("msgType", record.type);
                    row.put("miaochatListTopMark", "0");
                    row.put("unreadNum", "0");
                    byOther.put(other, row);
                }
                if (record.accepter.equals(me) && record.status == 1) {
                    row.put("unreadNum", String.valueOf(Integer.parseInt((String) row.get("unreadNum")) + 1));
                }
            }
            for (Map<String, Object> row : byOther.values()) {
                row.put("miaochatListReadMark", "0".equals(row.get("unreadNum")) ? "2" : "1");
            }
            return StubServer.list(new ArrayList<>(byOther.values()));
        });

        server.onUser("getMiaoNoticeLog.do", (call, user) -> {
            List<Map<String, Object>> mine = notices.getOrDefault((String) user.get("userId"), new ArrayList<>());
            int pageSize = Math.max(1, number(call.param("pageSize")));
            int from = (Math.max(1, number(call.param("currentPage"))) - 1) * pageSize;
            return StubServer.list(new ArrayList<>(mine.subList(Math.min(from, mine.size()), Math.min(from + pageSize, mine.size()))));
        });
    }

    /**
     * Makes the account an issuer of the product with the given code, as the operator does when a
     * product is published for its owner. For tests and tries.
     */
    public static synchronized void makeIssuer(String tel, String code) {
        Map<String, Object> user = server.users.get(tel);
        user.put("issuerFlag", "1");
        user.put("investorsCode", code);
    }

    /**
     * Plays the other party: the account with phone number fromTel sends a message to the one
     * with toTel, as its app would, under the same rules. For tests and tries. Returns the answer
     * envelope; on success OBJECT.messageId is the message's id.
     */
    public static synchronized Map<String, Object> send(String fromTel, String toTel, String type, String content, int length) {
        return send(server.users.get(fromTel), server.users.get(toTel), type, content, length, null);
    }

    /**
     * Sends the account with phone number tel a notice, as the operator does: type "1" a web page
     * at url, "2" and "3" a product (name, code) on sale or in presale, "4" a product of the
     * user's. For tests and tries.
     */
    public static synchronized void publishNotice(String tel, String type, String title, String content, String url, String name, String code) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("type", type);
        notice.put("noticeTitle", title);
        notice.put("noticeContent", content);
        notice.put("noticeFtpUrl", url);
        notice.put("miaochatTime", LocalDateTime.now().format(TIME));
        notice.put("notifyAvatar", "");
        notice.put("name", name);
        notice.put("code", code);
        notices.computeIfAbsent((String) server.users.get(tel).get("userId"), id -> new ArrayList<>()).add(0, notice);
    }

    private static synchronized Map<String, Object> send(Map<String, Object> user, Map<String, Object> accepter, String type, String content,
                                                         int length, String messageId) {
        if (!"txt".equals(type) && !"img".equals(type) && !"audio".equals(type) || content.trim().isEmpty()) {
            return StubServer.fail("发送内容不能为空");
        }
        boolean paid = isUser(user) && !isUser(accepter);
        if (paid && !pay(user, accepter)) {
            Map<String, Object> answer = StubServer.fail("您的时间不足,消息不能发送");
            answer.put("STATUS", "7");
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("investorsCode", accepter.get("investorsCode"));
            answer.put("OBJECT", object);
            return answer;
        }
        Record record = new Record();
        record.id = messageId != null && find(messageId) == null ? messageId : "m" + nextId++;
        record.sender = (String) user.get("userId");
        record.accepter = (String) accepter.get("userId");
        record.type = type;
        record.content = content;
        record.length = length;
        record.incomeStatus = paid ? "2" : "1";
        records.add(record);
        push(record, accepter);
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("messageId", record.id);
        object.put("investorsCode", accepter.getOrDefault("investorsCode", "0"));
        return StubServer.ok(object);
    }

    /** Moves one unit of the issuer's product from the user to the issuer; false when the user holds none. */
    private static boolean pay(Map<String, Object> user, Map<String, Object> issuer) {
        Prices.Product product = Prices.products.get((String) issuer.get("investorsCode"));
        String tel = (String) user.get("userTel");
        if (product == null || product.positions.getOrDefault(tel, 0L) < 1) {
            return false;
        }
        product.positions.merge(tel, -1L, Long::sum);
        product.positions.merge((String) issuer.get("userTel"), 1L, Long::sum);
        return true;
    }

    /** Hands the message to the accepter's chat client when it is the one logged in here. */
    private static void push(Record record, Map<String, Object> accepter) {
        Object easemobId = accepter.get("userEasemobId");
        if (easemobId == null || !easemobId.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        EMMessage message;
        if ("txt".equals(record.type)) {
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.addBody(new EMTextMessageBody(record.content));
        } else {
            // The body keeps the file's folder address and its name apart.
            File file = new File(record.content.substring(record.content.lastIndexOf('/') + 1));
            EMFileMessageBody body;
            if ("img".equals(record.type)) {
                message = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
                body = new EMImageMessageBody(file);
            } else {
                message = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
                body = new EMVoiceMessageBody(file, record.length);
            }
            body.setRemoteUrl(record.content.substring(0, record.content.lastIndexOf('/')));
            message.addBody(body);
        }
        message.setFrom(record.sender);
        message.setTo((String) easemobId);
        message.setAttribute("MessageID", record.id);
        EMClient.getInstance().chatManager().deliverIncoming(message);
    }

    /** A chat record row as ChatListModel.LISTBean reads it, seen by the user me. */
    private static Map<String, Object> row(Record record, String me) {
        Map<String, Object> sender = byId(record.sender);
        Map<String, Object> partner = byId(record.sender.equals(me) ? record.accepter : record.sender);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("miaochatId", record.id);
        row.put("miaochatContent", record.content);
        row.put("msgType", record.type);
        row.put("miaochatStatus", record.status);
        row.put("miaochatSeat", record.sender.equals(me) ? 1 : 2);
        row.put("miaochatTime", record.at.format(TIME));
        row.put("speechLength", record.length);
        row.put("userAvatar", sender.getOrDefault("userAvatar", ""));
        row.put("incomeStatus", record.incomeStatus);
        row.put("investorsCode", partner.getOrDefault("investorsCode", "0"));
        row.put("investorsName", partnerName(partner));
        return row;
    }

    /** Whether the account is a user, not an issuer. */
    private static boolean isUser(Map<String, Object> user) {
        return "0".equals(user.getOrDefault("issuerFlag", "0"));
    }

    /** An issuer is shown by its product's name, a user by the account's name. */
    private static String partnerName(Map<String, Object> partner) {
        Prices.Product product = Prices.products.get((String) partner.get("investorsCode"));
        return product != null ? product.name : (String) partner.getOrDefault("userName", "");
    }

    private static Record find(String id) {
        for (Record record : records) {
            if (record.id.equals(id)) {
                return record;
            }
        }
        return null;
    }

    private static Map<String, Object> byId(String userId) {
        for (Map<String, Object> user : server.users.values()) {
            if (user.get("userId").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
