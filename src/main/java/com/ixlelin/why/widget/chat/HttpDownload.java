package com.ixlelin.why.widget.chat;

import com.ixlelin.why.net.OkHttpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file from a url into a folder of the external storage with the app's OkHttp client.
 * It blocks until the file is written, so callers run it on a background thread (an AsyncTask).
 * Results: 0 written, 1 already there, -1 failed.
 */
public class HttpDownload {

    /**
     * Downloads url to dir + fileName under the storage root unless that file is there already.
     */
    public int downFile(String url, String dir, String fileName) {
        // Only the name is checked, so any file of that name counts as done, whatever its content.
        if (new FileUtils().isFileExist(dir, fileName)) {
            return 1;
        }
        return write(url, dir, fileName);
    }

    /**
     * Downloads url to dir + fileName under the storage root, replacing a file that is there.
     */
    public int downFile2(String url, String dir, String fileName) {
        return write(url, dir, fileName);
    }

    private int write(String url, String dir, String fileName) {
        // dir is appended to the root as it is, so it must start with a separator, such as
        // "/voice/".
        File folder = new File(new FileUtils().SDCardRoot + dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed url; it is
            // caught below with the I/O errors.
            Response response = OkHttpHelper.getNormalClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    return -1;
                }
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                // Closing the response releases its connection, both on the early -1 return and
                // before returning 0.
                response.close();
            }
            return 0;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // Deletes a partly written file so that a later downFile does not take it for
            // complete.
            file.delete();
            return -1;
        }
    }
}
