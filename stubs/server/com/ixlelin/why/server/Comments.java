package com.ixlelin.why.server;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's comment paths: the comments on a house (written with pictures, paged),
 * replies under them, likes, deleting one's own, one comment by id, and each user's interaction
 * lists (replies to my comments, likes of them). A reply or like by another user also sends the
 * author the chat server's admin notice ("notifyType" "1" reply, "2" like). Pictures come through
 * Money's fileupload.do.
 */
class Comments {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A comment on a house, with its replies and likes. */
    static class Evaluation {
        String id;
        String investorsCode;
        String userId;
        String content;
        String images;
        String postTime;
        long order;
        final List<Reply> replies = new ArrayList<>();
        /** Likes by user id, in the order given. */
        final Map<String, Like> likes = new LinkedHashMap<>();
    }

    /** A reply under a comment: to the comment's author, or to the author of another reply. */
    static class Reply {
        String evaId;
        String parentEvaId;
        String userId;
        String content;
        /** User answered, "" for the comment's author. */
        String replyTo;
        /** Reply answered, "" when it answers the comment itself. */
        String replyToId;
        String postTime;
        long order;
    }

    static class Like {
        String userId;
        String postTime;
        long order;
    }

    private static long next = 1;

    static void register(StubServer server) {
        List<Evaluation> evaluations = new ArrayList<>();

        server.on("queryInvestorsEva.do", call -> {
            String viewer = userId(call.user());
            List<Evaluation> ofHouse = new ArrayList<>();
            for (Evaluation evaluation : evaluations) {
                if (evaluation.investorsCode.equals(call.param("investorsCode"))) {
                    ofHouse.add(evaluation);
                }
            }
            ofHouse.sort(Comparator.comparingLong((Evaluation e) -> e.order).reversed());
            List<Object> page = new ArrayList<>();
            for (Evaluation evaluation : page(ofHouse, call)) {
                page.add(view(server, evaluation, viewer));
            }
            return StubServer.list(page);
        });

        server.on("getInvestorsEvaById.do", call -> {
            List<Object> found = new ArrayList<>();
            Evaluation evaluation = find(evaluations, call.param("evaId"));
            if (evaluation != null) {
                found.add(view(server, evaluation, userId(call.user())));
            }
            return StubServer.list(found);
        });

        server.onUser("InvestorsEvaluate.do", (call, user) -> {
            String content = call.param("content").trim();
            if (content.isEmpty()) {
                return StubServer.fail("评论内容不能为空");
            }
            Map<String, Object> made = new LinkedHashMap<>();
            if (call.param("parentId").isEmpty()) {
                Evaluation evaluation = new Evaluation();
                evaluation.id = String.valueOf(next);
                evaluation.order = next++;
                evaluation.investorsCode = call.param("investorsCode");
                evaluation.userId = userId(user);
                evaluation.content = content;
                evaluation.images = call.param("images");
                evaluation.postTime = now();
                evaluations.add(evaluation);
                made.put("evaId", evaluation.id);
                return StubServer.ok(made);
            }
            Evaluation parent = find(evaluations, call.param("parentId"));
            if (parent == null) {
                return StubServer.fail("该评论已删除");
            }
            Reply reply = new Reply();
            reply.evaId = String.valueOf(next);
            reply.order = next++;
            reply.parentEvaId = parent.id;
            reply.userId = userId(user);
            reply.content = content;
            reply.replyTo = call.param("replyTo");
            reply.replyToId = call.param("replyToId");
            reply.postTime = now();
            parent.replies.add(reply);
            String answered = reply.replyTo.isEmpty() ? parent.userId : reply.replyTo;
            if (!answered.equals(reply.userId)) {
                notifyUser(server, answered, "1");
            }
            made.put("evaId", reply.evaId);
            return StubServer.ok(made);
        });

        server.onUser("likeInvestorsEvaluate.do", (call, user) -> {
            Evaluation evaluation = find(evaluations, call.param("evaId"));
            if (evaluation == null) {
                return StubServer.fail("该评论已删除");
            }
            String liker = userId(user);
            if ("y".equals(call.param("type"))) {
                if (!evaluation.likes.containsKey(liker)) {
                    Like like = new Like();
                    like.userId = liker;
                    like.postTime = now();
                    like.order = next++;
                    evaluation.likes.put(liker, like);
                    if (!liker.equals(evaluation.userId)) {
                        notifyUser(server, evaluation.userId, "2");
                    }
                }
            } else {
                evaluation.likes.remove(liker);
            }
            return StubServer.ok(null);
        });

        server.onUser("deleteInvestorsEvaluate.do", (call, user) -> {
            String evaId = call.param("evaId");
            Evaluation evaluation = find(evaluations, evaId);
            if (evaluation != null) {
                if (!evaluation.userId.equals(userId(user))) {
                    return StubServer.fail("只能删除自己的评论");
                }
                evaluations.remove(evaluation);
                return StubServer.ok(null);
            }
            for (Evaluation parent : evaluations) {
                for (Reply reply : parent.replies) {
                    if (reply.evaId.equals(evaId)) {
                        if (!reply.userId.equals(userId(user))) {
                            return StubServer.fail("只能删除自己的评论");
                        }
                        parent.replies.remove(reply);
                        return StubServer.ok(null);
                    }
                }
            }
            return StubServer.fail("该评论已删除");
        });

        server.onUser("queryMyEvaReply.do", (call, user) -> {
            String me = userId(user);
            List<Object[]> toMe = new ArrayList<>();
            for (Evaluation parent : evaluations) {
                for (Reply reply : parent.replies) {
                    String answered = reply.replyTo.isEmpty() ? parent.userId : reply.replyTo;
                    if (answered.equals(me) && !reply.userId.equals(me)) {
                        toMe.add(new Object[]{parent, reply});
                    }
                }
            }
            toMe.sort(Comparator.comparingLong((Object[] pair) -> ((Reply) pair[1]).order).reversed());
            List<Object> page = new ArrayList<>();
            for (Object[] pair : page(toMe, call)) {
                Evaluation parent = (Evaluation) pair[0];
                Reply reply = (Reply) pair[1];
                Reply answeredReply = reply.replyToId.isEmpty() ? null : findReply(parent, reply.replyToId);
                Map<String, Object> row = new LinkedHashMap<>();
                Map<String, Object> author = byId(server, reply.userId);
                row.put("evaId", reply.evaId);
                row.put("parentEvaId", parent.id);
                row.put("userId", reply.userId);
                row.put("userName", author.get("userName"));
                row.put("headURL", author.get("userAvatar"));
                row.put("content", reply.content);
                row.put("myContent", answeredReply == null ? parent.content : answeredReply.content);
                row.put("images", answeredReply == null ? firstImage(parent) : "");
                row.put("postTime", reply.postTime);
                row.put("investorsCode", parent.investorsCode);
                row.put("investorsName", houseName(parent.investorsCode));
                page.add(row);
            }
            return StubServer.list(page);
        });

        server.onUser("queryMyEvaLiked.do", (call, user) -> {
            String me = userId(user);
            List<Object[]> ofMine = new ArrayList<>();
            for (Evaluation evaluation : evaluations) {
                if (evaluation.userId.equals(me)) {
                    for (Like like : evaluation.likes.values()) {
                        if (!like.userId.equals(me)) {
                            ofMine.add(new Object[]{evaluation, like});
                        }
                    }
                }
            }
            ofMine.sort(Comparator.comparingLong((Object[] pair) -> ((Like) pair[1]).order).reversed());
            List<Object> page = new ArrayList<>();
            for (Object[] pair : page(ofMine, call)) {
                Evaluation evaluation = (Evaluation) pair[0];
                Like like = (Like) pair[1];
                Map<String, Object> liker = byId(server, like.userId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("investorsCode", evaluation.investorsCode);
                row.put("investorsName", houseName(evaluation.investorsCode));
                row.put("images", firstImage(evaluation));
                row.put("userId", like.userId);
                row.put("headURL", liker.get("userAvatar"));
                row.put("userName", liker.get("userName"));
                row.put("myContent", evaluation.content);
                row.put("parentEvaId", evaluation.id);
                row.put("postTime", like.postTime);
                page.add(row);
            }
            return StubServer.list(page);
        });
    }

    /** A comment as CommentModel.LISTBean reads it, seen by the user viewer (null: nobody logged in). */
    private static Map<String, Object> view(StubServer server, Evaluation evaluation, String viewer) {
        Map<String, Object> author = byId(server, evaluation.userId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", evaluation.id);
        // The investor's badge: the author holds shares of the house.
        Prices.Product product = Prices.products.get(evaluation.investorsCode);
        Long held = product == null ? null : product.positions.get(author.get("userTel"));
        row.put("hasInvestorsTag", held != null && held > 0 ? "1" : "0");
        row.put("headURL", author.get("userAvatar"));
        row.put("ifIsSelf", evaluation.userId.equals(viewer) ? "1" : "0");
        row.put("userName", author.get("userName"));
        row.put("likeNum", String.valueOf(evaluation.likes.size()));
        row.put("isLiked", viewer != null && evaluation.likes.containsKey(viewer) ? "1" : "0");
        row.put("commentNum", String.valueOf(evaluation.replies.size()));
        row.put("postTime", evaluation.postTime);
        row.put("content", evaluation.content);
        row.put("images", evaluation.images);
        row.put("isShowAll", "0");
        List<Object> replies = new ArrayList<>();
        for (Reply reply : evaluation.replies) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("evaId", reply.evaId);
            line.put("parentEvaId", reply.parentEvaId);
            line.put("userId", reply.userId);
            line.put("userName", byId(server, reply.userId).get("userName"));
            line.put("content", reply.content);
            replies.add(line);
        }
        row.put("userCommentList", replies);
        List<Object> likedPeople = new ArrayList<>();
        for (String liker : evaluation.likes.keySet()) {
            likedPeople.add(byId(server, liker).get("userName"));
        }
        row.put("likedPeople", likedPeople);
        return row;
    }

    /**
     * Sends the user the chat server's admin notice of a reply ("1") or a like ("2"). It reaches
     * the app when the app's chat client is logged in as that user.
     */
    private static void notifyUser(StubServer server, String userId, String notifyType) {
        Object easemobId = byId(server, userId).get("userEasemobId");
        if (easemobId == null || !easemobId.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        EMMessage notice = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        notice.setFrom("admin");
        notice.setTo((String) easemobId);
        notice.addBody(new EMTextMessageBody("1".equals(notifyType) ? "有人回复了你的评论" : "有人赞了你的评论"));
        notice.setAttribute("notifyType", notifyType);
        EMClient.getInstance().chatManager().deliverIncoming(notice);
    }

    private static <T> List<T> page(List<T> all, StubServer.Call call) {
        int current = Math.max(1, Integer.parseInt(call.param("currentPage")));
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(all.size(), (current - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Evaluation find(List<Evaluation> evaluations, String id) {
        for (Evaluation evaluation : evaluations) {
            if (evaluation.id.equals(id)) {
                return evaluation;
            }
        }
        return null;
    }

    private static Reply findReply(Evaluation parent, String evaId) {
        for (Reply reply : parent.replies) {
            if (reply.evaId.equals(evaId)) {
                return reply;
            }
        }
        return null;
    }

    private static Map<String, Object> byId(StubServer server, String userId) {
        for (Map<String, Object> user : server.users.values()) {
            if (user.get("userId").equals(userId)) {
                return user;
            }
        }
        return new LinkedHashMap<>();
    }

    private static String userId(Map<String, Object> user) {
        return user == null ? null : (String) user.get("userId");
    }

    private static String firstImage(Evaluation evaluation) {
        return evaluation.images == null ? "" : evaluation.images.split(",")[0];
    }

    /** The published name of the house, or its code when it is not published. */
    private static String houseName(String code) {
        Prices.Product product = Prices.products.get(code);
        return product == null ? code : product.name;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
