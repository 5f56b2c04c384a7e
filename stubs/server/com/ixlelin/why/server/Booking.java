package com.ixlelin.why.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The booking side of the server stand-in: the houses that can be booked for a stay (their quick
 * booking page), the calendar of free days, bookings paid with the pay password, cancelled,
 * completed and evaluated, and the users' check-in guests. A booking uses units of the user's
 * holding of the house (Prices.Product.positions): the nights of a user's open bookings of a house
 * can't exceed the units held.
 */
public class Booking {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Days ahead that the calendar offers. */
    private static final int DAYS_OFFERED = 60;

    /** A bookable house's page, beside its product. */
    public static class House {
        public String address = "";
        public double lat;
        public double lon;
        public String pictures = "";
        public String description = "";
        public String leastBookDay = "1";
        public String devices = "";
        /** The rows of the page: the house, the people it sleeps and its beds, each a title and a line. */
        public String houserTitle = "";
        public String houserSubTitle = "";
        public String peopleTitle = "";
        public String peopleSubTitle = "";
        public String bedTitle = "";
        public String bedSubTitle = "";
        /** Prices on other platforms: maps of bookPlatformName and bookPlatformPrice. */
        public final List<Map<String, String>> platforms = new ArrayList<>();
    }

    /** One booking; status "0" unpaid, "1" booked, "2" stayed, "3" cancelled, "4" evaluated. */
    public static class Stay {
        public String id;
        public String tel;
        public String code;
        public String date;
        public int nights;
        public String price;
        public String status = "0";
        public String evaluation;
        public String images;
    }

    public static final Map<String, House> houses = new LinkedHashMap<>();
    public static final List<Stay> stays = new ArrayList<>();
    /** Check-in guests by user phone number: maps of guestId, guestName, guestCard and userId. */
    public static final Map<String, List<Map<String, String>>> guests = new LinkedHashMap<>();
    private static int nextId = 1;

    /**
     * Makes a published product bookable at a price a night, with its page, as the operator does.
     * For tests and tries.
     */
    public static synchronized House offer(String code, String bookPrice, String address, double lat, double lon) {
        Prices.products.get(code).bookPrice = bookPrice;
        House house = new House();
        house.address = address;
        house.lat = lat;
        house.lon = lon;
        houses.put(code, house);
        return house;
    }

