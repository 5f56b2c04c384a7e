package com.ixlelin.why.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own server, which can't be had: a small working replacement on the JDK's
 * HTTP server, in memory. It serves the "*.do" paths of net/RequestNormalApi with the JSON shape
 * that ui/model reads (STATUS "0" success, "3" the session is gone, MSG, OBJECT, LIST), keeps
 * accounts with their checked passwords and a session per cookie. Each area registers its paths
 * in a class of its own (see {@link #start()}). Only tests and tries start it.
 */
public class StubServer {
    /** The port of the address that the app's setting why.server names (default 8089). */
    public static final int PORT = java.net.URI.create(System.getProperty("why.server", "http://localhost:8089/")).getPort();

    /** Answers one call; returns the JSON envelope (see {@link #ok}, {@link #fail}). */
    public interface Handler {
        Map<String, Object> handle(Call call) throws Exception;
    }

    /** One request: its parameters (query, form and multipart fields), file part, and session. */
    public class Call {
        public final Map<String, String> params = new HashMap<>();
        public byte[] file;
        public String fileName;
        String session;

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The logged-in account of this session, or null when the session is gone. */
        public Map<String, Object> user() {
            String tel = session == null ? null : sessions.get(session);
            return tel == null ? null : users.get(tel);
        }

        /** Starts a session for the account: the answer sets its cookie. */
        public void login(Map<String, Object> user) {
            session = UUID.randomUUID().toString();
            sessions.put(session, (String) user.get("userTel"));
            newCookie = session;
        }

        public void logout() {
            if (session != null) {
                sessions.remove(session);
            }
        }

        String newCookie;
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Accounts by phone number; each a map of the fields LoginModel.OBJECTBean reads, plus "password" (MD5). */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Uploaded and published files, served at img/NAME. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Settings an operator would publish: the start image, the newest version and its strategy, etc. */
    public final Map<String, String> settings = new ConcurrentHashMap<>();
    private HttpServer server;
    private int nextUserId = 1000;

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Answers one call of a logged-in account. */
    public interface UserHandler {
        Map<String, Object> handle(Call call, Map<String, Object> user) throws Exception;
    }

    /** Registers a path for logged-in accounts; without one the answer is that the session is gone. */
    public void onUser(String path, UserHandler handler) {
        on(path, call -> {
            Map<String, Object> user = call.user();
            return user == null ? sessionGone() : handler.handle(call, user);
        });
    }

    public StubServer start() throws IOException {
        Accounts.register(this);
        Booking.register(this);
        Red.register(this);
        Groups.register(this);
        Login.register(this);
        Trade.register(this);
        Prices.register(this);
        Money.register(this);
        Comments.register(this);
        Chat.register(this);
        Details.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Ends every session, as the real server does when a session times out. */
    public void dropSessions() {
        sessions.clear();
    }

    /** Opens an account as the operator would; the password is kept as the app sends it, MD5. */
    public synchronized Map<String, Object> addUser(String tel, String md5Password) {
        Map<String, Object> user = new LinkedHashMap<>();
        String id = String.valueOf(nextUserId++);
        user.put("userId", id);
        user.put("userTel", tel);
        user.put("mobileCountryCode", "86");
        user.put("userName", "用户" + tel.substring(Math.max(0, tel.length() - 4)));
        user.put("userAvatar", "");
        user.put("userEasemobId", "u" + id);
        user.put("userEasemobPassword", UUID.randomUUID().toString().substring(0, 8));
        user.put("brokerNo", "");
        user.put("issuerFlag", "0");
        user.put("miaochatAlertFlag", "1");
        user.put("userFeeRate", "0.003");
        user.put("userPasswordFlag", "0");
        user.put("userPayStats", "0");
        user.put("password", md5Password);
        users.put(tel, user);
        return user;
    }

    public static Map<String, Object> ok(Object object) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("STATUS", "0");
        answer.put("MSG", "成功");
        answer.put("OBJECT", object);
        return answer;
    }

    public static Map<String, Object> list(List<?> list) {
        Map<String, Object> answer = ok(null);
        answer.put("LIST", list);
        return answer;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("STATUS", "1");
        answer.put("MSG", msg);
        return answer;
    }

    public static Map<String, Object> sessionGone() {
        Map<String, Object> answer = fail("登录已失效");
        answer.put("STATUS", "3");
        return answer;
    }

    /** The public fields of an account, as LoginModel.OBJECTBean reads them. */
    public static Map<String, Object> publicView(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>(user);
        view.remove("password");
        view.remove("payPassword");
        return view;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("img/")) {
            byte[] file = files.get(path.substring(4));
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        Handler handler = handlers.get(path);
        if (handler == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        Call call = new Call();
        parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("WHYSESSION=")) {
                    call.session = part.trim().substring(11);
                }
            }
        }
        Map<String, Object> answer;
        try {
            synchronized (this) {
                answer = handler.handle(call);
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (call.newCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "WHYSESSION=" + call.newCookie + "; Path=/");
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(head, "name=\"", "\"");
            String fileName = between(head, "filename=\"", "\"");
            if (fileName != null) {
                call.fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                call.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                call.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        return from < 0 ? null : text.substring(from + start.length(), text.indexOf(end, from + start.length()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
