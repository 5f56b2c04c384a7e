package com.ixlelin.why.widget.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Shrinks a picture before upload: decodes it at most MAX_WIDTH x MAX_HEIGHT and writes it as a
 * JPEG of QUALITY into the cache directory, under the same name ending in ".jpg" (a ".png" as a
 * PNG, keeping its transparent parts).
 */
public class Compressor {

    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 1280;
    private static final int QUALITY = 80;

    /**
     * volatile makes the double-checked locking in getDefault see a fully built instance.
     */
    private static volatile Compressor defaultInstance;

    private final File cacheDir;

    private Compressor(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
    }

    public static Compressor getDefault(Context context) {
        if (defaultInstance == null) {
            synchronized (Compressor.class) {
                if (defaultInstance == null) {
                    // The application context is kept so that the shared instance never holds an
                    // activity.
                    defaultInstance = new Compressor(context.getApplicationContext());
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Compresses when subscribed; emits the compressed file, or an error when the file is not a
     * picture or cannot be written.
     */
    public Observable<File> compressToFileAsObservable(final File file) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compressToFile(file);
            }
        });
    }

    private File compressToFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the size. For a file that is not a picture, outWidth and outHeight
        // stay -1, so the loop below leaves sampleSize at 1.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Halves until both sides fit, because the decoder rounds inSampleSize down to a power of
        // two. For 3000 x 4000 this gives 8, which decodes to 375 x 500.
        while (options.outWidth / sampleSize > MAX_WIDTH || options.outHeight / sampleSize > MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + file);
        }
        // The cache directory may have been cleared since the last call, so it is created on each
        // use.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Cannot create " + cacheDir);
        }
        String name = file.getName();
        // dot > 0 keeps a name that only starts with a dot whole. "photo.jpeg" becomes
        // "photo.jpg".
        int dot = name.lastIndexOf('.');
        // Only a lower-case ".png" is kept as PNG.
        boolean png = name.endsWith(".png");
        File result = new File(cacheDir, (dot > 0 ? name.substring(0, dot) : name) + (png ? ".png" : ".jpg"));
        FileOutputStream out = new FileOutputStream(result);
        try {
            // PNG is lossless and ignores QUALITY.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // Runs even when compress throws, so the file is closed and the bitmap's memory freed
            // on every path.
            out.close();
            bitmap.recycle();
        }
        return result;
    }
}
