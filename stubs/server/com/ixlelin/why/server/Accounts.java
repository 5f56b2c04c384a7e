package com.ixlelin.why.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The server stand-in's device, start and account paths: device registration for the chat
 * server, the start image, the version check, login and logout.
 */
class Accounts {
    static void register(StubServer server) {
        Map<String, Map<String, Object>> devices = new LinkedHashMap<>();

        server.on("addChatroom.do", call -> {
            Map<String, Object> device = devices.computeIfAbsent(call.param("uuid"), uuid -> {
                Map<String, Object> made = new LinkedHashMap<>();
                made.put("chatroomsEasemobId", "d" + Math.abs(uuid.hashCode()));
                made.put("chatroomsEasemobPassword", UUID.randomUUID().toString().substring(0, 8));
                return made;
            });
            return StubServer.ok(device);
        });

        server.on("queryBootBackground.do", call -> {
            String image = server.settings.get("bootImage");
            if (image == null) {
                return StubServer.fail("暂无启动图");
            }
            Map<String, Object> boot = new LinkedHashMap<>();
            boot.put("bootImage", image);
            return StubServer.ok(boot);
        });

        server.on("userCheckVersion.do", call -> {
            String newest = server.settings.getOrDefault("version", call.param("clientVersion"));
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("version", newest);
            version.put("stratery", newest.equals(call.param("clientVersion")) ? "0" : server.settings.getOrDefault("stratery", "1"));
            version.put("upgradeDetails", server.settings.getOrDefault("upgradeDetails", ""));
            version.put("redirectlocation", server.settings.getOrDefault("redirectlocation", ""));
            return StubServer.ok(version);
        });

        server.on("security/userLoginNew.do", call -> {
            Map<String, Object> user = server.users.get(call.param("userTel"));
            if (user == null || !user.get("password").equals(call.param("userPassword"))) {
                return StubServer.fail("账号或密码错误");
            }
            if (!Login.deviceAllowed(user, call)) {
                return StubServer.fail(call.param("veryCode").isEmpty() ? "您在新设备上登录,请获取并填写短信验证码" : "验证码错误");
            }
            call.login(user);
            Map<String, Object> answer = StubServer.ok(StubServer.publicView(user));
            answer.put("LIST", user.getOrDefault("groups", new ArrayList<>()));
            return answer;
        });

        server.on("userLogout.do", call -> {
            call.logout();
            return StubServer.ok(null);
        });
    }
}
