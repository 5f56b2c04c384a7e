package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the JPush push service's JPushInterface. No push server is reached: the
 * registration id is made on the device, a random UUID kept for the life of the process, and
 * init only records that it was called.
 */
public final class JPushInterface {

    private static String registrationId;
    private static boolean initialised;

    private JPushInterface() {
    }

    public static synchronized void init(Context context) {
        initialised = true;
    }

    public static synchronized String getRegistrationID(Context context) {
        if (registrationId == null) {
            // Made here, not by JPush's server.
            registrationId = UUID.randomUUID().toString();
        }
        return registrationId;
    }
}
