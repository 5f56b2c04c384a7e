package com.ixlelin.why.server;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The server stand-in's red envelope paths. An envelope takes its units from the sender's holding
 * once the pay password is checked, and is split into the parts asked: the lucky kind ("1") at
 * random with one unit a part at least, the ordinary kind ("2") in equal parts. Each user can grab
 * one part; a grab puts its units into the grabber's holding. What nobody grabbed within
 * {@link #LIFE_HOURS} goes back to the sender.
 */
public class Red {
    public static final int LIFE_HOURS = 24;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Envelopes by id, in the order they were sent. */
    private static final Map<String, Envelope> envelopes = new LinkedHashMap<>();
    private static final Random random = new Random();
    private static StubServer server;
    private static int nextId = 1;

    /** One envelope; state "1" running, "2" all grabbed, "3" out of time (the rest returned). */
    static class Envelope {
        String envelopId;
        String tel;
        String title;
        String type;
        String code;
        int amount;
        int childrens;
        /** The parts not grabbed yet. */
        final List<Integer> parts = new ArrayList<>();
        final List<Grab> grabs = new ArrayList<>();
        LocalDateTime sent = LocalDateTime.now();
        String state = "1";
        int returned;
    }

    static class Grab {
        String tel;
        int amount;
        LocalDateTime at = LocalDateTime.now();
    }

    /**
     * Moves an envelope's sending time the given hours into the past, as time going by would. For
     * tests and tries of the return.
     */
    public static synchronized void age(String envelopId, int hours) {
        envelopes.get(envelopId).sent = envelopes.get(envelopId).sent.minusHours(hours);
    }

    /**
     * Splits amount into count parts: equal parts for the ordinary kind, random parts of one unit
     * at least for the lucky kind. Null when it can't be split so.
     */
    static List<Integer> split(String type, int amount, int count) {
        if (count <= 0 || amount < count) {
            return null;
        }
        List<Integer> parts = new ArrayList<>();
        if ("2".equals(type)) {
            if (amount % count != 0) {
                return null;
            }
            for (int i = 0; i < count; i++) {
                parts.add(amount / count);
            }
            return parts;
        }
        // Every part gets its one unit; the rest goes to the parts at random cut points.
        List<Integer> cuts = new ArrayList<>();
        for (int i = 0; i < count - 1; i++) {
            cuts.add(random.nextInt(amount - count + 1));
        }
        Collections.sort(cuts);
        int last = 0;
        for (int cut : cuts) {
            parts.add(1 + cut - last);
            last = cut;
        }
        parts.add(1 + amount - count - last);
        Collections.shuffle(parts, random);
        return parts;
    }

    static void register(StubServer server) {
        Red.server = server;

        // Sets an envelope: title, kind, total units, parts, the product, and the pay password.
        server.onUser("showRedEnvelop.do", (call, user) -> {
            if (user.get("payPassword") == null || !user.get("payPassword").equals(call.param("userPayWord"))) {
                return StubServer.fail("支付密码错误");
            }
            Prices.Product product = Prices.products.get(call.param("investorsCode"));
            if (product == null) {
                return StubServer.fail("投资品不存在");
            }
            int amount = number(call.param("amount"));
            int count = number(call.param("childrens"));
            List<Integer> parts = split(call.param("type"), amount, count);
            if (parts == null || call.param("title").isEmpty()) {
                return StubServer.fail("红包金额或个数有误");
            }
            String tel = (String) user.get("userTel");
            if (product.positions.getOrDefault(tel, 0L) < amount) {
                return StubServer.fail("持仓数量不足");
            }
            product.positions.merge(tel, (long) -amount, Long::sum);
            Envelope envelope = new Envelope();
            envelope.envelopId = "R" + nextId++;
            envelope.tel = tel;
            envelope.title = call.param("title");
            envelope.type = call.param("type");
            envelope.code = product.code;
            envelope.amount = amount;
            envelope.childrens = count;
            envelope.parts.addAll(parts);
            envelopes.put(envelope.envelopId, envelope);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("envelopId", envelope.envelopId);
            answer.put("title", envelope.title);
            return StubServer.ok(answer);
        });

        // What the user sees of an envelope: code "0" can grab, "1" grabbed (seconds: the units
        // got), "2" all grabbed, "3" out of time; and the envelope's head.
        server.onUser("getRedEnvelop.do", (call, user) -> {
            Envelope envelope = envelope(call.param("envelopId"));
            if (envelope == null) {
                return StubServer.fail("红包不存在");
            }
            Grab mine = grabOf(envelope, (String) user.get("userTel"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", mine != null ? "1" : codeOf(envelope));
            answer.put("seconds", mine != null ? String.valueOf(mine.amount) : "");
            answer.put("head", head(envelope));
            return StubServer.ok(answer);
        });

        // Grabs one part: code "0" got it (amount), "1" grabbed before, "2" none left, "3" out of time.
        server.onUser("snatchRedEnvelop.do", (call, user) -> {
            Envelope envelope = envelope(call.param("envelopId"));
            if (envelope == null) {
                return StubServer.fail("红包不存在");
            }
            String tel = (String) user.get("userTel");
            Map<String, Object> answer = new LinkedHashMap<>();
            Grab mine = grabOf(envelope, tel);
            if (mine != null) {
                answer.put("code", "1");
                answer.put("amount", String.valueOf(mine.amount));
                return StubServer.ok(answer);
            }
            if (!"1".equals(envelope.state)) {
                answer.put("code", envelope.state);
                answer.put("amount", "");
                return StubServer.ok(answer);
            }
            Grab grab = new Grab();
            grab.tel = tel;
            grab.amount = envelope.parts.remove(0);
            envelope.grabs.add(grab);
            if (envelope.parts.isEmpty()) {
                envelope.state = "2";
            }
            Trade.give(tel, envelope.code, grab.amount, "0");
            answer.put("code", "0");
            answer.put("amount", String.valueOf(grab.amount));
            return StubServer.ok(answer);
        });

        // Who got what of an envelope, a page of it.
        server.onUser("getRedEnvelopWiners.do", (call, user) -> {
            Envelope envelope = envelope(call.param("envelopId"));
            if (envelope == null) {
                return StubServer.fail("红包不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Grab grab : envelope.grabs) {
                Map<String, Object> grabber = server.users.get(grab.tel);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("amount", String.valueOf(grab.amount));
                row.put("stateTime", TIME.format(grab.at));
                row.put("userId", grabber.get("userId"));
                row.put("userName", grabber.get("userName"));
                row.put("userAvatar", grabber.get("userAvatar"));
                row.put("isBest", grab == best(envelope) ? "1" : "0");
                rows.add(row);
            }
            return StubServer.list(page(rows, call));
        });

        // The envelopes the user grabbed, newest first.
        server.onUser("queryRedEnvelopSantchHis.do", (call, user) -> {
            String tel = (String) user.get("userTel");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Envelope envelope : newestFirst()) {
                Grab grab = grabOf(envelope, tel);
                if (grab != null) {
                    Map<String, Object> sender = server.users.get(envelope.tel);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("amount", String.valueOf(grab.amount));
                    row.put("envelopId", envelope.envelopId);
                    row.put("stateTime", TIME.format(grab.at));
                    row.put("userId", sender.get("userId"));
                    row.put("userName", sender.get("userName"));
                    row.put("userAvatar", sender.get("userAvatar"));
                    row.put("isBest", grab == best(envelope) ? "1" : "0");
                    rows.add(row);
                }
            }
            return StubServer.list(page(rows, call));
        });

        // The envelopes the user sent, newest first, with their state.
        server.onUser("queryRedEnvelopShowHis.do", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Envelope envelope : newestFirst()) {
                if (envelope.tel.equals(user.get("userTel"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("amount", String.valueOf(envelope.amount));
                    row.put("envelopId", envelope.envelopId);
                    row.put("stateTime", TIME.format(envelope.sent));
                    row.put("userId", user.get("userId"));
                    row.put("userName", Prices.products.get(envelope.code).name);
                    row.put("userAvatar", Prices.products.get(envelope.code).avatar);
                    row.put("state", envelope.state);
                    rows.add(row);
                }
            }
            return StubServer.list(page(rows, call));
        });

        // Totals: type "2" received (times, units, best luck times), "1" sent (times, units).
        server.onUser("getRedEnvelopAnalyze.do", (call, user) -> {
            String tel = (String) user.get("userTel");
            int times = 0;
            int sum = 0;
            int best = 0;
            for (Envelope envelope : newestFirst()) {
                if ("1".equals(call.param("type"))) {
                    if (envelope.tel.equals(tel)) {
                        times++;
                        sum += envelope.amount;
                    }
                } else {
                    Grab grab = grabOf(envelope, tel);
                    if (grab != null) {
                        times++;
                        sum += grab.amount;
                        best += grab == best(envelope) ? 1 : 0;
                    }
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("times", String.valueOf(times));
            answer.put("sum", String.valueOf(sum));
            answer.put("best", String.valueOf(best));
            return StubServer.ok(answer);
        });

        // The default envelope note an operator publishes (setting "redTitle"); CommonModel's shape.
        server.on("getRedEnvelopTitle.do", call -> {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("message", server.settings.getOrDefault("redTitle", ""));
            Map<String, Object> answer = StubServer.ok(message);
            answer.put("CODE", 0);
            answer.put("MESSAGE", "成功");
            return answer;
        });
    }

    /** The envelope, with its rest returned to the sender first when its time is over. */
    private static Envelope envelope(String envelopId) {
        Envelope envelope = envelopes.get(envelopId);
        if (envelope != null) {
            settle(envelope);
        }
        return envelope;
    }

    private static void settle(Envelope envelope) {
        if ("1".equals(envelope.state) && envelope.sent.plusHours(LIFE_HOURS).isBefore(LocalDateTime.now())) {
            for (int part : envelope.parts) {
                envelope.returned += part;
            }
            envelope.parts.clear();
            envelope.state = "3";
            if (envelope.returned > 0) {
                Trade.give(envelope.tel, envelope.code, envelope.returned, "0");
            }
        }
    }

    private static List<Envelope> newestFirst() {
        List<Envelope> list = new ArrayList<>(envelopes.values());
        Collections.reverse(list);
        for (Envelope envelope : list) {
            settle(envelope);
        }
        return list;
    }

    private static String codeOf(Envelope envelope) {
        return "1".equals(envelope.state) ? "0" : envelope.state;
    }

    private static Grab grabOf(Envelope envelope, String tel) {
        for (Grab grab : envelope.grabs) {
            if (grab.tel.equals(tel)) {
                return grab;
            }
        }
        return null;
    }

    /** The largest part, once every part is grabbed; null before. */
    private static Grab best(Envelope envelope) {
        if (!"2".equals(envelope.state)) {
            return null;
        }
        Grab best = null;
        for (Grab grab : envelope.grabs) {
            if (best == null || grab.amount > best.amount) {
                best = grab;
            }
        }
        return best;
    }

    /** The envelope's head as OpenRedModel.HeadBean reads it. */
    private static Map<String, Object> head(Envelope envelope) {
        Map<String, Object> sender = server.users.get(envelope.tel);
        Prices.Product product = Prices.products.get(envelope.code);
        int used = 0;
        for (Grab grab : envelope.grabs) {
            used += grab.amount;
        }
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("userId", sender.get("userId"));
        head.put("userName", sender.get("userName"));
        head.put("userAvatar", sender.get("userAvatar"));
        head.put("title", envelope.title);
        head.put("investorsCode", product.code);
        head.put("investorsName", product.name);
        head.put("childrens", String.valueOf(envelope.childrens));
        head.put("childrensUsed", String.valueOf(envelope.grabs.size()));
        head.put("amount", String.valueOf(envelope.amount));
        head.put("amountUser", String.valueOf(used));
        head.put("totalPrice", product.price.multiply(BigDecimal.valueOf(envelope.amount)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return head;
    }

    private static <T> List<T> page(List<T> rows, StubServer.Call call) {
        int pageNo = Math.max(1, number(call.param("pageNo")));
        int pageSize = number(call.param("pageSize"));
        if (pageSize <= 0) {
            return rows;
        }
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        return rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
