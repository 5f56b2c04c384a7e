package com.ixlelin.why.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 描述:    The app's stack of open activities.
 */
public class ActivityManager {
    /**
     * The app's activities. BaseActivity adds each one in onCreate and forgets it in onDestroy, so
     * an entry stays only while its activity lives.
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Drops a destroyed activity from the stack without finishing it again.
     */
    public static void forgetActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every open activity of the named class.
     */
    public static void removeSpecifiedActivity(String className) {
        // Loops over a copy because removeActivity takes entries out of the stack during the loop.
        // Looping over the stack itself would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Compares the full class name from getName, so a simple class name never matches.
            if (activity.getClass().getName().equals(className)) {
                removeActivity(activity);
            }
        }
    }
}
