/*
 * Builds one shared OkHttp client on first use, with 15-second connect and read timeouts and a
 * cookie jar kept in memory. The jar files cookies by host name only and hands all of them back to
 * every request to that host, so a session cookie set by one response goes out with the following
 * requests. Cookies are lost when the process ends.
 */
package com.ixlelin.why.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 描述:    The one OkHttp client of the app; it keeps the server's session cookie.
 */
public class OkHttpHelper {
    private static OkHttpClient normalClient;

    /**
     * Synchronized so two threads that call it first at the same moment don't each build a client.
     */
    public static synchronized OkHttpClient getNormalClient() {
        if (normalClient == null) {
            normalClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .cookieJar(new CookieJar() {
                        // Keyed only by host: path, domain and expiry of the cookies are not
                        // checked when they are sent.
                        private final Map<String, List<Cookie>> store = new HashMap<>();

                        @Override
                        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // New cookies replace stored ones of the same name, and the rest are
                            // kept. With a=1 and b=2 stored and a=3 received, kept becomes [b=2],
                            // then [b=2, a=3].
                            List<Cookie> kept = new ArrayList<>();
                            // Calling the other synchronized method on the same object is fine,
                            // because the lock is reentrant.
                            for (Cookie old : loadForRequest(url)) {
                                boolean replaced = false;
                                for (Cookie cookie : cookies) {
                                    replaced |= cookie.name().equals(old.name());
                                }
                                if (!replaced) {
                                    kept.add(old);
                                }
                            }
                            kept.addAll(cookies);
                            store.put(url.host(), kept);
                        }

                        @Override
                        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> cookies = store.get(url.host());
                            // An unknown host gets a new empty list, which is not stored.
                            return cookies != null ? cookies : new ArrayList<Cookie>();
                        }
                    })
                    .build();
        }
        return normalClient;
    }
}
