/* Stand-in for the Hyphenate chat SDK's PathUtil (the SDK is not served by any registry). */
package com.hyphenate.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the chat keeps its files: voice clips go in hyphenate/voice on the external storage.
 */
public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return instance;
    }

    /** The folder for voice clips; it may not exist yet. */
    public File getVoicePath() {
        return new File(Environment.getExternalStorageDirectory(), "hyphenate/voice");
    }
}
