package com.ixlelin.why;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlelin.why.server.StubServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Test helper: the server stand-in, started once on localhost, and a wait that idles the main
 * looper until the app's answer has arrived.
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
        enableClicks();
        Object bound = System.getProperties().get("why.stub.server");
        if (server == null || bound != stopper) {
            if (bound instanceof Runnable) {
                ((Runnable) bound).run();
            }
            try {
                server = server == null ? new StubServer().start() : server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            final StubServer running = server;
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
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
