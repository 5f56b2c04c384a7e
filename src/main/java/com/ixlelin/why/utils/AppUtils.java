package com.ixlelin.why.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread after a delay, through one Handler on the main looper.
 */
public class AppUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUIDelayed(Runnable runnable, long delayMillis) {
        // Callable from any thread; delayMillis counts from this call.
        handler.postDelayed(runnable, delayMillis);
    }
}
