package com.ixlelin.why.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The folder that camera shots are saved to, and the size and clearing of the app's cache.
 */
public class CacheFileUtil {

    /**
     * Folder for photos taken with the camera, on external storage; ends with a separator so
     * that a file name can be appended.
     */
    public static final String carmePaht = Environment.getExternalStorageDirectory().getPath() + "/miaoa/camera/";

    /**
     * Size of the internal and external cache folders, e.g. "0.00KB" or "3.25MB".
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only while external storage is mounted; otherwise the size
        // covers the internal cache alone.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside the internal and external cache folders.
     */
    public static void cleanApplicationCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Sums file lengths recursively. Null or missing gives 0, so a null getExternalCacheDir adds
     * nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error, and that branch then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes only what is inside dir, never dir itself, so the cache folders stay in place. A
     * null dir is a no-op.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A directory can be deleted only once it is empty, so its contents are cleared
                // before child.delete.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * Always at least KB, so 512 bytes gives "0.50KB", 1536 gives "1.50KB" and 3407872 gives
     * "3.25MB". The decimal separator follows the default locale.
     */
    private static String formatSize(long bytes) {
        DecimalFormat format = new DecimalFormat("0.00");
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024) + "GB";
    }
}
