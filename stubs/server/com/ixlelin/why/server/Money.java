package com.ixlelin.why.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The server stand-in's "mine" and money paths: the profile and its head image, the purse,
 * bank cards and Alipay accounts, recharge orders, withdrawals checked by the pay password,
 * the bill records and the referral lists. Money moves only through the records kept here on
 * each account ("userPurse" the balance, "cards", "records", "referrer").
 */
public class Money {
    /** Bill record types, as the bill screen filters them: recharges and withdrawals, referral rewards. */
    static final String RECHARGE = "3";
    static final String SHARE = "4";

    private static final BigDecimal MIN_WITHDRAW = new BigDecimal("10");
    private static int nextId = 1;

    static void register(StubServer server) {
        server.onUser("queryTotalWorth.do", (call, user) -> {
            BigDecimal recharged = total(user, RECHARGE, "充值", "已到账");
            BigDecimal withdrawn = total(user, RECHARGE, "提现", null).negate();
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("userName", user.get("userName"));
            person.put("userAvatar", user.get("userAvatar"));
            person.put("generalAssets", money(purse(user)));
            person.put("totalRechargeMoney", money(recharged));
            person.put("totalWithdrawMoney", money(withdrawn));
            person.put("netRecharge", money(recharged.subtract(withdrawn)));
            return StubServer.ok(person);
        });

        server.onUser("userModifyMessage.do", (call, user) -> {
            String content = call.param("content").trim();
            if (content.isEmpty()) {
                return StubServer.fail("内容不能为空");
            }
            if ("0".equals(call.param("type"))) {
                user.put("userName", content);
            } else if ("22".equals(call.param("type"))) {
                if (!server.files.containsKey(content)) {
                    return StubServer.fail("头像不存在");
                }
                user.put("userAvatar", content);
            } else {
                return StubServer.fail("不支持的修改类型");
            }
            return StubServer.ok(null);
        });

        server.onUser("fileupload.do", (call, user) -> {
            if (call.file == null || call.file.length == 0) {
                return StubServer.fail("请选择文件");
            }
            String name = "head/" + user.get("userId") + "_" + UUID.randomUUID().toString().substring(0, 8) + "_" + call.fileName;
            server.files.put(name, call.file);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("imageURL", name);
            return StubServer.ok(image);
        });

        // The purse, with what the withdraw screen reads too: what may be withdrawn and the
        // default card.
        server.onUser("queryUserPurse.do", (call, user) -> {
            Map<String, Object> purse = new LinkedHashMap<>();
            purse.put("userPurse", money(purse(user)));
            purse.put("withDrawMoney", money(purse(user)));
            Map<String, Object> card = defaultCard(user);
            purse.put("bankCard", card == null ? "" : card.get("bankCard"));
            purse.put("bankId", card == null ? "" : card.get("bankId"));
            return StubServer.ok(purse);
        });

        server.onUser("userBoundBankCardList.do", (call, user) -> StubServer.list(cards(user)));

        server.onUser("addUserBankCard.do", (call, user) -> {
            String error = checkCard(call);
            if (error != null) {
                return StubServer.fail(error);
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("bankId", String.valueOf(nextId++));
            card.put("bankCard", call.param("bankCard"));
            card.put("bankOwner", call.param("bankOwner"));
            card.put("bankCardType", call.param("bankCardType"));
            card.put("bankIsDefault", "0");
            cards(user).add(card);
            if ("1".equals(call.param("bankIsDefault")) || cards(user).size() == 1) {
                makeDefault(user, card);
            }
            return StubServer.ok(null);
        });

        server.onUser("updateBankCard.do", (call, user) -> {
            Map<String, Object> card = card(user, call.param("bankId"));
            if (card == null) {
                return StubServer.fail("账号不存在");
            }
            String error = checkCard(call);
            if (error != null) {
                return StubServer.fail(error);
            }
            card.put("bankCard", call.param("bankCard"));
            card.put("bankOwner", call.param("bankOwner"));
            card.put("bankCardType", call.param("bankCardType"));
            return StubServer.ok(null);
        });

        server.onUser("deleteUserBankCard.do", (call, user) -> {
            Map<String, Object> card = card(user, call.param("bankId"));
            if (card == null) {
                return StubServer.fail("账号不存在");
            }
            cards(user).remove(card);
            if ("1".equals(card.get("bankIsDefault")) && !cards(user).isEmpty()) {
                makeDefault(user, cards(user).get(0));
            }
            return StubServer.ok(null);
        });

        server.onUser("updateBankIsDefault.do", (call, user) -> {
            Map<String, Object> card = card(user, call.param("bankId"));
            if (card == null) {
                return StubServer.fail("账号不存在");
            }
            makeDefault(user, card);
            return StubServer.list(cards(user));
        });

        server.onUser("security/OrderReservationsCharge.do", (call, user) -> {
            BigDecimal amount = amount(call.param("rechargeMoney"));
            if (amount == null || amount.compareTo(new BigDecimal("0.01")) < 0) {
                return StubServer.fail("充值金额不正确");
            }
            Map<String, Object> order = rechargeOrder(user, amount, "支付宝充值");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("outTradeNo", order.get("recordId"));
            // The sign here is the MD5 hex of the record id and the amount, with no key. Alipay
            // instead signs the order string with the merchant's RSA key and names the method in
            // sign_type.
            pay.put("payInfo", "out_trade_no=\"" + order.get("recordId") + "\"&total_fee=\"" + money(amount)
                    + "\"&subject=\"充值\"&sign=\"" + md5(order.get("recordId") + money(amount)) + "\"");
            return StubServer.ok(pay);
        });

        server.onUser("security/orderCharge.do", (call, user) -> {
            BigDecimal amount = amount(call.param("rechargeMoney"));
            if (amount == null || amount.compareTo(new BigDecimal("0.01")) < 0) {
                return StubServer.fail("充值金额不正确");
            }
            Map<String, Object> order = rechargeOrder(user, amount, "微信充值");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appid", "wxstub");
            pay.put("mch_id", "stubmch");
            pay.put("prepay_id", "wx" + order.get("recordId"));
            pay.put("packages", "Sign=WXPay");
            pay.put("nonce_str", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the MD5 hex of the prepay id, nonce and time stamp run together. WeChat
            // Pay instead sorts the key=value pairs, appends the merchant key and gives the MD5 in
            // upper case.
            pay.put("sign", md5(pay.get("prepay_id") + "" + pay.get("nonce_str") + pay.get("timeStamp")));
            return StubServer.ok(pay);
        });

        server.onUser("security/verifyPayPassword.do", (call, user) -> {
            if (user.get("payPassword") == null) {
                return StubServer.fail("请先设置支付密码");
            }
            if (!user.get("payPassword").equals(call.param("userPayPassWord"))) {
                return StubServer.fail("支付密码错误");
            }
            return StubServer.ok(null);
        });

        // The code is the one the server last sent to the account's phone, kept as "smsCode".
        server.onUser("security/newUserWithdraw.do", (call, user) -> {
            if (user.get("smsCode") == null || !user.get("smsCode").equals(call.param("veryCode"))) {
                return StubServer.fail("验证码错误");
            }
            Map<String, Object> card = card(user, call.param("withDrawBankId"));
            if (card == null) {
                return StubServer.fail("提现账号不存在");
            }
            BigDecimal amount = amount(call.param("withdrawMoney"));
            if (amount == null || amount.compareTo(MIN_WITHDRAW) < 0) {
                return StubServer.fail("提现金额不能少于10元");
            }
            if (amount.compareTo(purse(user)) > 0) {
                return StubServer.fail("可提现金额不足");
            }
            user.remove("smsCode");
            BigDecimal fee = amount.compareTo(new BigDecimal("200")) <= 0 ? new BigDecimal("2")
                    : amount.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP);
            user.put("userPurse", money(purse(user).subtract(amount)));
            Map<String, Object> record = record(user, RECHARGE, "提现", "处理中", amount.negate());
            record.put("marketValue", money(amount.subtract(fee)));
            record.put("feeRate", money(fee));
            record.put("bankCard", card.get("bankCard"));
            record.put("bankCardType", card.get("bankCardType"));
            record.put("bankOwner", card.get("bankOwner"));
            return StubServer.ok(null);
        });

        server.onUser("orderRecord.do", (call, user) -> {
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (Map<String, Object> record : records(user)) {
                if ("0".equals(call.param("type")) || record.get("type").equals(call.param("type"))) {
                    chosen.add(0, record);
                }
            }
            return StubServer.list(page(chosen, call));
        });

        server.onUser("queryUserBranchs.do", (call, user) -> {
            Map<String, Object> branchs = new LinkedHashMap<>();
            branchs.put("aCount", String.valueOf(referred(server, user).size()));
            branchs.put("rewardPurse", money(total(user, SHARE, null, null)));
            return StubServer.ok(branchs);
        });

        server.onUser("queryUserBranchOne.do", (call, user) -> StubServer.list(page(branchRows(user, referred(server, user)), call)));

        server.onUser("queryUserBranchTwo.do", (call, user) -> {
            List<Map<String, Object>> second = new ArrayList<>();
            for (Map<String, Object> first : referred(server, user)) {
                second.addAll(referred(server, first));
            }
            return StubServer.list(page(branchRows(user, second), call));
        });
    }

    /**
     * Test or try only, playing the operator: makes the account a broker with its own invite
     * code (the login's brokerNo) and publishes its QR image at img/inviteCode/CODE.jpg.
     */
    public static synchronized String makeBroker(StubServer server, String tel) throws Exception {
        Map<String, Object> user = server.users.get(tel);
        String code = "H" + user.get("userId");
        user.put("brokerNo", code);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 240, 240);
        graphics.setColor(Color.BLACK);
        byte[] bits = md5(code).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < 16 * 16; i++) {
            if ((bits[i % bits.length] >> (i / bits.length % 8) & 1) == 1) {
                graphics.fillRect(i % 16 * 15, i / 16 * 15, 15, 15);
            }
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        server.files.put("inviteCode/" + code + ".jpg", out.toByteArray());
        return code;
    }

