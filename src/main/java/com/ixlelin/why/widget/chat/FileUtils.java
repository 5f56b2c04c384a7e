package com.ixlelin.why.widget.chat;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the chat and share screens: files live under the external storage, voice clips
 * in its voice folder and saved pictures in its image folder.
 */
public class FileUtils {
    /**
     * The folder voice clips are recorded into, ending in a separator; set by the constructor.
     */
    public static String filePath;
    /**
     * The external storage root, with no trailing separator: folders such as "/voice/" are
     * appended to it.
     */
    public String SDCardRoot;

    public FileUtils() {
        SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Every construction rewrites the static filePath; until one FileUtils is built, it stays
        // null.
        filePath = SDCardRoot + "/voice/";
    }

    /**
     * Whether the file fileName is in the folder dir (such as "/voice/") of the storage root.
     */
    public boolean isFileExist(String dir, String fileName) {
        // SDCardRoot has no trailing separator, so dir must start and end with one, as in root +
        // "/voice/" + name.
        return new File(SDCardRoot + dir + fileName).exists();
    }

    /**
     * Writes the bitmap as a PNG named fileName into the image folder and returns its path, or ""
     * when it could not be written.
     */
    public static String saveImage(Bitmap bitmap, String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), "image");
        // Creates the image folder when it is missing; if it cannot be made, opening the file
        // below throws.
        folder.mkdirs();
        File file = new File(folder, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Closed in finally, so the file is released even when compress throws.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
