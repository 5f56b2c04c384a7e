package com.ixlelin.why;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.StubServer;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.PrefsUtils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Test helper: the server stand-in, started once on localhost, a wait that idles the main looper
 * until the app's answer has arrived, the app logged in as a user, and other users acting through
 * sessions of their own.
 */
public class Server {
    private static StubServer server;
    private static Runnable stopper;

    /**
     * The server of this Robolectric sandbox. A test class in another sandbox (another graphics
     * mode, say) has its own copy of this class, so the one bound to the port is kept in a system
     * property and stopped before this sandbox's server takes the port again.
     */
    public static synchronized StubServer get() {
        // Runs on every call, so each test that starts with get begins with clicks enabled.
        enableClicks();
        Object bound = System.getProperties().get("why.stub.server");
        // The property holds whichever sandbox's stopper last took the port. This compares by
        // identity, so a stopper from another sandbox's copy never matches.
        if (server == null || bound != stopper) {
            // This frees the port held by another sandbox's server. On the very first run the
            // property is null.
            if (bound instanceof Runnable) {
                ((Runnable) bound).run();
            }
            try {
                // A sandbox whose server was stopped by another one restarts its own instance
                // rather than making a new one.
                server = server == null ? new StubServer().start() : server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            final StubServer running = server;
            // Bound to this instance, so the stopper stops exactly the server this sandbox
            // started.
            stopper = running::stop;
            System.getProperties().put("why.stub.server", stopper);
        }
        return server;
    }

    /**
     * ButterKnife ignores clicks until a message it posts re-enables them; a test that ends before
     * the looper runs it would leave clicks off for the tests after it.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null target.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, because answers come from the server over HTTP on other
        // threads.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            // Idling runs what has been posted so far. The sleep gives the network threads time to
            // post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last idle runs work posted together with the answer before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's height on its screen laid out 480 x 800 px; 0 when it isn't shown. */
    public static int height(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // A view that is not shown counts as 0 even if layout gave it a height.
        return view.isShown() ? view.getHeight() : 0;
    }

    /** The words shown over the controls (the next view in each one's frame, within its bounds), joined; "?" for none. */
    public static String words(View root, int... controls) {
        StringBuilder words = new StringBuilder();
        for (int id : controls) {
            View control = root.findViewById(id);
            ViewGroup frame = (ViewGroup) control.getParent();
            // Out of range, getChildAt returns null. A control that is last in its frame therefore
            // yields "?".
            View word = frame.getChildAt(frame.indexOfChild(control) + 1);
            // Both views share the frame as parent, so their bounds are in the same coordinates.
            boolean over = word instanceof TextView && height(word) > 0 && new Rect(control.getLeft(), control.getTop(),
                    control.getRight(), control.getBottom()).contains(word.getLeft(), word.getTop(), word.getRight(), word.getBottom());
            words.append(over ? ((TextView) word).getText() : "?");
        }
        return words.toString();
    }

    /**
     * Logs the app in as the user the way LoginPresenter does (session, login model, the phone
     * number, password and user id it keeps) and its chat client too.
     */
    public static LoginModel loginApp(String tel, String passwordMd5) {
        // Blocks until the answer arrives; a network or server error throws here.
        LoginModel model = RequestNormalService.normalApi.userLoginNew(tel, passwordMd5, "uuid", "", "0", "android", "1")
                .toBlocking().first();
        MyApplication.getInstance().setLogin(true);
        MyApplication.getInstance().setLoginModel(model);
        PrefsUtils.INSTANCE.put("userTel", tel);
        PrefsUtils.INSTANCE.put("codePassword", passwordMd5);
        PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
        // The chat login's outcome is ignored, and the method returns without waiting for it.
        EMClient.getInstance().login(model.getOBJECT().getUserEasemobId(), model.getOBJECT().getUserEasemobPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return model;
    }

    /** A user acting on the server through a session of its own (not the app's). */
    public static class Session {
        private String cookie;

        public Session(String tel, String passwordMd5) {
            call("security/userLoginNew.do", "userTel", tel, "userPassword", passwordMd5, "uuid", "uuid");
        }

        /** Posts to the path with the parameters, in this session, and answers the JSON answer. */
        @SuppressWarnings("unchecked")
        public Map<String, Object> call(String path, String... params) {
            try {
                StringBuilder query = new StringBuilder();
                // params are name, value pairs sent in the query string even on a POST. Only
                // values are URL-encoded, and an odd count throws.
                for (int i = 0; i < params.length; i += 2) {
                    query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                            .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(NetConst.base_url + path + query).openConnection();
                connection.setRequestMethod("POST");
                // The Cookie header must be set before getHeaderField below, which sends the
                // request.
                if (cookie != null) {
                    connection.setRequestProperty("Cookie", cookie);
                }
                String setCookie = connection.getHeaderField("Set-Cookie");
                if (setCookie != null) {
                    // Only the first cookie's name=value is kept, without attributes: "a=1;
                    // Path=/" becomes "a=1".
                    cookie = setCookie.split(";")[0];
                }
                // For an error status getInputStream throws, and the exception is rethrown as
                // IllegalStateException.
                try (InputStream in = connection.getInputStream()) {
                    // Gson maps JSON numbers in an untyped Map to Double.
                    return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