    /**
     * Test or try only, playing the registration page that an invite link opens: the new
     * account registered with the broker's invite code.
     */
    public static synchronized void refer(StubServer server, String brokerNo, String tel) {
        server.users.get(tel).put("referrer", brokerNo);
    }

    /**
     * Test or try only, playing the trade side: a referral's deal pays its broker a reward
     * into the purse, kept as a "分享" bill record naming the referral.
     */
    public static synchronized void payReward(StubServer server, String brokerTel, String fromTel, String money) {
        Map<String, Object> broker = server.users.get(brokerTel);
        BigDecimal amount = new BigDecimal(money);
        broker.put("userPurse", money(purse(broker).add(amount)));
        record(broker, SHARE, "推广奖励", "已到账", amount).put("name", fromTel);
    }

    private static Map<String, Object> rechargeOrder(Map<String, Object> user, BigDecimal amount, String title) {
        Map<String, Object> record = record(user, RECHARGE, "充值", "待支付", amount);
        record.put("title", title);
        return record;
    }

    private static Map<String, Object> record(Map<String, Object> user, String type, String recordType, String status, BigDecimal money) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("recordId", String.valueOf(nextId++));
        record.put("type", type);
        record.put("recordType", recordType);
        record.put("recordStatus", status);
        record.put("recordTradeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.put("recordTradeMoney", money(money));
        record.put("marketValue", money(money.abs()));
        record.put("feeRate", "0.00");
        records(user).add(record);
        return record;
    }