    static void register(StubServer server) {
        server.on("fastBookPublish.do", call -> {
            Prices.Product product = Prices.products.get(call.param("pcode"));
            House house = houses.get(call.param("pcode"));
            if (product == null || house == null) {
                return StubServer.fail("房源不存在");
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("houseLat", house.lat);
            page.put("houseLon", house.lon);
            page.put("houseAddress", house.address);
            page.put("investorsPcImg", house.pictures);
            page.put("investorsName", product.name);
            page.put("bookPrice", product.bookPrice);
            page.put("houseDescription", house.description);
            page.put("leastBookDay", house.leastBookDay);
            page.put("leastBookDay_Str", house.leastBookDay + "晚起订");
            page.put("houseDevice", house.devices);
            page.put("houserTitle", house.houserTitle);
            page.put("houserSubTitle", house.houserSubTitle);
            page.put("peopleTitle", house.peopleTitle);
            page.put("peopleSubTitle", house.peopleSubTitle);
            page.put("bedTitle", house.bedTitle);
            page.put("bedSubTitle", house.bedSubTitle);
            page.put("bookPlatform", house.platforms);
            return StubServer.ok(page);
        });

        server.on("queryBookingCalendar.do", call -> {
            Prices.Product product = Prices.products.get(call.param("investorsCode"));
            if (product == null || !houses.containsKey(product.code)) {
                return StubServer.fail("房源不存在");
            }
            Map<String, Set<Integer>> free = new LinkedHashMap<>();
            LocalDate today = LocalDate.now();
            for (int i = 0; i < DAYS_OFFERED; i++) {
                LocalDate day = today.plusDays(i);
                if (!taken(product.code, day)) {
                    free.computeIfAbsent(day.getYear() + "." + String.format("%02d", day.getMonthValue()), k -> new TreeSet<>()).add(day.getDayOfMonth());
                }
            }
            List<Map<String, String>> months = new ArrayList<>();
            for (Map.Entry<String, Set<Integer>> month : free.entrySet()) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("yearMonth", month.getKey());
                row.put("day", String.join(",", month.getValue().stream().map(String::valueOf).toArray(String[]::new)));
                months.add(row);
            }
            Map<String, Object> publish = new LinkedHashMap<>();
            publish.put("publishDate", today.format(DAY));
            Map<String, Object> answer = StubServer.ok(publish);
            answer.put("LIST", months);
            return answer;
        });

        server.on("queryInvestorsInfo.do", call -> {
            Prices.Product product = Prices.products.get(call.param("investorsCode"));
            if (product == null) {
                return StubServer.fail("房源不存在");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("investorsName", product.name);
            info.put("price", product.price.toPlainString());
            info.put("investorsAvatar", product.avatar);
            info.put("createUserName", product.createUserName);
            return StubServer.ok(info);
        });

        server.onUser("wxBookingInvestors.do", (call, user) -> {
            synchronized (Booking.class) {
                Prices.Product product = Prices.products.get(call.param("investorsCode"));
                if (product == null || !houses.containsKey(product.code)) {
                    return StubServer.fail("房源不可预订");
                }
                String tel = (String) user.get("userTel");
                int nights;
                LocalDate start;
                try {
                    nights = Integer.parseInt(call.param("bookingTimesSecondsLong"));
                    start = LocalDate.parse(call.param("bookingCalendarDate"), DAY);
                } catch (RuntimeException e) {
                    return StubServer.fail("预订信息有误");
                }
                if (nights < 1 || "".equals(call.param("userTel"))) {
                    return StubServer.fail("预订信息有误");
                }
                if (start.isBefore(LocalDate.now())) {
                    return StubServer.fail("入住日期已过");
                }
                if (nights < Integer.parseInt(houses.get(product.code).leastBookDay)) {
                    return StubServer.fail("至少预订" + houses.get(product.code).leastBookDay + "晚");
                }
                for (int i = 0; i < nights; i++) {
                    if (taken(product.code, start.plusDays(i))) {
                        return StubServer.fail(start.plusDays(i).format(DAY) + "已被预订");
                    }
                }
                if (nightsOpen(tel, product.code) + nights > product.positions.getOrDefault(tel, 0L)) {
                    return StubServer.fail("你持有的个数不足");
                }
                Stay stay = new Stay();
                stay.id = "B" + nextId++;
                stay.tel = tel;
                stay.code = product.code;
                stay.date = start.format(DAY);
                stay.nights = nights;
                stay.price = call.param("positionPrice");
                stays.add(stay);
                Map<String, Object> booked = new LinkedHashMap<>();
                booked.put("bookingId", stay.id);
                return StubServer.ok(booked);
            }
        });

        server.onUser("fastPaymentBooking.do", (call, user) -> {
            synchronized (Booking.class) {
                Stay stay = mine(user, call.param("bookingId"));
                if (stay == null) {
                    return StubServer.fail("订单不存在");
                }
                if (user.get("payPassword") == null) {
                    return StubServer.fail("请先设置支付密码");
                }
                if (!user.get("payPassword").equals(call.param("userPayWord"))) {
                    return StubServer.fail("支付密码错误");
                }
                if (!"0".equals(stay.status)) {
                    return StubServer.fail("订单不是待支付状态");
                }
                stay.status = "1";
                return StubServer.ok(null);
            }
        });

        server.onUser("queryOrderList.do", (call, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (Booking.class) {
                for (int i = stays.size() - 1; i >= 0; i--) {
                    if (stays.get(i).tel.equals(user.get("userTel"))) {
                        rows.add(view(stays.get(i)));
                    }
                }
            }
            int page = Math.max(1, number(call.param("currentPage"), 1));
            int size = Math.max(1, number(call.param("pageSize"), 10));
            int from = Math.min(rows.size(), (page - 1) * size);
            return StubServer.list(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        });

        server.onUser("queryBookingDetails.do", (call, user) -> {
            synchronized (Booking.class) {
                Stay stay = mine(user, call.param("bookingId"));
                return stay == null ? StubServer.fail("订单不存在") : StubServer.ok(view(stay));
            }
        });

        server.onUser("cancelBooking.do", (call, user) -> {
            synchronized (Booking.class) {
                Stay stay = mine(user, call.param("bookingId"));
                if (stay == null) {
                    return StubServer.fail("订单不存在");
                }
                if (!"0".equals(stay.status) && !"1".equals(stay.status)) {
                    return StubServer.fail("订单不能取消");
                }
                stay.status = "3";
                Map<String, Object> answer = StubServer.ok(null);
                answer.put("MSG", "订单已取消");
                return answer;
            }
        });

        server.onUser("completeBooking.do", (call, user) -> {
            synchronized (Booking.class) {
                Stay stay = mine(user, call.param("bookingId"));
                if (stay == null) {
                    return StubServer.fail("订单不存在");
                }
                if (!"1".equals(stay.status)) {
                    return StubServer.fail("订单不能完成");
                }
                stay.status = "2";
                Map<String, Object> answer = StubServer.ok(null);
                answer.put("MSG", "入住已完成");
                return answer;
            }
        });

        server.onUser("investorsEvaluate.do", (call, user) -> {
            synchronized (Booking.class) {
                Stay stay = mine(user, call.param("bookingId"));
                if (stay == null || !stay.code.equals(call.param("investorsCode"))) {
                    return StubServer.fail("订单不存在");
                }
                if (!"2".equals(stay.status)) {
                    return StubServer.fail("入住完成后才能评价");
                }
                if ("".equals(call.param("content").trim())) {
                    return StubServer.fail("评论内容不能为空");
                }
                stay.evaluation = call.param("content");
                stay.images = call.param("images");
                stay.status = "4";
                return StubServer.ok(null);
            }
        });

        server.onUser("queryUserGuest.do", (call, user) -> {
            synchronized (Booking.class) {
                return StubServer.list(new ArrayList<>(guests.getOrDefault((String) user.get("userTel"), new ArrayList<>())));
            }
        });

        server.onUser("addUserGuest.do", (call, user) -> {
            String refused = checkGuest(call);
            if (refused != null) {
                return StubServer.fail(refused);
            }
            synchronized (Booking.class) {
                Map<String, String> guest = new LinkedHashMap<>();
                guest.put("guestId", "G" + nextId++);
                guest.put("userId", (String) user.get("userId"));
                guest.put("guestName", call.param("guestName").trim());
                guest.put("guestCard", call.param("guestCard").trim());
                guests.computeIfAbsent((String) user.get("userTel"), k -> new ArrayList<>()).add(guest);
            }
            Map<String, Object> answer = StubServer.ok(null);
            answer.put("MSG", "添加成功");
            return answer;
        });

        server.onUser("modifyUserGuest.do", (call, user) -> {
            String refused = checkGuest(call);
            if (refused != null) {
                return StubServer.fail(refused);
            }
            synchronized (Booking.class) {
                for (Map<String, String> guest : guests.getOrDefault((String) user.get("userTel"), new ArrayList<>())) {
                    if (guest.get("guestId").equals(call.param("guestId"))) {
                        guest.put("guestName", call.param("guestName").trim());
                        guest.put("guestCard", call.param("guestCard").trim());
                        Map<String, Object> answer = StubServer.ok(null);
                        answer.put("MSG", "修改成功");
                        return answer;
                    }
                }
            }
            return StubServer.fail("入住人不存在");
        });
    }

    /** Whether an unpaid, booked or stayed booking of the house covers the day. */
    private static boolean taken(String code, LocalDate day) {
        for (Stay stay : stays) {
            if (stay.code.equals(code) && !"3".equals(stay.status) && !"4".equals(stay.status)) {
                LocalDate start = LocalDate.parse(stay.date, DAY);
                if (!day.isBefore(start) && day.isBefore(start.plusDays(stay.nights))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Nights of the user's unpaid and booked bookings of the house, which hold units. */
    private static int nightsOpen(String tel, String code) {
        int nights = 0;
        for (Stay stay : stays) {
            if (stay.tel.equals(tel) && stay.code.equals(code) && ("0".equals(stay.status) || "1".equals(stay.status))) {
                nights += stay.nights;
            }
        }
        return nights;
    }

    private static String checkGuest(StubServer.Call call) {
        if ("".equals(call.param("guestName").trim())) {
            return "请填写入住人姓名";
        }
        if (!call.param("guestCard").trim().matches("\\d{17}[\\dXx]")) {
            return "身份证号格式有误";
        }
        return null;
    }

    private static Stay mine(Map<String, Object> user, String id) {
        for (Stay stay : stays) {
            if (stay.id.equals(id) && stay.tel.equals(user.get("userTel"))) {
                return stay;
            }
        }
        return null;
    }

    private static Map<String, Object> view(Stay stay) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("bookingId", stay.id);
        row.put("investorsCode", stay.code);
        row.put("houseName", Prices.products.get(stay.code).name);
        row.put("bookingCalendarDate", stay.date);
        row.put("positionPrice", stay.price);
        row.put("bookingStatus", stay.status);
        return row;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
