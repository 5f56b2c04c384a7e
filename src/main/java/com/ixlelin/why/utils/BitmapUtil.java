package com.ixlelin.why.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture file before it is sent or uploaded, and writes a bitmap back to a file.
 */
public class BitmapUtil {

    /**
     * Longest side, in pixels, that a picture is shrunk to.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the file, halving it as often as needed for its longest side to fit MAX_SIDE.
     */
    public static Bitmap resizeImage2(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            // Stays a power of two, which inSampleSize uses as is. E.g. 4000x3000: 4000, 2000,
            // then 1000 fits, so 4 and a 1000x750 bitmap.
            sampleSize *= 2;
        }
        // Without this reset the second decode would also read only the size and return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap to path, replacing the file: as a PNG when the path ends in ".png" (so a
     * cut-out circle keeps its transparent corners), else as a JPEG of quality 90.
     */
    public static void saveMyBitmap(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
