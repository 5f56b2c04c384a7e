package com.ixlelin.why.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The product detail side of the server stand-in: one product's quote, five best levels, trade
 * tape, minute line and day bars (publishInformation.do, as DetailModel reads them), and its chat
 * room (queryChatRoomId.do, deleteUserFromChatRoom.do).
 * <p>
 * Prices only move through trades (Trade matches orders and calls Prices.recordTrade, which keeps
 * the product's last price, turnover and what each user bought today, and hands each trade to
 * Details as one tick of the product's tape, at its own price and units).
 */
public class Details {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** One tick of a product's tape: one trade. */
    static class Tick {
        LocalDateTime at = LocalDateTime.now();
        BigDecimal price;
        long num;
        BigDecimal money;
        /** "B" traded above the tick before it, "S" below, "N" at the same price. */
        String type;
    }

    /** Each product's tape, oldest first, by product code. */
    private static final Map<String, List<Tick>> tapes = new LinkedHashMap<>();
    /** The phone numbers of the users in each chat room, by room id. */
    private static final Map<String, Set<String>> rooms = new LinkedHashMap<>();

    static void register(StubServer server) {
        server.on("publishInformation.do", call -> {
            Prices.Product product = Prices.products.get(call.param("pcode"));
            if (product == null) {
                return StubServer.fail("没有该产品");
            }
            return StubServer.ok(detail(product));
        });

        // The market of the product's house for the deals screen: today's deals, and the price
        // against yesterday's close (month on month) and against the issue price (year on year).
        server.on("newQueryHouseDetail.do", call -> {
            Prices.Product product = Prices.products.get(call.param("pcode"));
            if (product == null) {
                return StubServer.fail("没有该产品");
            }
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("dealNum", "成交" + today(look(product)).size() + "笔");
            object.put("month", LocalDate.now().getMonthValue() + "月");
            object.put("price", product.price.toPlainString() + "元");
            object.put("linkRatio", ratio("环比", product.price, product.closePrice));
            object.put("yearRatio", ratio("同比", product.price, product.fixPrice));
            object.put("todealTrendImg", "");
            return StubServer.ok(object);
        });

        server.on("queryChatRoomId.do", call -> {
            Prices.Product product = Prices.products.get(call.param("investorsCode"));
            if (product == null) {
                return StubServer.fail("没有该产品");
            }
            Map<String, Object> user = call.user();
            synchronized (Details.class) {
                Set<String> members = rooms.computeIfAbsent(roomId(product.code), id -> new LinkedHashSet<>());
                if (user != null) {
                    members.add((String) user.get("userTel"));
                }
            }
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("roomId", roomId(product.code));
            return StubServer.ok(object);
        });

        server.on("deleteUserFromChatRoom.do", call -> {
            Map<String, Object> user = call.user();
            synchronized (Details.class) {
                Set<String> members = rooms.get(call.param("roomId"));
                if (members == null) {
                    return StubServer.fail("没有该聊天室");
                }
                if (user != null) {
                    members.remove((String) user.get("userTel"));
                }
            }
            return StubServer.ok(null);
        });
    }

    /** The chat room of a product. */
    static String roomId(String code) {
        return "room" + code;
    }

    /** The phone numbers of the users the server has in a chat room. For tests and tries. */
    public static synchronized List<String> members(String roomId) {
        Set<String> members = rooms.get(roomId);
        return members == null ? new ArrayList<>() : new ArrayList<>(members);
    }

    /** Forgets every tape and room. For tests. */
    /** The change from base to price as the deals screen reads it, e.g. "环比上涨6.00%". */
    static String ratio(String name, BigDecimal price, BigDecimal base) {
        BigDecimal ratio = Prices.percent(price.subtract(base), base);
        return name + (ratio.signum() < 0 ? "下跌" : "上涨") + ratio.abs().toPlainString() + "%";
    }

    public static synchronized void clear() {
        tapes.clear();
        rooms.clear();
    }

    /** The product's tape. */
    static synchronized List<Tick> look(Prices.Product product) {
        return tapes.computeIfAbsent(product.code, code -> new ArrayList<>());
    }

    /** Adds one trade to the product's tape. */
    static synchronized void trade(Prices.Product product, BigDecimal price, long num) {
        List<Tick> tape = look(product);
        Tick tick = new Tick();
        tick.price = price;
        tick.num = num;
        tick.money = price.multiply(BigDecimal.valueOf(num));
        BigDecimal before = tape.isEmpty() ? product.closePrice : tape.get(tape.size() - 1).price;
        int move = price.compareTo(before);
        tick.type = move > 0 ? "B" : move < 0 ? "S" : "N";
        tape.add(tick);
    }

    /** The ticks of the tape traded today. */
    static List<Tick> today(List<Tick> tape) {
        List<Tick> today = new ArrayList<>();
        for (Tick tick : tape) {
            if (tick.at.toLocalDate().equals(LocalDate.now())) {
                today.add(tick);
            }
        }
        return today;
    }

    /** The product as DetailModel.OBJECTBean reads it. */
    static Map<String, Object> detail(Prices.Product product) {
        List<Tick> tape = look(product);
        List<Tick> today = today(tape);
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("investors", investors(product));
        object.put("baseInformation", baseInformation(product, today));
        object.put("buyFiverList", new ArrayList<>(product.buyFive));
        object.put("sellFilverList", new ArrayList<>(product.sellFive));
        object.put("buyAndSellerList", tapeRows(today));
        object.put("minitePriceList", minuteLine(product, today));
        object.put("tInvestHisList", dayBars(product, tape));
        return object;
    }

    static Map<String, Object> investors(Prices.Product product) {
        Map<String, Object> investors = new LinkedHashMap<>();
        investors.put("investorsCode", product.code);
        investors.put("chatRoomId", roomId(product.code));
        investors.put("investorsStatus", String.valueOf(product.status));
        investors.put("investorsPcImg", product.avatar);
        investors.put("houseDescription", product.description);
        investors.put("pricePerMeter", "");
        investors.put("investorsType", 0);
        // Milliseconds left until a presale opens; 0 once it is open or when there is none.
        long left = 0;
        if (product.presellFlag == 1 && !"".equals(product.presellDate)) {
            left = Math.max(0, Long.parseLong(product.presellDate) - System.currentTimeMillis());
        }
        investors.put("preSellTime", left);
        return investors;
    }

    static Map<String, Object> baseInformation(Prices.Product product, List<Tick> today) {
        long num = 0;
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal high = product.price;
        BigDecimal low = product.price;
        for (Tick tick : today) {
            num += tick.num;
            money = money.add(tick.money);
            high = high.max(tick.price);
            low = low.min(tick.price);
        }
        BigDecimal change = product.price.subtract(product.closePrice);
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("price", money(product.price));
        base.put("openPrice", money(today.isEmpty() ? product.price : today.get(0).price));
        base.put("closePrice", money(product.closePrice));
        base.put("lowestPrice", money(low));
        base.put("higestPrice", money(high));
        base.put("averagePrice", money(num == 0 ? product.price : money.divide(BigDecimal.valueOf(num), 2, RoundingMode.HALF_UP)));
        base.put("addPrice", (change.signum() > 0 ? "+" : "") + money(change));
        base.put("changeMoney", money(money));
        base.put("changPoint", product.totalNum == 0 ? "0.00%"
                : money(BigDecimal.valueOf(num * 100).divide(BigDecimal.valueOf(product.totalNum), 2, RoundingMode.HALF_UP)) + "%");
        base.put("uplowFlag", Trade.LIMIT.multiply(BigDecimal.valueOf(100)).floatValue());
        base.put("circulatingTime", product.totalNum + "天");
        base.put("turnoverNum", BigDecimal.valueOf(num).divide(BigDecimal.valueOf(10000), 1, RoundingMode.HALF_UP).toPlainString() + "万天");
        base.put("investorsPrice", money(product.price.multiply(BigDecimal.valueOf(product.totalNum))
                .divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_UP)) + "万元");
        base.put("increasePoint", product.changeRatio());
        base.put("investorsFixPrice", money(product.fixPrice));
        return base;
    }

    /** Today's ticks as the trade list reads them: time, price, units and side. */
    static List<Map<String, Object>> tapeRows(List<Tick> today) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Tick tick : today) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("time", tick.at.format(SECOND));
            row.put("price", money(tick.price));
            row.put("num", String.valueOf(tick.num));
            row.put("type", tick.type);
            rows.add(row);
        }
        return rows;
    }

    /**
     * One point a minute of the session that the charts' axis shows, 09:30 to 11:30 and 13:00 to
     * 15:00 (242 points), up to now: the last price by then (yesterday's close before the first
     * trade) and the units traded in that minute. A trade outside the session counts in its
     * nearest minute.
     */
    static List<Map<String, Object>> minuteLine(Prices.Product product, List<Tick> today) {
        List<Map<String, Object>> points = new ArrayList<>();
        BigDecimal price = product.closePrice;
        int next = 0;
        int now = slotOf(LocalTime.now());
        for (int slot = 0; slot <= now; slot++) {
            long num = 0;
            while (next < today.size() && slotOf(today.get(next).at.toLocalTime()) == slot) {
                price = today.get(next).price;
                num += today.get(next).num;
                next++;
            }
            int minute = slot < 121 ? 570 + slot : 780 + slot - 121;
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("time", LocalTime.of(minute / 60, minute % 60).format(MINUTE));
            point.put("price", money(price));
            point.put("buyAndSell", String.valueOf(num));
            points.add(point);
        }
        return points;
    }

    /** The session point of a time of day: 0 for 09:30 and before, 120 for 11:30 to 12:59, 241 for 15:00 and after. */
    private static int slotOf(LocalTime at) {
        int minute = at.getHour() * 60 + at.getMinute();
        return minute < 780 ? Math.max(0, Math.min(minute, 690) - 570) : Math.min(minute, 900) - 780 + 121;
    }

    /**
     * One bar a day that had trades, and always one for today: the day's high, low, open and
     * close, the close before it, the money (in ten thousands, "万元") and units traded, and the
     * change from the close before.
     */
    static List<Map<String, Object>> dayBars(Prices.Product product, List<Tick> tape) {
        Map<LocalDate, List<Tick>> days = new LinkedHashMap<>();
        for (Tick tick : tape) {
            days.computeIfAbsent(tick.at.toLocalDate(), day -> new ArrayList<>()).add(tick);
        }
        days.computeIfAbsent(LocalDate.now(), day -> new ArrayList<>());
        List<Map<String, Object>> bars = new ArrayList<>();
        BigDecimal before = null;
        for (Map.Entry<LocalDate, List<Tick>> day : days.entrySet()) {
            List<Tick> ticks = day.getValue();
            boolean isToday = day.getKey().equals(LocalDate.now());
            if (isToday || before == null) {
                before = isToday ? product.closePrice : ticks.get(0).price;
            }
            BigDecimal open = ticks.isEmpty() ? before : ticks.get(0).price;
            BigDecimal close = ticks.isEmpty() ? before : ticks.get(ticks.size() - 1).price;
            BigDecimal high = open.max(close);
            BigDecimal low = open.min(close);
            long num = 0;
            BigDecimal money = BigDecimal.ZERO;
            for (Tick tick : ticks) {
                high = high.max(tick.price);
                low = low.min(tick.price);
                num += tick.num;
                money = money.add(tick.money);
            }
            BigDecimal change = close.subtract(before);
            Map<String, Object> bar = new LinkedHashMap<>();
            bar.put("investorsDate", day.getKey().format(DAY));
            bar.put("investorsHighestPrice", money(high));
            bar.put("investorsLowestPrice", money(low));
            bar.put("investorsOpenPrice", money(open));
            bar.put("investorsTodayClosePrice", money(close));
            bar.put("investorsClosePrice", money(before));
            bar.put("investorsAllMoney", money.divide(BigDecimal.valueOf(10000), 4, RoundingMode.HALF_UP).toPlainString() + "万元");
            // Units as a decimal ("100.0"): the bars and the pop-ups drop its last character.
            bar.put("investorsAllNum", num + ".0");
            bar.put("uplow", money(change));
            bar.put("uplowPrice", money(Prices.percent(change, before)) + "%");
            bars.add(bar);
            before = close;
        }
        return bars;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
