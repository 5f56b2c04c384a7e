package com.ixlelin.why.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app, such as its version name.
 */
public class SystemUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get "" instead of the checked exception.
            return "";
        }
    }
}
