package com.ixlelin.why.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The price side of the server stand-in: the products the operator publishes, their prices (which
 * move only through trades, see {@link #recordTrade}), the users' optional (favourite) lists, the
 * hot lists, the holder rankings, search, news and the bookable houses. Products are kept in the
 * public {@link #products} map (code to product) so that the trade paths can read and move them.
 */
public class Prices {

    /** One published product (a house share) and what the market has done with it. */
    public static class Product {
        public String code;
        public String name;
        public String avatar = "";
        public String description = "";
        public String createUserName = "";
        /** 0 not trading yet (on sale at the fixed price), 2 trading. */
        public int status;
        /** 1 when it is a presale that opens at presellDate. */
        public int presellFlag;
        /** Epoch milliseconds of the presale's opening, as text; "" when there is none. */
        public String presellDate = "";
        public String publishDate = "";
        public BigDecimal fixPrice;
        /** The last trade's price; the fixed price until the first trade. */
        public BigDecimal price;
        /** Yesterday's closing price, the base of the day's change and of the price limits. */
        public BigDecimal closePrice;
        /** Shares issued, for the market value. */
        public long totalNum;
        /** Money traded today. */
        public BigDecimal turnover = BigDecimal.ZERO;
        /** Price of a stay for houses that can be booked; null when it can't. */
        public String bookPrice;
        /** Shares held, bought today and sold today, by user phone number. */
        public final Map<String, Long> positions = new LinkedHashMap<>();
        public final Map<String, Long> boughtToday = new LinkedHashMap<>();
        public final Map<String, Long> soldToday = new LinkedHashMap<>();
        /** The five best bids and asks, each a map of price, num and numStr, kept by the trade paths. */
        public final List<Map<String, Object>> buyFive = new ArrayList<>();
        public final List<Map<String, Object>> sellFive = new ArrayList<>();

        BigDecimal change() {
            return price.subtract(closePrice);
        }

        /** The day's change as a ratio text, e.g. "+5.00%". */
        String changeRatio() {
            BigDecimal ratio = percent(change(), closePrice);
            return (ratio.signum() >= 0 ? "+" : "") + ratio.toPlainString() + "%";
        }

        /** 1 rising or flat, 2 falling. */
        int uplowStatus() {
            return change().signum() < 0 ? 2 : 1;
        }
    }

    /** change as a percentage of base, to two places (1 of 20 is 5.00). */
    static BigDecimal percent(BigDecimal change, BigDecimal base) {
        return change.multiply(BigDecimal.valueOf(100)).divide(base, 2, RoundingMode.HALF_UP);
    }

    /** Published products by code, in publishing order. */
    public static final Map<String, Product> products = new LinkedHashMap<>();
    /** Each user's optional list (product codes in the user's order) by phone number. */
    public static final Map<String, List<String>> optional = new LinkedHashMap<>();
    /** Published news, newest first: maps of type, investorsId, title, date and html. */
    public static final List<Map<String, String>> news = new ArrayList<>();

    public static void register(StubServer server) {
        server.on("queryStockMarket.do", call -> StubServer.list(stockList()));

        server.on("homeData.do", call -> {
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("investorsList", stockList());
            return StubServer.ok(object);
        });

        server.on("queryBannerList.do", call -> {
            List<Map<String, Object>> houses = new ArrayList<>();
            for (Product product : products.values()) {
                if (product.bookPrice != null) {
                    Map<String, Object> house = new LinkedHashMap<>();
                    house.put("investorsCode", product.code);
                    house.put("investorsName", product.name);
                    house.put("investorsAvatar", product.avatar);
                    house.put("investorsDescription", product.description);
                    house.put("bookPrice", product.bookPrice);
                    houses.add(house);
                }
            }
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("bannerList", new ArrayList<>());
            object.put("fastBookInvestors", houses);
            return StubServer.ok(object);
        });

        server.on("queryInvestorsMsg.do", call -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> item : news) {
                if (item.get("type").equals(call.param("type"))
                        && ("".equals(call.param("investorsId")) || item.get("investorsId").equals(call.param("investorsId")))) {
                    found.add(item);
                }
            }
            return StubServer.list(page(found, call.param("currentPage"), call.param("pageSize")));
        });

        server.on("queryInvestorsChart.do", call -> {
            List<Product> ranked = new ArrayList<>();
            for (Product product : products.values()) {
                if (product.status == 2) {
                    ranked.add(product);
                }
            }
            String type = call.param("type");
            if ("0".equals(type)) {
                ranked.sort((a, b) -> b.turnover.compareTo(a.turnover));
            } else if ("1".equals(type)) {
                ranked.sort((a, b) -> b.change().divide(b.closePrice, 6, RoundingMode.HALF_UP)
                        .compareTo(a.change().divide(a.closePrice, 6, RoundingMode.HALF_UP)));
            } else {
                ranked.sort((a, b) -> marketValue(b).compareTo(marketValue(a)));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Product product : ranked) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("investorsCode", product.code);
                row.put("investorsName", product.name);
                row.put("investorsAvatar", product.avatar);
                if ("0".equals(type)) {
                    row.put("money", product.turnover.divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_UP).toPlainString());
                } else if ("1".equals(type)) {
                    row.put("money", product.changeRatio());
                } else {
                    row.put("money", marketValue(product).divide(BigDecimal.valueOf(100000000), 2, RoundingMode.HALF_UP).toPlainString());
                }
                list.add(row);
            }
            return StubServer.list(list);
        });

        server.on("queryPositionChart.do", call -> {
            Product product = products.get(call.param("investorsCode"));
            if (product == null) {
                return StubServer.fail("发行人不存在");
            }
            String type = call.param("type");
            Map<String, Long> amounts = "1".equals(type) ? product.positions
                    : "2".equals(type) ? product.boughtToday : product.soldToday;
            List<Map.Entry<String, Long>> ranked = new ArrayList<>();
            for (Map.Entry<String, Long> entry : amounts.entrySet()) {
                if (entry.getValue() > 0) {
                    ranked.add(entry);
                }
            }
            ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Long> entry : ranked) {
                Map<String, Object> user = server.users.get(entry.getKey());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userName", user == null ? "" : user.get("userName"));
                row.put("userAvatar", user == null ? "" : user.get("userAvatar"));
                row.put("possessNum", String.valueOf(entry.getValue()));
                row.put("positionMarketValue", product.price.multiply(BigDecimal.valueOf(entry.getValue())).toPlainString());
                list.add(row);
            }
            return StubServer.list(page(list, call.param("currentPage"), call.param("pageSize")));
        });

        server.on("productSearch.do", call -> {
            String param = call.param("param").trim();
            Map<String, Object> user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            if (!param.isEmpty()) {
                for (Product product : products.values()) {
                    if (product.name.contains(param) || product.code.contains(param)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("investorsCode", product.code);
                        row.put("investorsName", product.name);
                        row.put("price", product.price.toPlainString());
                        String tel = user == null ? null : (String) user.get("userTel");
                        row.put("favorState", tel != null && optionalOf(tel).contains(product.code) ? "1" : "0");
                        Long held = tel == null ? null : product.positions.get(tel);
                        row.put("num", String.valueOf(held == null ? 0 : held));
                        list.add(row);
                    }
                }
            }
            return StubServer.list(list);
        });

        server.onUser("queryAllFavorInvestors.do", (call, user) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String code : optionalOf((String) call.user().get("userTel"))) {
                Product product = products.get(code);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("investorsCode", product.code);
                row.put("investorsName", product.name);
                row.put("investorsAvatar", product.avatar);
                row.put("investorsStatus", String.valueOf(product.status));
                row.put("newOrderPrice", product.price.toPlainString());
                row.put("uplowPrice", product.changeRatio());
                row.put("uplowStatus", String.valueOf(product.uplowStatus()));
                list.add(row);
            }
            return StubServer.list(list);
        });

        server.onUser("favorInvestorsAdd.do", (call, user) -> {
            String code = call.param("investorsCode");
            List<String> codes = optionalOf((String) call.user().get("userTel"));
            if (!products.containsKey(code)) {
                return StubServer.fail("发行人不存在");
            }
            if (codes.contains(code)) {
                return StubServer.fail("已在自选中");
            }
            codes.add(code);
            return StubServer.ok(null);
        });

        server.onUser("favorInvestorsCancel.do", (call, user) -> {
            List<String> codes = optionalOf((String) call.user().get("userTel"));
            for (String code : call.param("investors").split(",")) {
                codes.remove(code);
            }
            return StubServer.ok(null);
        });

        server.onUser("favorInvestorsTop.do", (call, user) -> {
            List<String> codes = optionalOf((String) call.user().get("userTel"));
            String code = call.param("investorsCode");
            if (!codes.remove(code)) {
                return StubServer.fail("不在自选中");
            }
            codes.add(0, code);
            return StubServer.ok(null);
        });

        server.onUser("favorInvestorsMove.do", (call, user) -> {
            List<String> codes = optionalOf((String) call.user().get("userTel"));
            String code = call.param("investorsCode");
            int newSort = Integer.parseInt(call.param("newSort"));
            if (!codes.remove(code) || newSort < 1) {
                return StubServer.fail("不在自选中");
            }
            codes.add(Math.min(newSort - 1, codes.size()), code);
            return StubServer.ok(null);
        });

        server.on("queryProductByCode.do", call -> {
            Product product = products.get(call.param("investorsCode"));
            if (product == null) {
                return StubServer.fail("发行人不存在");
            }
            Map<String, Object> object = new LinkedHashMap<>();
            object.put("investorsCode", product.code);
            object.put("investorsName", product.name);
            object.put("investorsAvatar", product.avatar);
            object.put("newOrderPrice", product.price.toPlainString());
            object.put("uplowPrice", product.changeRatio());
            object.put("uplowStatus", String.valueOf(product.uplowStatus()));
            object.put("addPrice", product.change().toPlainString());
            // The trade forms lock their price to a fixed price above 0: the issue price while on
            // sale, 0 once trading is open.
            object.put("investorsFixPrice", product.status == 0 ? product.fixPrice.toPlainString() : "0");
            object.put("investorsFixFlag", product.status == 0 ? "1" : "0");
            object.put("isPresell", String.valueOf(product.presellFlag));
            object.put("investorsClosePrice", product.closePrice.toPlainString());
            object.put("limitUpPrice", product.closePrice.multiply(new BigDecimal("1.1")).setScale(2, RoundingMode.HALF_UP).toPlainString());
            object.put("limitDownPrice", product.closePrice.multiply(new BigDecimal("0.9")).setScale(2, RoundingMode.HALF_UP).toPlainString());
            object.put("buyFiverList", product.buyFive);
            object.put("sellFiverList", product.sellFive);
            return StubServer.ok(object);
        });
    }

    /**
     * Publishes a product as the operator does; it is on sale at the fixed price and not trading
     * yet. For tests and tries (the operator's part).
     */
    public static synchronized Product publish(String code, String name, String fixPrice, long totalNum) {
        Product product = new Product();
        product.code = code;
        product.name = name;
        product.fixPrice = new BigDecimal(fixPrice);
        product.price = product.fixPrice;
        product.closePrice = product.fixPrice;
        product.totalNum = totalNum;
        product.publishDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        products.put(code, product);
        return product;
    }

    /** Opens a published product for trading, as the operator does. For tests and tries. */
    public static synchronized void open(String code) {
        products.get(code).status = 2;
    }

    /** Publishes a piece of news of the given type about a product. For tests and tries. */
    public static synchronized void publishNews(String type, String investorsId, String title, String html) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put("investorsId", investorsId);
        item.put("title", title);
        item.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        item.put("html", html);
        news.add(0, item);
    }

    /**
     * Records a trade of num shares at price between two users (phone numbers; either may be null
     * for the issuer's side): moves the product's price, turnover and holdings, and adds it to the
     * product's tape (Details). The trade paths call this for every match.
     */
    public static synchronized void recordTrade(String code, String buyerTel, String sellerTel, BigDecimal price, long num) {
        Product product = products.get(code);
        product.price = price;
        product.turnover = product.turnover.add(price.multiply(BigDecimal.valueOf(num)));
        Details.trade(product, price, num);
        if (buyerTel != null) {
            product.positions.merge(buyerTel, num, Long::sum);
            product.boughtToday.merge(buyerTel, num, Long::sum);
        }
        if (sellerTel != null) {
            product.positions.merge(sellerTel, -num, Long::sum);
            product.soldToday.merge(sellerTel, num, Long::sum);
        }
    }

    /** Forgets every product, list and piece of news. For tests. */
    public static synchronized void clear() {
        products.clear();
        optional.clear();
        news.clear();
    }

    static List<String> optionalOf(String tel) {
        return optional.computeIfAbsent(tel, key -> new ArrayList<>());
    }

    static BigDecimal marketValue(Product product) {
        return product.price.multiply(BigDecimal.valueOf(product.totalNum));
    }

    /** The products as AllHouseModel.Product reads them. */
    static List<Map<String, Object>> stockList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product product : products.values()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("investorsCode", product.code);
            row.put("investorsName", product.name);
            row.put("investorsAvatar", product.avatar);
            row.put("houseDescription", product.description);
            row.put("createUserName", product.createUserName);
            row.put("investorsStatus", product.status);
            row.put("presellFlag", product.presellFlag);
            row.put("investorsPresellDate", product.presellDate);
            row.put("investorsPublishDate", product.publishDate);
            row.put("investorsFixPrice", product.fixPrice.toPlainString());
            row.put("newOrderPrice", product.price.toPlainString());
            row.put("uplowPrice", product.changeRatio());
            row.put("uplowStatus", product.uplowStatus());
            list.add(row);
        }
        return list;
    }

    /** Page currentPage (from 1) of pageSize rows. */
    static <T> List<T> page(List<T> all, String currentPage, String pageSize) {
        int size = Integer.parseInt(pageSize);
        int from = (Integer.parseInt(currentPage) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }
}