    /** Sum of the account's records of the type, of one kind and status when given. */
    private static BigDecimal total(Map<String, Object> user, String type, String recordType, String status) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> record : records(user)) {
            if (record.get("type").equals(type) && (recordType == null || recordType.equals(record.get("recordType")))
                    && (status == null || status.equals(record.get("recordStatus")))) {
                sum = sum.add(new BigDecimal((String) record.get("recordTradeMoney")));
            }
        }
        return sum;
    }

    private static List<Map<String, Object>> referred(StubServer server, Map<String, Object> user) {
        List<Map<String, Object>> referred = new ArrayList<>();
        String code = (String) user.get("brokerNo");
        for (Map<String, Object> other : server.users.values()) {
            if (!"".equals(code) && code.equals(other.get("referrer"))) {
                referred.add(other);
            }
        }
        return referred;
    }

    /** The referral rows the broker sees: each referral with the rewards it brought. */
    private static List<Map<String, Object>> branchRows(Map<String, Object> broker, List<Map<String, Object>> referred) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> other : referred) {
            BigDecimal all = BigDecimal.ZERO;
            BigDecimal todays = BigDecimal.ZERO;
            for (Map<String, Object> record : records(broker)) {
                if (SHARE.equals(record.get("type")) && other.get("userTel").equals(record.get("name"))) {
                    BigDecimal money = new BigDecimal((String) record.get("recordTradeMoney"));
                    all = all.add(money);
                    if (((String) record.get("recordTradeDate")).startsWith(today)) {
                        todays = todays.add(money);
                    }
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userAvatar", other.get("userAvatar"));
            row.put("userName", other.get("userName"));
            row.put("userTel", other.get("userTel"));
            row.put("tReward", money(todays));
            row.put("aReward", money(all));
            rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, StubServer.Call call) {
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min((Integer.parseInt(call.param("currentPage")) - 1) * size, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    private static String checkCard(StubServer.Call call) {
        if (call.param("bankCard").trim().isEmpty()) {
            return "账号不能为空";
        }
        if (call.param("bankOwner").trim().isEmpty()) {
            return "姓名不能为空";
        }
        if (call.param("bankCardType").trim().isEmpty()) {
            return "请选择银行卡类型";
        }
        return null;
    }

    private static void makeDefault(Map<String, Object> user, Map<String, Object> chosen) {
        for (Map<String, Object> card : cards(user)) {
            card.put("bankIsDefault", card == chosen ? "1" : "0");
        }
    }

    private static Map<String, Object> defaultCard(Map<String, Object> user) {
        for (Map<String, Object> card : cards(user)) {
            if ("1".equals(card.get("bankIsDefault"))) {
                return card;
            }
        }
        return null;
    }

    private static Map<String, Object> card(Map<String, Object> user, String bankId) {
        for (Map<String, Object> card : cards(user)) {
            if (card.get("bankId").equals(bankId)) {
                return card;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cards(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent("cards", key -> new ArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent("records", key -> new ArrayList<Map<String, Object>>());
    }

    static BigDecimal purse(Map<String, Object> user) {
        return new BigDecimal((String) user.getOrDefault("userPurse", "0.00"));
    }

    static String money(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
