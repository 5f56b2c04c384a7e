package com.ixlelin.why.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server stand-in's login paths: SMS codes, registering, fast login, the login password
 * reset, the pay password, the account's devices (a login on a device the account has not used
 * needs an SMS code), the country codes, the chat alert setting and the push binding.
 * Code uses ("type"): "0" register, "1" login password, "2" login on a new device, "3" pay
 * password, "6" withdraw, "9" fast login.
 */
public class Login {
    /** Codes sent and not yet used, by "phone/type". */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The country code each fast login code ("9") was sent with, by phone. */
    private static final Map<String, String> fastCountries = new ConcurrentHashMap<>();
    /** Devices by account: each with infoId, deviceName, deviceLastTime and the device's uuid. */
    private static final Map<Map<String, Object>, List<Map<String, Object>>> devices = new IdentityHashMap<>();
    /** Push registration ids with the phone of the account that bound them ("" when none). */
    private static final Map<String, String> pushIds = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int nextInfoId = 1;

    /**
     * For tests and tries only: the code last texted to the phone for that use, as its owner reads
     * it from the SMS; null when none is waiting.
     */
    public static String sentCode(String tel, String type) {
        return codes.get(tel + "/" + type);
    }

    /** Uses up the code sent to the phone for that use; false when it doesn't match. */
    private static boolean useCode(String tel, String type, String code) {
        if (code.isEmpty() || !code.equals(codes.get(tel + "/" + type))) {
            return false;
        }
        codes.remove(tel + "/" + type);
        return true;
    }

    /**
     * Whether this call's device may log in to the account, recording it: an automatic login
     * again (isAuto "1", from a device that was logged in), a device the account has used, the
     * account's first device, or a new one with the code texted for it.
     */
    static boolean deviceAllowed(Map<String, Object> user, StubServer.Call call) {
        if ("1".equals(call.param("isAuto")) || deviceKnown(user, call.param("uuid"))) {
            return true;
        }
        if (devices.containsKey(user) && !devices.get(user).isEmpty()
                && !useCode((String) user.get("userTel"), "2", call.param("veryCode"))) {
            return false;
        }
        addDevice(user, call);
        return true;
    }

    private static void addDevice(Map<String, Object> user, StubServer.Call call) {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("infoId", String.valueOf(nextInfoId++));
        device.put("deviceName", call.param("platform").isEmpty() ? "android" : call.param("platform"));
        device.put("deviceLastTime", now());
        device.put("uuid", call.param("uuid"));
        devices.computeIfAbsent(user, key -> new ArrayList<>()).add(device);
    }

