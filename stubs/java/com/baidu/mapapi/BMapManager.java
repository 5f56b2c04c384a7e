package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's BMapManager: hands back the context given to
 * SDKInitializer.initialize, or null before that.
 */
public final class BMapManager {

    private static Context context;

    private BMapManager() {
    }

    static void setContext(Context context) {
        BMapManager.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
