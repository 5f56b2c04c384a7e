package com.orhanobut.logger;

import android.util.Log;

/**
 * Stand-in for the orhanobut Logger library's Logger: writes each message to android.util.Log
 * under one tag. When arguments are given, the message is a format string for them.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void i(String message, Object... args) {
        Log.i(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