    private static Map<String, Object> device(Map<String, Object> user, String infoId) {
        for (Map<String, Object> device : devices.getOrDefault(user, new ArrayList<>())) {
            if (device.get("infoId").equals(infoId)) {
                return device;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The login answer: the account and its groups, with a new session. */
    private static Map<String, Object> loggedIn(StubServer.Call call, Map<String, Object> user) {
        call.login(user);
        Map<String, Object> answer = StubServer.ok(StubServer.publicView(user));
        answer.put("LIST", user.getOrDefault("groups", new ArrayList<>()));
        return answer;
    }

    static void register(StubServer server) {
        server.on("userVerificationCode.do", call -> {
            String tel = call.param("userTel");
            String type = call.param("type");
            Map<String, Object> user = server.users.get(tel);
            if (tel.isEmpty()) {
                return StubServer.fail("手机号码不能为空");
            }
            if (("3".equals(type) || "6".equals(type)) && call.user() == null) {
                return StubServer.sessionGone();
            }
            if ("0".equals(type) && user != null) {
                return StubServer.fail("该手机号已注册");
            }
            // A phone is registered under its country code.
            if (!"0".equals(type) && !"9".equals(type) && (user == null || !call.param("mobileCountryCode").equals(user.get("mobileCountryCode")))) {
                return StubServer.fail("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(tel + "/" + type, code);
            if ("9".equals(type)) {
                fastCountries.put(tel, call.param("mobileCountryCode"));
            }
            if (user != null) {
                user.put("smsCode", code);
            }
            return StubServer.ok(null);
        });

        server.on("security/userRegister.do", call -> {
            String tel = call.param("userTel");
            if (server.users.containsKey(tel)) {
                return StubServer.fail("该手机号已注册");
            }
            if (!useCode(tel, "0", call.param("veryCode"))) {
                return StubServer.fail("验证码错误");
            }
            Map<String, Object> user = server.addUser(tel, call.param("userPassword"));
            user.put("mobileCountryCode", call.param("mobileCountryCode"));
            user.put("userPasswordFlag", "0");
            addDevice(user, call);
            return loggedIn(call, user);
        });

        // A fast login opens an account without a login password for a phone that has none.
        server.on("security/fastLogin.do", call -> {
            String tel = call.param("userTel");
            if (!useCode(tel, "9", call.param("veryCode"))) {
                return StubServer.fail("验证码错误");
            }
            Map<String, Object> user = server.users.get(tel);
            if (user == null) {
                user = server.addUser(tel, "");
                user.put("userPasswordFlag", "1");
                user.put("mobileCountryCode", fastCountries.get(tel));
            }
            if (!deviceKnown(user, call.param("uuid"))) {
                addDevice(user, call);
            }
            return loggedIn(call, user);
        });

        server.on("userForgetPassword.do", call -> {
            Map<String, Object> user = server.users.get(call.param("userTel"));
            if (user == null) {
                return StubServer.fail("该手机号未注册");
            }
            if (!useCode(call.param("userTel"), "1", call.param("veryCode"))) {
                return StubServer.fail("验证码错误");
            }
            user.put("password", call.param("userPassword"));
            user.put("userPasswordFlag", "0");
            return StubServer.ok(StubServer.publicView(user));
        });

        server.onUser("checkVerificationCode.do", (call, user) -> {
            if (call.param("veryCode").isEmpty() || !call.param("veryCode").equals(sentCode((String) user.get("userTel"), "3"))) {
                return StubServer.fail("验证码错误");
            }
            return StubServer.ok(null);
        });

        // type 1 sets, 2 changes, 3 recovers with the SMS code, 4 checks the pay password
        server.onUser("security/userPayPassword.do", (call, user) -> {
            String type = call.param("type");
            if ("4".equals(type) || "2".equals(type)) {
                if (user.get("payPassword") == null || !user.get("payPassword").equals(call.param("oldPayPassword"))) {
                    return StubServer.fail("支付密码错误");
                }
                if ("4".equals(type)) {
                    return StubServer.ok(null);
                }
                user.put("payPassword", call.param("newPayPassword"));
            } else if ("3".equals(type)) {
                if (!useCode((String) user.get("userTel"), "3", call.param("veryCode"))) {
                    return StubServer.fail("验证码错误");
                }
                user.put("payPassword", call.param("userPayPassword"));
            } else if ("1".equals(type)) {
                if (user.get("payPassword") != null) {
                    return StubServer.fail("支付密码已设置");
                }
                user.put("payPassword", call.param("userPayPassword"));
            } else {
                return StubServer.fail("参数错误");
            }
            user.put("userPayStats", "1");
            return StubServer.ok(null);
        });

        server.onUser("queryUserDeviceInfo.do", (call, user) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> device : devices.getOrDefault(user, new ArrayList<>())) {
                Map<String, Object> view = new LinkedHashMap<>(device);
                view.remove("uuid");
                list.add(view);
            }
            return StubServer.list(list);
        });

        server.onUser("delUserDeviceInfo.do", (call, user) -> {
            Map<String, Object> device = device(user, call.param("infoId"));
            if (device == null) {
                return StubServer.fail("设备不存在");
            }
            devices.get(user).remove(device);
            return StubServer.ok(null);
        });

        server.onUser("editUserDeviceInfo.do", (call, user) -> {
            Map<String, Object> device = device(user, call.param("infoId"));
            if (device == null) {
                return StubServer.fail("设备不存在");
            }
            if (call.param("deviceName").isEmpty()) {
                return StubServer.fail("设备名称不能为空");
            }
            device.put("deviceName", call.param("deviceName"));
            return StubServer.ok(null);
        });

        server.on("queryCountryCode.do", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String country : Arrays.asList("中国 86", "中国香港 852", "中国澳门 853", "中国台湾 886", "美国 1",
                    "日本 81", "韩国 82", "新加坡 65", "英国 44", "澳大利亚 61")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", country.substring(0, country.indexOf(' ')));
                row.put("phoneAreaCode", country.substring(country.indexOf(' ') + 1));
                list.add(row);
            }
            return StubServer.list(list);
        });

        server.onUser("modifyMiaochatAlert.do", (call, user) -> {
            if (!"1".equals(call.param("type")) && !"2".equals(call.param("type"))) {
                return StubServer.fail("参数错误");
            }
            user.put("miaochatAlertFlag", call.param("type"));
            return StubServer.ok(null);
        });

        server.on("addNoLoginJPush.do", call -> {
            Map<String, Object> user = call.user();
            pushIds.put(call.param("registrationID"), user == null ? "" : (String) user.get("userTel"));
            return StubServer.ok(null);
        });
    }

    /** Whether the account has used the device; its last login time becomes now. */
    private static boolean deviceKnown(Map<String, Object> user, String uuid) {
        for (Map<String, Object> device : devices.getOrDefault(user, new ArrayList<>())) {
            if (device.get("uuid").equals(uuid)) {
                device.put("deviceLastTime", now());
                return true;
            }
        }
        return false;
    }
}
