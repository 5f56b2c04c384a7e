package com.ixlelin.why.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The server stand-in's trade paths: the products' five-level books, buy and sell orders
 * (pay password, balance, amount and price checks), orders resting until a crossing order matches
 * them at the resting price, trades moving money and holdings and setting the product's latest
 * price, revokes returning what the order held, holdings, and the order and trade queries.
 * The products, their prices, books and the units each user holds are the price area's
 * ({@link Prices#products}); this class keeps the orders, the trades, what open orders hold and
 * what the holdings cost.
 */
public class Trade {
    /** The day's band around the last close: 10% up or down. */
    static final BigDecimal LIMIT = new BigDecimal("0.10");
    static final int MAX_NUM = 500000;
    /** A checked pay password lets later orders through without it for two hours. */
    static final long PAY_WINDOW = 2L * 60 * 60 * 1000;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private static final List<Order> orders = new ArrayList<>();
    private static final List<Deal> deals = new ArrayList<>();
    /** What each user's holdings cost and hold in sell orders, by phone number, then by product code. */
    private static final Map<String, Map<String, Holding>> holdings = new LinkedHashMap<>();
    private static StubServer server;
    private static int nextOrderId = 1;
    private static long nextTop = 1;

    /** One order: type "1" buy, "2" sell; status "0" reported, "4" partly done, "2" done, "1" void. */
    static class Order {
        String orderId;
        String tel;
        String code;
        String type;
        BigDecimal price;
        int num;
        int filled;
        String status = "0";
        LocalDateTime placed = LocalDateTime.now();
        /** A buy's money taken from the balance when placed, and what its trades have cost so far. */
        BigDecimal frozen = BigDecimal.ZERO;
        BigDecimal spent = BigDecimal.ZERO;

        int left() {
            return num - filled;
        }

        boolean open() {
            return "0".equals(status) || "4".equals(status);
        }
    }

    /** One side of a trade, as the user who made it sees it. */
    static class Deal {
        String tel;
        String code;
        String type;
        BigDecimal price;
        int num;
        LocalDateTime at = LocalDateTime.now();
    }

    static class Holding {
        String code;
        /** Units held by open sell orders. */
        int frozen;
        BigDecimal cost = BigDecimal.ZERO;
        long top;
    }

    /**
     * Puts units of a product into an account at a cost price, as an issuer's allotment does. For
     * tests and tries.
     */
    public static synchronized void give(String tel, String code, int num, String costPrice) {
        Prices.products.get(code).positions.merge(tel, (long) num, Long::sum);
        Holding holding = holding(tel, code);
        holding.cost = holding.cost.add(new BigDecimal(costPrice).multiply(BigDecimal.valueOf(num)));
    }

    /**
     * Places an order for another party (a seller or buyer the test plays), without its pay
     * password. For tests and tries. Answers as the order path does.
     */
    public static synchronized Map<String, Object> order(String tel, String code, String type, String price, int num) {
        Map<String, Object> refused = enter(server.users.get(tel), Prices.products.get(code), type, new BigDecimal(price), num);
        return refused != null ? refused : StubServer.ok(null);
    }

    /**
     * Moves an account's orders and trades the given number of days into the past, as time going
     * by would. For tests and tries of the past-date queries.
     */
    public static synchronized void age(String tel, int days) {
        for (Order order : orders) {
            if (order.tel.equals(tel)) {
                order.placed = order.placed.minusDays(days);
            }
        }
        for (Deal deal : deals) {
            if (deal.tel.equals(tel)) {
                deal.at = deal.at.minusDays(days);
            }
        }
    }

    static void register(StubServer server) {
        Trade.server = server;

        server.on("orderReservations.do", call -> place(call, "1", call.param("buyerOrderPrice"), call.param("buyerOrderNum")));

        server.on("sellOrder.do", call -> place(call, "2", call.param("sellOrderPrice"), call.param("sellOrderNum")));

        // How many units the balance buys at this price, fee included.
        server.onUser("newQueryCanBuyTime.do", (call, user) -> {
            Prices.Product product = Prices.products.get(call.param("investorsCode"));
            BigDecimal price = number(call.param("price"));
            if (product == null) {
                return StubServer.fail("投资品不存在");
            }
            if (price == null || price.signum() <= 0) {
                return StubServer.fail("价格不能为0");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("num", String.valueOf(canBuy(user, product, price)));
            return StubServer.ok(answer);
        });

        // The units held and free: what a booking of stays can use, and what the detail screen
        // may sell (its path ends in a space, which OkHttp drops).
        StubServer.UserHandler seconds = (call, user) -> {
            Prices.Product product = Prices.products.get(call.param("investorsCode"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("seconds", String.valueOf(product == null ? 0 : free(user, product)));
            return StubServer.ok(answer);
        };
        server.onUser("queryProductSeconds.do", seconds);
        server.onUser("queryOrderCanSell.do", seconds);

        server.onUser("queryAllPositionProduct.do", (call, user) -> {
            return StubServer.list(holdingRows(user));
        });

        // A page of the holdings, with their market value and the balance above them.
        server.onUser("queryPositionProduct.do", (call, user) -> {
            List<Map<String, Object>> rows = holdingRows(user);
            BigDecimal value = BigDecimal.ZERO;
            for (Map<String, Object> row : rows) {
                value = value.add(new BigDecimal((String) row.get("singlePosition")));
            }
            Map<String, Object> totals = new LinkedHashMap<>();
            totals.put("positionPrice", money(value));
            totals.put("userPurse", money(purse(user)));
            Map<String, Object> answer = StubServer.list(page(rows, call));
            answer.put("OBJECT", totals);
            return answer;
        });

        server.onUser("updatePositionTop.do", (call, user) -> {
            Prices.Product product = Prices.products.get(call.param("investorsCode"));
            if (product == null || held(user, product) == 0) {
                return StubServer.fail("没有该持仓");
            }
            holding((String) user.get("userTel"), product.code).top = nextTop++;
            return StubServer.ok(null);
        });

        // Cancels ("注销") units of a holding that are not held by sell orders.
        server.onUser("investorsCancelPosition.do", (call, user) -> {
            Prices.Product product = Prices.products.get(call.param("investorsCode"));
            Integer num = count(call.param("num"));
            if (product == null || held(user, product) == 0) {
                return StubServer.fail("没有该持仓");
            }
            if (num == null || num <= 0 || num > free(user, product)) {
                return StubServer.fail("注销数量不正确");
            }
            Holding holding = holding((String) user.get("userTel"), product.code);
            holding.cost = holding.cost.subtract(share(holding.cost, num, held(user, product)));
            product.positions.merge((String) user.get("userTel"), (long) -num, Long::sum);
            return StubServer.ok(null);
        });

        // Open orders, the ones a revoke can take back.
        server.onUser("queryEntrustedProduct.do", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : newestFirst(user)) {
                if (order.open()) {
                    rows.add(orderRow(order));
                }
            }
            return StubServer.list(page(rows, call));
        });

        server.onUser("queryAllStock.do", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : newestFirst(user)) {
                rows.add(orderRow(order));
            }
            return StubServer.list(page(rows, call));
        });

        // Orders placed in the date range, today's without one.
        server.onUser("getAllStock.do", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : newestFirst(user)) {
                if (inRange(order.placed, call)) {
                    rows.add(orderRow(order));
                }
            }
            return StubServer.list(page(rows, call));
        });

        // Trades done in the date range, today's without one.
        server.onUser("querySuccessTransaction.do", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = deals.size() - 1; i >= 0; i--) {
                Deal deal = deals.get(i);
                if (deal.tel.equals(user.get("userTel")) && inRange(deal.at, call)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("investorsName", Prices.products.get(deal.code).name);
                    row.put("investorsCode", deal.code);
                    row.put("actualDate", deal.at.format(DAY));
                    row.put("actualTime", deal.at.format(TIME));
                    row.put("actualPrice", money(deal.price));
                    row.put("actualNumber", String.valueOf(deal.num));
                    row.put("actualTotalMoney", money(deal.price.multiply(BigDecimal.valueOf(deal.num))));
                    row.put("type", "1".equals(deal.type) ? "买入" : "卖出");
                    rows.add(row);
                }
            }
            return StubServer.list(page(rows, call));
        });

        // A revoke takes back what is left of an open order: a buy's money, a sell's units.
        server.onUser("updateRevocationStatus.do", (call, user) -> {
            Order order = null;
            for (Order each : orders) {
                if (each.orderId.equals(call.param("orderId")) && each.tel.equals(user.get("userTel"))) {
                    order = each;
                }
            }
            if (order == null) {
                return StubServer.fail("委托不存在");
            }
            if (!order.open()) {
                return StubServer.fail("该委托不能撤单");
            }
            if ("1".equals(order.type)) {
                user.put("userPurse", money(purse(user).add(order.frozen.subtract(order.spent))));
                order.frozen = order.spent;
            } else {
                holding(order.tel, order.code).frozen -= order.left();
            }
            order.status = "1";
            books(Prices.products.get(order.code));
            return StubServer.ok(null);
        });
    }

    /**
     * Places an order after its checks, then matches it. An empty pay password passes within two
     * hours of the last checked one; otherwise the answer is STATUS "7", which makes the app ask
     * for it. A product not trading yet is sold by its issuer at the fixed price.
     */
    private static Map<String, Object> place(StubServer.Call call, String type, String priceText, String numText) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return StubServer.sessionGone();
        }
        Prices.Product product = Prices.products.get(call.param("investorsCode"));
        if (product == null) {
            return StubServer.fail("投资品不存在");
        }
        BigDecimal price = number(priceText);
        if (price == null || price.signum() <= 0) {
            return StubServer.fail("价格不能为0");
        }
        boolean issue = product.status == 0;
        if (issue) {
            if ("2".equals(type)) {
                return StubServer.fail("尚未开盘,暂不支持转让");
            }
            if (price.compareTo(product.fixPrice) != 0) {
                return StubServer.fail("价格须为" + money(product.fixPrice));
            }
        } else if (price.compareTo(limitDown(product)) < 0) {
            return StubServer.fail("不能小于当天的跌停价");
        } else if (price.compareTo(limitUp(product)) > 0) {
            return StubServer.fail("不能大于当天的涨停价");
        }
        Integer num = count(numText);
        if (num == null || num <= 0) {
            return StubServer.fail("数量不能为0");
        }
        if (num > MAX_NUM) {
            return StubServer.fail("不能超过可用数量");
        }
        if (issue && num > unissued(product)) {
            return StubServer.fail("可购数量不足");
        }
        String payWord = call.param("userPayWord");
        long now = System.currentTimeMillis();
        if (payWord.isEmpty()) {
            Object checked = user.get("payChecked");
            if (checked == null || now - (Long) checked >= PAY_WINDOW) {
                Map<String, Object> answer = StubServer.fail("请输入支付密码");
                answer.put("STATUS", "7");
                return answer;
            }
        } else {
            if (user.get("payPassword") == null) {
                return StubServer.fail("请先设置支付密码");
            }
            if (!user.get("payPassword").equals(payWord)) {
                return StubServer.fail("支付密码错误");
            }
            user.put("payChecked", now);
        }
        Map<String, Object> refused = enter(user, product, type, price, num);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", String.valueOf(user.get("payChecked")));
        return StubServer.ok(result);
    }

    /**
     * Takes what the order holds (a buy's money, fee included; a sell's units), then matches it;
     * a product not trading yet is sold by its issuer. Answers the refusal, or null.
     */
    private static Map<String, Object> enter(Map<String, Object> user, Prices.Product product, String type, BigDecimal price, int num) {
        String tel = (String) user.get("userTel");
        Order order = new Order();
        if ("1".equals(type)) {
            BigDecimal cost = price.multiply(BigDecimal.valueOf(num));
            order.frozen = cost.add(fee(user, cost));
            if (purse(user).compareTo(order.frozen) < 0) {
                return StubServer.fail("余额不足");
            }
            user.put("userPurse", money(purse(user).subtract(order.frozen)));
        } else {
            if (free(user, product) < num) {
                return StubServer.fail("可卖数量不足");
            }
            holding(tel, product.code).frozen += num;
        }
        order.orderId = String.valueOf(nextOrderId++);
        order.tel = tel;
        order.code = product.code;
        order.type = type;
        order.price = price;
        order.num = num;
        orders.add(order);
        if (product.status == 0) {
            trade(order, null, price, num);
        } else {
            match(order);
        }
        books(product);
        return null;
    }

    /**
     * Trades the new order against the best crossing orders of the other side (lowest sell for a
     * buy, highest buy for a sell; the earlier one first at the same price), each at its price.
     */
    private static void match(Order incoming) {
        boolean buying = "1".equals(incoming.type);
        while (incoming.left() > 0) {
            Order best = null;
            for (Order resting : orders) {
                if (resting == incoming || !resting.open() || !resting.code.equals(incoming.code) || resting.type.equals(incoming.type)) {
                    continue;
                }
                int crossing = buying ? resting.price.compareTo(incoming.price) : incoming.price.compareTo(resting.price);
                if (crossing > 0) {
                    continue;
                }
                if (best == null || (buying ? resting.price.compareTo(best.price) < 0 : resting.price.compareTo(best.price) > 0)) {
                    best = resting;
                }
            }
            if (best == null) {
                return;
            }
            trade(buying ? incoming : best, buying ? best : incoming, best.price, Math.min(incoming.left(), best.left()));
        }
    }

    /**
     * Moves the money and the units of one trade and sets the product's latest price; a null sell
     * is the issuer's.
     */
    private static void trade(Order buy, Order sell, BigDecimal price, int num) {
        Prices.Product product = Prices.products.get(buy.code);
        Map<String, Object> buyer = server.users.get(buy.tel);
        BigDecimal amount = price.multiply(BigDecimal.valueOf(num));

        buy.spent = buy.spent.add(amount).add(fee(buyer, amount));
        Holding bought = holding(buy.tel, buy.code);
        bought.cost = bought.cost.add(amount);

        if (sell != null) {
            Map<String, Object> seller = server.users.get(sell.tel);
            Holding sold = holding(sell.tel, sell.code);
            sold.cost = sold.cost.subtract(share(sold.cost, num, held(seller, product)));
            sold.frozen -= num;
            seller.put("userPurse", money(purse(seller).add(amount).subtract(fee(seller, amount))));
        }
        Prices.recordTrade(buy.code, buy.tel, sell == null ? null : sell.tel, price, num);

        for (Order order : new Order[]{buy, sell}) {
            if (order == null) {
                continue;
            }
            order.filled += num;
            order.status = order.left() == 0 ? "2" : "4";
            Deal deal = new Deal();
            deal.tel = order.tel;
            deal.code = order.code;
            deal.type = order.type;
            deal.price = price;
            deal.num = num;
            deals.add(deal);
        }
        if (buy.left() == 0) {
            // A buy done below its price gets back what it held over.
            buyer.put("userPurse", money(purse(buyer).add(buy.frozen.subtract(buy.spent))));
            buy.frozen = buy.spent;
        }
    }

    /** Rebuilds the product's five best levels of each side: bids highest first, asks lowest first. */
    private static void books(Prices.Product product) {
        product.buyFive.clear();
        product.buyFive.addAll(levels(product, "1", Comparator.<BigDecimal>reverseOrder()));
        product.sellFive.clear();
        product.sellFive.addAll(levels(product, "2", Comparator.<BigDecimal>naturalOrder()));
    }

    private static List<Map<String, Object>> levels(Prices.Product product, String type, Comparator<BigDecimal> order) {
        Map<BigDecimal, Integer> levels = new TreeMap<>(order);
        for (Order each : orders) {
            if (each.open() && each.type.equals(type) && each.code.equals(product.code)) {
                levels.merge(each.price, each.left(), Integer::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<BigDecimal, Integer> level : levels.entrySet()) {
            if (rows.size() == 5) {
                break;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("price", money(level.getKey()));
            row.put("num", String.valueOf(level.getValue()));
            row.put("numStr", String.valueOf(level.getValue()));
            rows.add(row);
        }
        return rows;
    }

    /** The user's holdings as DepositoryModel.LISTBean reads them; the ones put on top first. */
    private static List<Map<String, Object>> holdingRows(Map<String, Object> user) {
        String tel = (String) user.get("userTel");
        List<Prices.Product> held = new ArrayList<>();
        for (Prices.Product product : Prices.products.values()) {
            if (held(user, product) > 0) {
                held.add(product);
            }
        }
        held.sort((a, b) -> Long.compare(holding(tel, b.code).top, holding(tel, a.code).top));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Prices.Product product : held) {
            long num = held(user, product);
            BigDecimal cost = holding(tel, product.code).cost;
            BigDecimal value = product.price.multiply(BigDecimal.valueOf(num));
            BigDecimal gain = value.subtract(cost);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("investorsName", product.name);
            row.put("investorsCode", product.code);
            row.put("investorsAvatar", product.avatar);
            row.put("investorsStatus", String.valueOf(product.status));
            row.put("singlePosition", money(value));
            row.put("possessNum", String.valueOf(num));
            row.put("buyerOrderNum", String.valueOf(free(user, product)));
            row.put("newOrderPrice", money(product.price));
            row.put("buyerOrderPrice", money(cost.divide(BigDecimal.valueOf(num), 2, RoundingMode.HALF_UP)));
            row.put("addPrice", money(gain));
            row.put("uplowPrice", cost.signum() == 0 ? "0.00%"
                    : Prices.percent(gain, cost) + "%");
            row.put("uplowStatus", gain.signum() > 0 ? "1" : gain.signum() < 0 ? "2" : "0");
            row.put("cancelFlag", "0");
            row.put("redNum", 0);
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> orderRow(Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orderId", order.orderId);
        row.put("type", order.type);
        row.put("investorsCode", order.code);
        row.put("investorsName", Prices.products.get(order.code).name);
        row.put("orderPrice", money(order.price));
        row.put("orderNum", String.valueOf(order.num));
        row.put("actualNumber", String.valueOf(order.filled));
        row.put("orderDate", order.placed.format(DAY) + " " + order.placed.format(TIME));
        row.put("orderStatus", order.status);
        return row;
    }

    private static List<Order> newestFirst(Map<String, Object> user) {
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).tel.equals(user.get("userTel"))) {
                mine.add(orders.get(i));
            }
        }
        return mine;
    }

    /** Within beginDate and endDate (both days included), or today when they are not given. */
    private static boolean inRange(LocalDateTime at, StubServer.Call call) {
        LocalDate day = at.toLocalDate();
        if (call.param("beginDate").isEmpty() && call.param("endDate").isEmpty()) {
            return day.equals(LocalDate.now());
        }
        return !day.isBefore(LocalDate.parse(call.param("beginDate"), DAY)) && !day.isAfter(LocalDate.parse(call.param("endDate"), DAY));
    }

    private static <T> List<T> page(List<T> rows, StubServer.Call call) {
        int page = Math.max(1, Integer.parseInt(call.param("currentPage")));
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The most units that the balance pays for at this price, fee included (and the issuer still has). */
    private static long canBuy(Map<String, Object> user, Prices.Product product, BigDecimal price) {
        long num = purse(user).divide(price, 0, RoundingMode.DOWN).longValue();
        while (num > 0) {
            BigDecimal cost = price.multiply(BigDecimal.valueOf(num));
            if (cost.add(fee(user, cost)).compareTo(purse(user)) <= 0) {
                break;
            }
            num--;
        }
        if (product.status == 0) {
            num = Math.min(num, unissued(product));
        }
        return Math.min(num, MAX_NUM);
    }

    static BigDecimal limitUp(Prices.Product product) {
        return product.closePrice.multiply(BigDecimal.ONE.add(LIMIT)).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal limitDown(Prices.Product product) {
        return product.closePrice.multiply(BigDecimal.ONE.subtract(LIMIT)).setScale(2, RoundingMode.HALF_UP);
    }

    /** Units the issuer has not sold yet. */
    private static long unissued(Prices.Product product) {
        long issued = 0;
        for (long num : product.positions.values()) {
            issued += num;
        }
        return product.totalNum - issued;
    }

    private static long held(Map<String, Object> user, Prices.Product product) {
        return product.positions.getOrDefault((String) user.get("userTel"), 0L);
    }

    /** Units held that no sell order holds. */
    private static long free(Map<String, Object> user, Prices.Product product) {
        return held(user, product) - holding((String) user.get("userTel"), product.code).frozen;
    }

    /** The part of a holding's cost that num of its units carry. */
    private static BigDecimal share(BigDecimal cost, long num, long of) {
        return cost.multiply(BigDecimal.valueOf(num)).divide(BigDecimal.valueOf(of), 2, RoundingMode.HALF_UP);
    }

    /** The fee at the account's rate, 0.01 at least; none at rate 0. */
    private static BigDecimal fee(Map<String, Object> user, BigDecimal amount) {
        BigDecimal rate = new BigDecimal((String) user.getOrDefault("userFeeRate", "0.003"));
        if (rate.signum() <= 0) {
            return BigDecimal.ZERO;
        }
        return amount.multiply(rate).max(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP);
    }

    private static Holding holding(String tel, String code) {
        return holdings.computeIfAbsent(tel, key -> new LinkedHashMap<>()).computeIfAbsent(code, key -> {
            Holding made = new Holding();
            made.code = key;
            return made;
        });
    }

    private static BigDecimal purse(Map<String, Object> user) {
        return new BigDecimal((String) user.getOrDefault("userPurse", "0.00"));
    }

    private static String money(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer count(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
